/*
 * Builds a human-readable size from a path's byte length, and picks the app's own storage folder.
 * That choice depends on CheckTool.hasSdcard and needs AppUtil.init to have run.
 */
package com.yf.module_basetool.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers: a file's size as text, and the folder the app saves its own files
 * (screenshots, receipts) under.
 */
public class FileTool {

    private FileTool() {
    }

    /**
     * The size of the file at this path, e.g. "1.25MB", "512.00KB" or "300B"; "0B" when there is
     * no such file.
     */
    public static String getFileSize(String path) {
        // File.length gives 0 for a path that does not exist, which yields "0B".
        long size = path == null ? 0 : new File(path).length();
        DecimalFormat format = new DecimalFormat("0.00");
        // 1,310,720 bytes is at least 1024 * 1024, so it shows as 1310720 / 1048576 = "1.25MB".
        if (size >= 1024L * 1024L * 1024L) {
            return format.format(size / (1024.0 * 1024.0 * 1024.0)) + "GB";
        } else if (size >= 1024L * 1024L) {
            return format.format(size / (1024.0 * 1024.0)) + "MB";
        } else if (size >= 1024L) {
            return format.format(size / 1024.0) + "KB";
        }
        // Below 1024 the size stays a whole number with no decimals, e.g. "300B".
        return size + "B";
    }

    /**
     * The app's folder on external storage when it is mounted, else its internal files folder.
     */
    public static File getRootPath() {
        Context context = AppUtil.getContext();
        // getExternalFilesDir can return null even when storage is mounted, so that case also
        // falls back to the internal files folder.
        File root = CheckTool.hasSdcard() ? context.getExternalFilesDir(null) : null;
        return root != null ? root : context.getFilesDir();
    }
}
