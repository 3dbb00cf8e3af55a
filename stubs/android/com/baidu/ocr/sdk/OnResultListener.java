/*
 * Stand-in for the Baidu OCR SDK's OnResultListener (com.baidu.ocr.sdk): receives one
 * recognition result or the error that stopped it.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** Callback of one recognition. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
