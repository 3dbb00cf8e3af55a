package com.yf.module_bean.agent.home;

/**
 * Item of HuaBoRdDetailBean.sns; no field is read in this app.
 */
public class SnGroup {
}
