package app.branchbank.contract;


/**
 * View of the certification state screen; it receives the examine state (FragUserMineBean) and the
 * failure reason (CreditCardBean).
 */
public interface MerchantCertificationStateView<T> extends UserProfileView<T> {
}
