package app.branchbank.contract;


/**
 * View of the quota query screen; it receives a UserQuotaQueryBean.
 */
public interface QuotaQueryView<T> extends AccountView<T> {
}
