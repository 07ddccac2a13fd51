/*
 * Checks for, downloads and installs an app update package. The id of the last download is kept in
 * default shared preferences under extra_download_id. downloadOrInstallApk reads that id to choose
 * between installing a finished archive, restarting the download or waiting, and startDownload
 * writes it back each time a new download is queued. Installation only proceeds when the archive
 * has this app's package name, a higher version code and matching signatures. openAppMarket picks
 * between an app store and this direct-download path by device manufacturer.
 */
package com.garvomex.mengqu.utils;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class DownloadApk {
    public static final String TAG = DownloadApk.class.getSimpleName();

    /**
     * if a previous download completed and holds a newer version, install apk
     * else need to download new app
     */
    public static void downloadOrInstallApk(Context context, String url, String title, String destinationFilename) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A value of -1 means no download has been recorded yet, so the else branch queues the
        // first one.
        long downloadId = preferences.getLong("extra_download_id", -1);
        if (downloadId != -1) {
            FileDownloadManager downloadManager = FileDownloadManager.getInstance(context);
            int status = downloadManager.getDownloadStatus(downloadId);
            // The status constants come from the platform DownloadManager. Any state other than
            // success or failure, such as pending or running, only logs and leaves the download
            // alone.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // ready to install
                Uri installUri = downloadManager.getDownloadUri(downloadId);
                if (installUri != null) {
                    PackageInfo info = getApkPackageInfo(context, installUri.getPath());
                    if (DownloadApk.isNewerVersion(info, context)) {
                        DownloadApk.installApk(context, url, installUri);
                        return;
                    } else {
                        // An archive that is not newer, or whose signatures do not match, is
                        // removed from the download manager before a fresh download is queued
                        // below.
                        downloadManager.getDownloadManager().remove(downloadId);
                    }
                }
                DownloadApk.startDownload(context, url, title, destinationFilename);
            } else if (status == DownloadManager.STATUS_FAILED) {
                DownloadApk.startDownload(context, url, title, destinationFilename);
            } else {
                Log.d(TAG, "apk is already downloaded");
            }
        } else {
            // start to download
            startDownload(context, url, title, destinationFilename);
        }
    }

    /**
     * If the installed version code is 5 and the archive's is 6 with equal signature arrays, the
     * result is true. Equal codes, a different package name, a missing signature array or a failed
     * lookup all give false.
     */
    private static boolean isNewerVersion(PackageInfo info, Context context) {
        boolean canUpdate = false;
        if (info != null) {
            String packageName = context.getPackageName();
            if (info.packageName.equals(packageName)) {
                try {
                    PackageInfo tempInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    if (info.versionCode > tempInfo.versionCode
                            && info.signatures != null && tempInfo.signatures != null
                            && Arrays.equals(info.signatures, tempInfo.signatures)) {
                        canUpdate = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return canUpdate;
    }

    private static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        // get package manager to get the package information of the apk
        PackageManager packageManager = context.getPackageManager();

        // get package information of the apk
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);

        // getPackageArchiveInfo returns null for a file it cannot parse, and that null flows on to
        // isNewerVersion, which then reports false.
        if (packageInfo == null) {
            // can't parse the apk
            return null;
        }

        return packageInfo;
    }

    private static void installApk(Context context, String url, Uri installUri) {
        try {
            //增加权限
            String[] command = {"chmod", "644", installUri.getPath()};
            // Runs chmod 644 on the downloaded file so it is world-readable before it is handed to
            // the installer. The process is waited on and then destroyed, and an interrupt is
            // re-flagged on the thread rather than swallowed.
            Process process = Runtime.getRuntime().exec(command);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
            // From API 24 the intent carries a content URI from the app's FileProvider authority,
            // built for the fixed file mengqu.apk at the external storage root, with read
            // permission granted to the receiving activity. Older versions pass the download's
            // file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(
                        context,
                        "com.garvomex.mengqu.fileprovider",
                        new File(Environment.getExternalStorageDirectory(), "mengqu.apk"));
                Intent intent7 = new Intent(Intent.ACTION_VIEW);
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent7.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent7.setDataAndType(contentUri, "application/vnd.android.package-archive");
                context.startActivity(intent7);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(installUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void startDownload(Context context, String url, String title, String destinationFilename) {
        FileDownloadManager downloadManager = FileDownloadManager.getInstance(context);
        // The returned id replaces any stored id, so only the latest download is tracked.
        long downloadId = downloadManager.startDownload(url, title, "下载完成后点击打开", destinationFilename);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("extra_download_id", downloadId);
        edit.apply();
    }

    public static void openAppMarket(Context context, String packageName) {
        // Lowercased so the substring checks match however the manufacturer string is capitalised.
        String SystemManufacturer = Build.MANUFACTURER.toLowerCase();
        if (SystemManufacturer.contains("huawei") ||
                SystemManufacturer.contains("meizu") ||
                SystemManufacturer.contains("xiaomi") ||
                SystemManufacturer.contains("oppo") ||
                SystemManufacturer.contains("vivo") ||
                SystemManufacturer.contains("smartisan")) {
            //start app store
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (SystemManufacturer.contains("samsung")) {
            openSamsungStore(context, "com.garvomex.mengqu");
        } else {
            // Any other manufacturer falls back to downloading the archive directly through
            // downloadOrInstallApk.
            downloadOrInstallApk(context,
                    "https://www.pgyer.com/apiv2/app/install?appKey=YOUR_APP_KEY&_api_key=YOUR_API_KEY",
                    "萌趣", "mengqu");
        }
    }

    private static void openSamsungStore(Context context, String packageName) {
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
        Intent intent = new Intent();
        // Targets the store's Main activity by explicit class name. When that app is not
        // installed, startActivity throws ActivityNotFoundException, which is printed.
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
