/*
 * Stand-in for the Baidu face SDK's ImageInfo (com.baidu.idl.face.platform.model): one captured
 * face image as Base64 (NO_WRAP) JPEG.
 */
package com.baidu.idl.face.platform.model;

/** A captured image. */
public class ImageInfo {

    private final String base64;

    public ImageInfo(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }
}
