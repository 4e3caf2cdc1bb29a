/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e.i;

/** The library's core: a holds the executors. */
public class a {
    private static final a instance = new a();

    public final Object a = new b_2();

    public static a a() {
        return instance;
    }
}
