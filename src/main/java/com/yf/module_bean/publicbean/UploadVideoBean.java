/*
 * Declares a class with no fields or methods of its own.
 */
package com.yf.module_bean.publicbean;

public class UploadVideoBean {
}
