/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e;

/** Told on the main thread as a download's bytes arrive. */
public interface ProgressListener {
    void onProgress(g_2 progress);
}
