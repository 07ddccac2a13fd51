package com.garvomex.mengqu.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads the app's APK through the system DownloadManager and reports on a download by id.
 * The APK is saved as {@code <destinationFilename>.apk} in the external storage root, where
 * DownloadApk.installApk looks for it.
 */
public class FileDownloadManager {

    private static FileDownloadManager instance;

    private final DownloadManager downloadManager;

    private FileDownloadManager(Context context) {
        downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloadManager(context);
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Queues the download with a notification that stays when it completes; returns its id.
     */
    public long startDownload(String url, String title, String description, String destinationFilename) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), destinationFilename + ".apk")));
        return downloadManager.enqueue(request);
    }

    /**
     * One of DownloadManager's STATUS_ values, or -1 when no such download is known.
     */
    public int getDownloadStatus(long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * The file a finished download was saved to, or null.
     */
    public Uri getDownloadUri(long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return localUri == null ? null : Uri.parse(localUri);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
