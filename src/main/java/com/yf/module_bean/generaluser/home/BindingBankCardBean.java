package com.yf.module_bean.generaluser.home;

/**
 * Answer of the card binding calls (api_016, api_407, api_408); no field is read.
 */
public class BindingBankCardBean {
}
