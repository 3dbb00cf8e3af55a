package app.branchbank.contract;

/**
 * Certification state requests, implemented by UserProfilePresenter.
 */
public interface MerchantCertificationStatePresenter extends UserProfileStore {
}
