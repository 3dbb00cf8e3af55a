package com.yf.module_bean.agent;

/**
 * Answer of fetchDeductionRecord (agent side); no field is read in this app.
 */
public class AgentDeductBean {
}
