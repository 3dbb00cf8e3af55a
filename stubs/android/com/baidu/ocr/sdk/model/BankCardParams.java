/*
 * Stand-in for the Baidu OCR SDK's BankCardParams (com.baidu.ocr.sdk.model): the picture to read
 * a bank card from.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

/** Request of a bank card recognition. */
public class BankCardParams {

    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
