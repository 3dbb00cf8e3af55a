/*
 * Stand-in for com.my.camera's scan result (the app imports it under the renamed package scan):
 * the text a scan read and its barcode format (zxing's BarcodeFormat; zxing core is served).
 */
package com.my.camera.scan;

import com.google.zxing.BarcodeFormat;

/** One code read by the scanner. */
public class ScanResult {

    private final String result;
    private final BarcodeFormat format;

    public ScanResult(String result, BarcodeFormat format) {
        this.result = result;
        this.format = format;
    }

    /** The code's text. */
    public String getResult() {
        return result;
    }

    public BarcodeFormat getFormat() {
        return format;
    }
}
