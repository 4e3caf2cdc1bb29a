/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the executor that runs downloads. */
public class ExecutorSupplier {
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(2);
}
