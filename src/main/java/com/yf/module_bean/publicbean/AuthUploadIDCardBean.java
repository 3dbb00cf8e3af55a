/*
 * Read-only; the path stays null until the parser fills it.
 */
package com.yf.module_bean.publicbean;

/**
 * Answer of api_007 (image upload): the stored image path.
 */
public class AuthUploadIDCardBean {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
