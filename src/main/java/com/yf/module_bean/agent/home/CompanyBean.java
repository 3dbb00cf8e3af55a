package com.yf.module_bean.agent.home;

/**
 * Item of the list sent by setPiliangData (agent side); no field is read in this app.
 */
public class CompanyBean {
}
