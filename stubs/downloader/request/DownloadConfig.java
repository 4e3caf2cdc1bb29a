/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader.request;

/** What to download, and where to. */
public class DownloadConfig {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadConfig(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
