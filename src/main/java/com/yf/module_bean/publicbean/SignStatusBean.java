package com.yf.module_bean.publicbean;

/**
 * Answer of HttpApi2.uploadWishCheckSign; no field is read in this app.
 */
public class SignStatusBean {
}
