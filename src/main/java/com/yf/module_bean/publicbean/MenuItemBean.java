package com.yf.module_bean.publicbean;

/**
 * Item of UserHomeBean.thirdPartyList; no field is read in this app.
 */
public class MenuItemBean {
}
