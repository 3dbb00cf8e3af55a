/*
 * Stand-in for com.my.camera's OnRxScanerListener (com.my.camera.scancamera.interfaces): told of
 * each scan of ActivityScanerCode.
 */
package com.my.camera.scancamera.interfaces;

import com.my.camera.scan.ScanResult;

/** Callback of the code scanner. */
public interface OnRxScanerListener {
    /** A code was read; type is its barcode format's name, e.g. "QR_CODE". */
    void onSuccess(String type, ScanResult result);

    void onFail(String type, String message);
}
