/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e.i;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the executor a that runs downloads. */
public class b_2 {
    public final ExecutorService a = Executors.newFixedThreadPool(2);
}
