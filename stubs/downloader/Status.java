/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader;

/** A download request's status. */
public enum Status {
    QUEUED, RUNNING, COMPLETED, FAILED, CANCELLED
}
