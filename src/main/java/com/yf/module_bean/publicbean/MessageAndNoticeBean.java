/*
 * Two lists of the same Notice type, told apart only by which field holds them; both are
 * read-only.
 */
package com.yf.module_bean.publicbean;

import java.util.List;

/**
 * Notices and messages of the news list.
 */
public class MessageAndNoticeBean {

    private List<Notice> noticeList;
    private List<Notice> messageList;

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public List<Notice> getMessageList() {
        return messageList;
    }
}
