/*
 * Wraps the list of MCCCodeBean items; with no initializer it is null, not empty, when not filled.
 */
package com.yf.module_bean.publicbean;

import com.yf.module_bean.agent.home.MCCCodeBean;

import java.util.List;

/**
 * Answer of api_405: the MCC (merchant category) codes to pick from.
 */
public class MCCCods {

    private List<MCCCodeBean> list;

    public List<MCCCodeBean> getList() {
        return list;
    }
}
