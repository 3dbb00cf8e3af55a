/*
 * Read-only. intVersionNum is an int, so it compares directly with an app version code, e.g. 12
 * over 11. isForced reads 0 when unset, meaning not forced.
 */
package com.yf.module_bean.main.home;

import java.util.List;

/**
 * Answer of fetchNewVersion: newest version code, download url, release notes, forced flag (1 = forced).
 */
public class UpdateApkBean {

    private int intVersionNum;
    private String url;
    private List<String> record;
    private int isForced;

    public int getIntVersionNum() {
        return intVersionNum;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getRecord() {
        return record;
    }

    public int getIsForced() {
        return isForced;
    }
}
