/*
 * Part of a small replacement for the download library that ApkDownloader calls, which no
 * registry serves. Written from ApkDownloader's calls; OkHttp does the transfer.
 */
package downloader.request;

import downloader.DownloadListener;
import downloader.ProgressListener;
import downloader.StartListener;
import downloader.Status;
import downloader.internal.DownloadRequestQueue;

import java.util.concurrent.Future;

/** A download request: what to fetch and where to, its id, status and place in the queue. */
public class DownloadRequest {
    public String url;
    public String dirPath;
    public String fileName;
    public int downloadId;
    public volatile Status status;
    public int sequenceNumber;
    public Future<?> future;
    public StartListener startListener;
    public ProgressListener progressListener;
    public DownloadListener downloadListener;

    public DownloadRequest(DownloadConfig config) {
        url = config.url;
        dirPath = config.dirPath;
        fileName = config.fileName;
    }

    /** Ends the request: takes it out of the queue, and stops it if it still runs. */
    public void finish() {
        DownloadRequestQueue.getInstance().requests.remove(downloadId);
        if (future != null && (status == Status.QUEUED || status == Status.RUNNING)) {
            future.cancel(true);
            status = Status.CANCELLED;
        }
    }
}
