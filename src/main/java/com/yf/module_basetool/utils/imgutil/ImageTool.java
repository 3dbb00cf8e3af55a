/*
 * Prepares photos for upload in two independent, stateless steps. getScaledBitmap shrinks a
 * bitmap's longer side to a limit. compressByQuality encodes the bitmap as JPEG at falling quality
 * until it fits a byte limit, then writes the bytes to a file.
 */
package com.yf.module_basetool.utils.imgutil;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers for photo uploads: scale a bitmap down to a maximum side, and write it as a JPEG
 * no bigger than a byte limit.
 */
public class ImageTool {

    private ImageTool() {
    }

    /**
     * The bitmap scaled so that its longer side is at most maxSide pixels (aspect ratio kept);
     * the bitmap itself when it is already small enough, null for null.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        // A maxSide of zero or less means no limit, so the bitmap comes back unchanged.
        if (longer <= maxSide || maxSide <= 0) {
            return bitmap;
        }
        // Example: 4000x3000 with maxSide 1280 gives a scale of 0.32 and a result of 1280x960. The
        // max(1, ...) keeps a very thin image from getting a width or height of 0.
        float scale = (float) maxSide / longer;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Writes the bitmap to path as a JPEG, lowering the quality from 100 in steps of 10 (down to
     * 10) until it is at most maxByteSize bytes, and returns that file. With recycle the bitmap is
     * recycled afterwards. A null bitmap writes nothing; on a write error the file at path is
     * returned as it is.
     */
    public static File compressByQuality(Bitmap bitmap, long maxByteSize, String path, boolean recycle) {
        File file = new File(path);
        if (bitmap == null || bitmap.isRecycled()) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // There are at most ten encodings, at quality 100, 90, ... 10. If quality 10 is still too
        // large, that last result is written anyway.
        while (out.size() > maxByteSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File parent = file.getParentFile();
        // Missing folders on the path are created first so that FileOutputStream can open the
        // file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return file;
    }
}
