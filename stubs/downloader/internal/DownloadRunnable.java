/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader.internal;

import android.os.Handler;
import android.os.Looper;

import downloader.Progress;
import downloader.Status;
import downloader.request.DownloadRequest;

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
public class DownloadRunnable implements Runnable {
    private static final OkHttpClient client = new OkHttpClient();

    private final DownloadRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.status = Status.RUNNING;
        mainHandler.post(() -> request.startListener.reset());
        File file = new File(request.dirPath, request.fileName);
        try (Response response = client.newCall(new Request.Builder().url(request.url).build()).execute()) {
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
                    Progress progress = new Progress(done, total);
                    mainHandler.post(() -> request.progressListener.onProgress(progress));
                }
            }
            request.status = Status.COMPLETED;
            mainHandler.post(() -> request.downloadListener.installApk());
        } catch (IOException e) {
            file.delete();
            request.status = Status.FAILED;
            mainHandler.post(() -> request.downloadListener.onFailure());
        }
    }
}
