/*
 * Crops an equal border off all four sides of a bitmap and returns the source itself whenever
 * there is nothing to cut.
 */
package com.yf.module_basetool.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the face photos.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Cuts a border of {@code inset} pixels off every side of the bitmap (the frame around the
     * face). A bitmap too small for that, or an inset of 0 or less, is returned as it is; null
     * gives null.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int inset) {
        if (bitmap == null || inset <= 0) {
            return bitmap;
        }
        // A 100x80 bitmap with an inset of 10 gives an 80x60 region that starts at (10, 10).
        int width = bitmap.getWidth() - 2 * inset;
        int height = bitmap.getHeight() - 2 * inset;
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, inset, inset, width, height);
    }
}
