/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader;

/** Told on the main thread when a download is complete, or has failed. */
public interface DownloadListener {
    void installApk();

    void onFailure();
}
