/*
 * Only a constructor: it hands all five values to Notice unchanged and in the same order.
 */
package com.yf.module_bean.publicbean;

/**
 * A notice shown in the home page rolling banner.
 */
public class RlllingBean extends Notice {

    public RlllingBean(String messageId, String content, String createTime, String title, int state) {
        super(messageId, content, createTime, title, state);
    }
}
