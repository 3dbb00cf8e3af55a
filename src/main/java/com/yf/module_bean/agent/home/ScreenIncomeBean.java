package com.yf.module_bean.agent.home;

/**
 * Answer of api_120, screen income (agent side); no field is read in this app.
 */
public class ScreenIncomeBean {
}
