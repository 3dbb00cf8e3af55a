/*
 * Stand-in for com.my.camera's ImageUtils (com.my.camera.idcardcamera.utils): saves a bitmap to
 * a file.
 */
package com.my.camera.idcardcamera.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Bitmap file helpers. */
public class ImageUtils {

    /**
     * Writes src to filePath (parent folders made as needed) in the given format at quality 100.
     * Returns false for a null or recycled bitmap or when writing fails.
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return src.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
