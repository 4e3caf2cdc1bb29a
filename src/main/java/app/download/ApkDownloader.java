/*
 * Launches a companion app by package name, or installs or downloads its APK when it is missing.
 * openOrDownload picks one of three paths, and it records the context and target files that later
 * calls rely on. startDownload builds one request at a time and submits it to the downloader
 * queue, with this object as its start, progress and download listener. On failure the request is
 * dropped. installApk renames the finished temp file to the cached APK name and opens the system
 * installer through the FileProvider.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.event.Analytics;
import app.manager.AppConfigManager;

import downloader.DownloadListener;
import downloader.Progress;
import downloader.ProgressListener;
import downloader.StartListener;
import downloader.Status;
import downloader.core.Core;
import downloader.internal.DownloadRequestQueue;
import downloader.internal.DownloadRunnable;
import downloader.request.DownloadConfig;
import downloader.request.DownloadRequest;

import get.photo.instagram.likes.followers.more.plugin.downLoad.DownLoadActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApkDownloader implements StartListener, ProgressListener, DownloadListener {
    /**
     * Target of a finished download, named after the package; installApk renames tempFile to this,
     * so the next openOrDownload finds it cached.
     */
    public File apkFile;
    public File tempFile;
    /**
     * Static and non-null while a download is active, so startDownload does nothing until
     * onFailure or installApk clears it.
     */
    public static DownloadRequest downloadTask;
    public Context context;

    public static ApkDownloader instance;

    /**
     * Created on the first call and reused after that, so the fields set by openOrDownload carry
     * over to the later callbacks.
     */
    public static ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    /**
     * Must run before startDownload, because it sets the context that startDownload uses to build
     * its directory path.
     */
    public void openOrDownload(Context context, String packageName, String apk_url) {
        apkFile = new File(new File(context.getExternalFilesDir("").getAbsolutePath()), packageName + ".apk");
        tempFile = new File(new File(context.getExternalFilesDir("").getAbsolutePath()), "a.apk.q123");
        this.context = context;

        PackageInfo packageInfo = null;
        boolean exists = false;
        if (packageName != null && !packageName.isEmpty()) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (packageInfo != null) exists = true;
        }

        // Installed: the cached APK is deleted and packageName + ".MainActivity" is launched; if
        // that launch throws, the download screen is opened with the URL instead.
        if (exists) {
            Intent intent = new Intent();
            try {
                apkFile.delete();
                intent.setClassName(packageName, packageName + ".MainActivity");
                context.startActivity(intent);
            } catch (Exception e) {
                intent = new Intent(context, DownLoadActivity.class);
                intent.putExtra("url", apk_url);
                context.startActivity(intent);
            }
        } else if (apkFile.isFile()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = context.getPackageName() + ".fileProvider";
            Uri apkUri = FileProvider.getUriForFile(context, authority, apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, DownLoadActivity.class);
            intent.putExtra("url", apk_url);
            context.startActivity(intent);
        }
    }

    public void startDownload(String url) {
        if (downloadTask == null) {
            String filePath = getExternalPath(context);
            String fileName = "a.apk.q123";
            // Writes into the same external files directory and file name as tempFile, which lets
            // installApk find the result.
            DownloadConfig config = new DownloadConfig(url, filePath, fileName);
            downloadTask = new DownloadRequest(config);
            downloadTask.downloadListener = this;
            downloadTask.startListener = this;
            downloadTask.progressListener = this;

            // Request id: hash code of the MD5 hex digest of url, directory and file name
            String key = downloadTask.url + File.separator + downloadTask.dirPath + File.separator + downloadTask.fileName;
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                // Masking gives 0–255 and values under 16 get a leading zero, so every byte
                // becomes two hex digits: byte -1 becomes "ff", byte 5 becomes "05", and the
                // digest string is always 32 characters long.
                int unsigned = value & 0xff;
                if (unsigned < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(unsigned));
            }
            // The same URL, directory and file name always give the same id, which is the key in
            // the queue's request map.
            downloadTask.downloadId = hex.toString().hashCode();

            // Register the request in the queue and submit it for execution
            DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
            queue.requests.put(downloadTask.downloadId, downloadTask);
            downloadTask.status = Status.QUEUED;
            downloadTask.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
            // Status and sequence number are set before the runnable is submitted; the future is
            // kept on the request.
            downloadTask.future = Core.getInstance().executorSupplier.downloadExecutor.submit(new DownloadRunnable(downloadTask));
        }
    }

    public static String getExternalPath(Context context) {
        return context.getExternalFilesDir("").getAbsolutePath();
    }

    public void reset() {
    }

    public void onProgress(Progress pos) {
        Log.e("pos", pos.toString());
        Analytics.sendEvent("Progress", pos);
    }

    /**
     * Clearing downloadTask lets a later startDownload build a new request; because context is
     * also cleared, openOrDownload has to run again before that.
     */
    public void onFailure() {
        downloadTask.finish();
        downloadTask = null;
        context = null;
        Analytics.sendEvent("Fails", 0);
    }

    // install apk
    public void installApk() {
        downloadTask.finish();
        downloadTask = null;
        // A missing temp file or a failed rename ends the call early, without the installer, the
        // config notice or the analytics event, and context stays set.
        if (!tempFile.exists()) return;
        if (!tempFile.renameTo(apkFile)) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String authority = context.getPackageName() + ".fileProvider";
        Uri apkUri = FileProvider.getUriForFile(context, authority, apkFile);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The config manager is told only after the installer activity has been started.
        AppConfigManager.getInstance().onApkInstallStarted();
        context = null;
        Analytics.sendEvent("Success", 0);
    }
}
