/*
 * Adds requestQuota, which takes no arguments, to the AccountHelper requests.
 */
package app.branchbank.contract;

/**
 * Quota query request, implemented by AccountPresenter.
 */
public interface QueryHelper extends AccountHelper {

    void requestQuota();
}
