/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader;

/** A download's progress: bytes so far and the total (-1 when the server gives none). */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + "}";
    }
}
