package com.yf.module_bean.agent.home;

/**
 * Answer of queryTerminalListByRange (agent side); SnNumber is the item type setAgentFreeRate sends.
 */
public class AgentTerminalRegionBean {

    /**
     * One terminal of a range; no field is read in this app.
     */
    public static class SnNumber {
    }
}
