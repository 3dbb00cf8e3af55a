/*
 * Read-only once built: the no-arg constructor leaves the fields for the parser, and the
 * five-argument one sets them all.
 */
package com.yf.module_bean.publicbean;

/**
 * A notice or message: id, title, text, creation time and read state (1 = read).
 */
public class Notice {

    private String messageId;
    private String title;
    private String content;
    private String createTime;
    /**
     * An int, so an unset state reads 0; any value other than 1 counts as unread.
     */
    private int state;

    public Notice() {
    }

    /**
     * Arguments run id, content, time, title, state, unlike the field order; RlllingBean passes
     * them through in exactly this order.
     */
    public Notice(String messageId, String content, String createTime, String title, int state) {
        this.messageId = messageId;
        this.content = content;
        this.createTime = createTime;
        this.title = title;
        this.state = state;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }
}
