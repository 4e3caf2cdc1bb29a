/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e.m;

import android.os.Handler;
import android.os.Looper;

import e.e.g_2;
import e.e.h_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a request's url into its directory and file name. Its listeners hear of the start,
 * the progress, then the completion or the error, on the main thread.
 */
public class c_2 implements Runnable {
    private static final OkHttpClient client = new OkHttpClient();

    private final e.e.n.a request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public c_2(e.e.n.a request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.s = h_2.RUNNING;
        mainHandler.post(() -> request.l.reset());
        File file = new File(request.c_4, request.d);
        try (Response response = client.newCall(new Request.Builder().url(request.b).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    g_2 progress = new g_2(done, total);
                    mainHandler.post(() -> request.m.onProgress(progress));
                }
            }
            request.s = h_2.COMPLETED;
            mainHandler.post(() -> request.n.installApk());
        } catch (IOException e) {
            file.delete();
            request.s = h_2.FAILED;
            mainHandler.post(() -> request.n.onFailure());
        }
    }
}
