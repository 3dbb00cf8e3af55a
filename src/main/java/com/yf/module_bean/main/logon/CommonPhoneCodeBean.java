package com.yf.module_bean.main.logon;

/**
 * Answer of the SMS code calls (api_002, api_105); no field is read.
 */
public class CommonPhoneCodeBean {
}
