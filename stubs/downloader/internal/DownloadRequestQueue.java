/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader.internal;

import downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The queue: requests by id, and the counter that numbers them. */
public class DownloadRequestQueue {
    private static final DownloadRequestQueue instance = new DownloadRequestQueue();

    public final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static DownloadRequestQueue getInstance() {
        return instance;
    }
}
