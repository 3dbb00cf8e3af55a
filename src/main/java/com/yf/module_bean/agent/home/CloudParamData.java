package com.yf.module_bean.agent.home;

/**
 * Answer of fetchCloudParamsData (agent side); no field is read in this app.
 */
public class CloudParamData {
}
