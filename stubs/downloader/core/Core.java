/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader.core;

/** The library's core: it holds the executors. */
public class Core {
    private static final Core instance = new Core();

    public final ExecutorSupplier executorSupplier = new ExecutorSupplier();

    public static Core getInstance() {
        return instance;
    }
}
