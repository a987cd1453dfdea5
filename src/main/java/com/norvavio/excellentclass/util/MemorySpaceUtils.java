package com.norvavio.excellentclass.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Storage sizes for the download pages.
 */
public class MemorySpaceUtils {
    /**
     * Downloads need at least this much free external storage.
     */
    public static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    private static long availableExternalBytes() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whether the external storage still has MIN_FREE_BYTES free.
     */
    public static boolean haveEnoughSpace() {
        return availableExternalBytes() >= MIN_FREE_BYTES;
    }

    /**
     * Free external storage as text, e.g. "12.50GB".
     */
    public static String getAvailableExternalMemorySize(Context context) {
        return formatSize(availableExternalBytes());
    }

    /**
     * Size of a file, or of everything inside a folder, as text; "0B" when it does not exist.
     */
    public static String getAutoFileOrFilesSize(String path) {
        if (path == null) {
            return formatSize(0);
        }
        return formatSize(sizeOf(new File(path)));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes <= 0) {
            return "0B";
        } else if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }
}
