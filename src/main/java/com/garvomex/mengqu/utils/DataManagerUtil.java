/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. Sizes are summed recursively over regular files and rendered
 * as a two-decimal string in the largest unit that keeps the value at least 1.
 */
package com.garvomex.mengqu.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataManagerUtil {
    /**
     * 获取缓存
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache only counts while storage reports MEDIA_MOUNTED; otherwise the total
        // covers the internal cache alone.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }

    /**
     * 清理缓存
     */
    public static void clearCache(Context context) {
        deleteDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除缓存目录
     */
    private static boolean deleteDirectory(File dir) {
        // Walks depth-first, deleting children before their parent because File.delete removes
        // only empty directories. The first child that fails to delete stops the walk and returns
        // false, leaving the rest in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDirectory(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 遍历文件夹路径中的文件个数，统计文件大小
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // Any exception while listing or summing is printed and the total gathered so far is
        // returned, so the result can be a partial count.
        try {
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size += getFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Each step divides by 1024. For 1536 bytes, kiloByte is 1.5 and megaByte is below 1, so it
     * returns "1.50KB"; anything under 1024 bytes is shown as "0.00KB".
     */
    public static String formatFileSize(double filesize) {
        double kiloByte = filesize / 1024;
        if (kiloByte < 1) {
            return "0.00KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the BigDecimal hold the printed decimal, so
            // HALF_UP rounds the visible digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            BigDecimal result4 = new BigDecimal(teraByte);
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}
