/*
 * Measures and clears the app's internal and external cache folders; both operations walk the
 * trees recursively and treat a null folder, such as a missing external cache, as empty.
 */
package com.calretor.plus.ajplusocr.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * @Description 应用缓存的大小与清除
 */
public class DataCleanManager {

    public String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Below 1 MB the size is given in whole kilobytes by integer division, e.g. 1536 bytes
        // gives 1KB; 1572864 bytes gives 1.50MB.
        if (size < 1024 * 1024) {
            return size / 1024 + "KB";
        }
        return new DecimalFormat("0.00").format(size / 1024.0 / 1024.0) + "MB";
    }

    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    private void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteDir(child);
                // Children are emptied first and then deleted; the cache folders themselves are
                // kept.
                child.delete();
            }
        }
    }
}
