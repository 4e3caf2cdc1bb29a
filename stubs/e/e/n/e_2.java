/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e.n;

/** What to download, and where to. */
public class e_2 {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public e_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
