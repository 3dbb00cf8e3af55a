package com.yf.module_bean.publicbean;

/**
 * Answer of the plain action calls (api_012, api_015, api_070); no field is read.
 */
public class ResultActionBean {
}
