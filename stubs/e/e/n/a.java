/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e.n;

import e.e.DownloadListener;
import e.e.ProgressListener;
import e.e.StartListener;
import e.e.h_2;
import e.e.m.b_2;

import java.util.concurrent.Future;

/** A download request: url b, directory c_4, file name d; id q, status s, sequence number e_4. */
public class a {
    public String b;
    public String c_4;
    public String d;
    public int q;
    public volatile h_2 s;
    public int e_4;
    public Future<?> f;
    public StartListener l;
    public ProgressListener m;
    public DownloadListener n;

    public a(e_2 config) {
        b = config.url;
        c_4 = config.dirPath;
        d = config.fileName;
    }

    /** Ends the request: takes it out of the queue, and stops it if it still runs. */
    public void a() {
        b_2.a().a.remove(q);
        if (f != null && (s == h_2.QUEUED || s == h_2.RUNNING)) {
            f.cancel(true);
            s = h_2.CANCELLED;
        }
    }
}
