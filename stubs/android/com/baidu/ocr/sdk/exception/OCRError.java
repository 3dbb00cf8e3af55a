/*
 * Stand-in for the Baidu OCR SDK's OCRError (com.baidu.ocr.sdk.exception): why a recognition
 * failed, as an error code and a message.
 */
package com.baidu.ocr.sdk.exception;

/** A failed recognition. */
public class OCRError extends Exception {

    /** The image file is missing or empty. */
    public static final int IMAGE_EMPTY = 216200;
    /** No bank card number could be read from the image. */
    public static final int RECOGNIZE_BANK_CARD_FAILED = 216633;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
