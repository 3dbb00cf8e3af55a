/*
 * sendReadMessage takes string arguments; the implementer receives a MessageReadView through
 * takeView and releases it with dropView.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Marks a message as read, implemented by MessageReadPresenter.
 */
public interface MessageReadPresenterContract extends BasePresenter<MessageReadView<?>> {

    void sendReadMessage(String... params);
}
