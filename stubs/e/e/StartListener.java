/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e;

/** Told on the main thread when a download starts. */
public interface StartListener {
    void reset();
}
