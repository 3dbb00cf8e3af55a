/*
 * Lists every request of the merchant authentication flow that AuthView screens can trigger. Most
 * take a variable list of strings that carry no names, so their order is set only by how
 * AuthModelImpl reads them. Three upload methods take a File plus either a map or separate type
 * values, and fetchAuthorization alone takes just a map.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

import java.io.File;
import java.util.Map;

/**
 * Requests of the merchant authentication flow, implemented by AuthModelImpl.
 */
public interface Action extends BasePresenter<AuthView<?>> {

    void fetchMccCodes(String... params);

    void fetchBankNames(String... params);

    void sendPhoneCode(String... params);

    void submitIdCardInfo(String... params);

    void uploadIdCard(File file, Map<String, Object> map);

    /**
     * The only upload whose type is an int; uploadAccountIdCard passes its types as strings.
     */
    void uploadIdCardWithType(File file, String idcardPicture, int imageType);

    void uploadAccountIdCard(File file, String accountType, String bizType, String fileType);

    void bindDebitCard(String... params);

    void fetchMerchantCertification(String... params);

    void fetchCustomerInfo(String... params);

    void fetchCustomerStatus(String... params);

    void fetchAreas(String... params);

    void queryAccountState(String... params);

    void bindBankCard(String... params);

    void fetchAuthorization(Map<String, Object> map);

    void submitAuthStepTwo(String... params);

    void submitMerchantInfo(String... params);
}
