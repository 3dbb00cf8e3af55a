package com.yf.module_bean.agent.home;

/**
 * Item of AgentMaxRateBean.activityList; no field is read in this app.
 */
public class ActivityItem {
}
