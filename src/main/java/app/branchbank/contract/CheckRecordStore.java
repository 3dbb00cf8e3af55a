/*
 * One request, loadCheckRecords, for CheckRecordView, taking any number of strings.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Check record request, implemented by app.account.CheckRecordPresenter.
 */
public interface CheckRecordStore extends BasePresenter<CheckRecordView<?>> {

    void loadCheckRecords(String... params);
}
