package com.yf.module_bean.agent.home;

/**
 * Answer of the agent terminal searches; no field is read in this app.
 */
public class ChanelMineTerminalBean {
}
