package com.yf.module_bean.agent.home;

/**
 * Answer of the callback record queries (agent side); no field is read in this app.
 */
public class CallBackRecordBean {
}
