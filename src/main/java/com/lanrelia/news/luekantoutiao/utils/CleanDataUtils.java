/*
 * Measures and deletes the app's cache files. The internal cache directory is always included and
 * the external one only while external storage is mounted. File sizes are summed recursively and
 * formatted with a 1024-based unit. Deletion empties each tree but keeps the cache root
 * directories themselves.
 */
package com.lanrelia.news.luekantoutiao.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小的统计与清除（内部缓存目录和外部缓存目录）
 */
public class CleanDataUtils {

    /**
     * 获取缓存总大小，如 "1.20MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can still return null; getFolderSize counts a null directory as
            // 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录里的全部文件和子目录，目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null directory or a listing that returns null ends this branch quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory. A
                // failed delete is ignored.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 1258291 bytes gives 1228.8, which is at least 1024, so it is divided again to
        // 1.1999… and printed as 1.20MB. The loop stops at GB, so larger totals stay in GB.
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
