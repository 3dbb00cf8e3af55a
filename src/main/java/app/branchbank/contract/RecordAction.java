/*
 * fetchTransactionRecords takes string arguments; the implementer holds a TransactionRecordView of
 * any result type between takeView and dropView.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Transaction record request, implemented by TransactionRecordPresenter.
 */
public interface RecordAction extends BasePresenter<TransactionRecordView<?>> {

    void fetchTransactionRecords(String... params);
}
