/*
 * Holds both values read-only: with no setters or constructor, only parsing or serialization fills
 * them, and Serializable lets them travel in an Intent.
 */
package com.yf.module_bean.agent.home;

import java.io.Serializable;

/**
 * One MCC (merchant category) code and its name, handed back by the MCC picker.
 */
public class MCCCodeBean implements Serializable {

    private String mccCode;
    private String mccName;

    public String getMccCode() {
        return mccCode;
    }

    public String getMccName() {
        return mccName;
    }
}
