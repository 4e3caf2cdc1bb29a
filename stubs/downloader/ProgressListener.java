/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader;

/** Told on the main thread as a download's bytes arrive. */
public interface ProgressListener {
    void onProgress(Progress progress);
}
