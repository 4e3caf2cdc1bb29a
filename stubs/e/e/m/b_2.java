/*
 * Part of a small replacement for the download library that ApkDownloader calls under these
 * names, which no registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package e.e.m;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The queue: requests a by id, and the counter b that numbers them. */
public class b_2 {
    private static final b_2 instance = new b_2();

    public final Map<Integer, e.e.n.a> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static b_2 a() {
        return instance;
    }
}
