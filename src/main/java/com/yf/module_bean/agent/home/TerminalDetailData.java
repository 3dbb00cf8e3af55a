package com.yf.module_bean.agent.home;

/**
 * Answer of fetchTerminalInfoData (agent side); no field is read in this app.
 */
public class TerminalDetailData {
}
