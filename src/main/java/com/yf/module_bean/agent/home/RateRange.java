package com.yf.module_bean.agent.home;

/**
 * Answer of getCloRateRangeInfo (agent side); no field is read in this app.
 */
public class RateRange {
}
