package com.yf.module_bean.agent.home;

/**
 * Answer of the terminal price queries (agent side); no field is read in this app.
 */
public class TerminalChangePriceData {
}
