/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e;

/** A download request's status. */
public enum h_2 {
    QUEUED, RUNNING, COMPLETED, FAILED, CANCELLED
}
