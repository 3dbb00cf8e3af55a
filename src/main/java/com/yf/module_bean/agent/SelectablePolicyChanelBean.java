package com.yf.module_bean.agent;

/**
 * Answer of fetchPolicyAndChanel (agent side); no field is read in this app.
 */
public class SelectablePolicyChanelBean {
}
