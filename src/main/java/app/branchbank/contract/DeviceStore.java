/*
 * One terminal request, loadTerminal, for MineDeviceView, taking any number of strings.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Terminal request, implemented by TerminalPresenter.
 */
public interface DeviceStore extends BasePresenter<MineDeviceView<?>> {

    void loadTerminal(String... params);
}
