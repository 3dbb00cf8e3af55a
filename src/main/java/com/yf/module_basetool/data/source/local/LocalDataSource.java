/*
 * Reads and writes the app's persisted state through SPTool with this context. The login bean
 * round-trips as Gson JSON under one key. saveLocalLoginData also copies the bean's fields out to
 * separate keys, so both forms are rewritten on every save and stay in step.
 */
package com.yf.module_basetool.data.source.local;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.main.logon.CommonLogonBean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's local data, kept in SPTool's preferences: the saved login (as JSON, with the time it
 * was saved, and the per-field keys the screens read, such as SP_CustomerId), the login type, the
 * policy and first-start flags and the newest version number seen.
 */
@Singleton
public class LocalDataSource {

    /**
     * Key of the whole login bean as JSON; the per-field copies live under CommonConst keys.
     */
    private static final String SP_LOGIN_DATA = "SP_LOGIN_DATA";

    private final Context mContext;
    private final Gson mGson = new Gson();

    @Inject
    public LocalDataSource(Context context) {
        mContext = context;
    }

    public int getClientType() {
        // Falls back to LOGON_USER when no login type has ever been stored.
        return SPTool.getInt(mContext, CommonConst.LOGON_TYPE, CommonConst.LOGON_USER);
    }

    public int getCurrentVersionCode() {
        try {
            // Asks the package manager for this app's own versionCode; the NameNotFoundException
            // branch returns 0, so callers comparing versions get 0 instead of an exception.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Never null: without a saved login an empty bean with empty customer and agent records.
     */
    public CommonLogonBean getLocalLoginData() {
        // The "{}" default makes Gson build an empty bean instead of returning null when nothing
        // has been saved.
        CommonLogonBean bean = mGson.fromJson(SPTool.getString(mContext, SP_LOGIN_DATA, "{}"), CommonLogonBean.class);
        // This also covers a saved bean whose JSON lacked these objects, not only the case where
        // no login was saved.
        if (bean.getCustomerInfo() == null) {
            bean.setCustomerInfo(new CommonLogonBean.CustomerInfoBean());
        }
        if (bean.getAgentInfo() == null) {
            bean.setAgentInfo(new CommonLogonBean.AgentInfoBean());
        }
        return bean;
    }

    public void saveLocalLoginData(CommonLogonBean bean) {
        // Stamped before serialising, so the JSON and SP_USER_LAST_LOGIN_TIME carry the same
        // milliseconds.
        bean.setLastLoginTime(System.currentTimeMillis());
        SPTool.put(mContext, SP_LOGIN_DATA, mGson.toJson(bean));
        // Writes back the value just read, which stores the LOGON_USER default if no type had been
        // stored yet.
        SPTool.put(mContext, CommonConst.LOGON_TYPE, getClientType());
        // A null token is stored as an empty string, as are the other null text fields below.
        SPTool.put(mContext, CommonConst.SP_Token, bean.getToken() == null ? "" : bean.getToken());
        SPTool.put(mContext, CommonConst.SP_USER_LAST_LOGIN_TIME, bean.getLastLoginTime());
        SPTool.put(mContext, CommonConst.SP_USER_ISVip, bean.isVip());
        SPTool.put(mContext, CommonConst.SP_IS_BUY_VIP, bean.isBuyVip());
        CommonLogonBean.CustomerInfoBean customer = bean.getCustomerInfo();
        // Without a customer record, only the JSON and the top-level keys are rewritten; the
        // customer keys keep their previous values.
        if (customer != null) {
            SPTool.put(mContext, CommonConst.SP_CustomerId, customer.getCustomerId());
            SPTool.put(mContext, CommonConst.SP_LogonMobile, customer.getMobile() == null ? "" : customer.getMobile());
            SPTool.put(mContext, CommonConst.SP_USERNAME, customer.getRealName() == null ? "" : customer.getRealName());
            SPTool.put(mContext, CommonConst.SP_USER_IDCard, customer.getIdCard() == null ? "" : customer.getIdCard());
            SPTool.put(mContext, CommonConst.SP_AuthState, customer.getAuthState());
            SPTool.put(mContext, CommonConst.SP_BANK_STATE, customer.getBankState());
            SPTool.put(mContext, CommonConst.SP_EXAMINE_STATE, customer.getExamineState());
            SPTool.put(mContext, CommonConst.SP_BIND_DEVICE_STATUS, customer.getBindState());
            SPTool.put(mContext, CommonConst.SP_DEVICE_IS_ACT, customer.getActnState());
            SPTool.put(mContext, CommonConst.SP_CHECK_FAILED_CODE,
                    customer.getCheckFailedCode() == null ? "" : customer.getCheckFailedCode());
        }
    }

    public void saveNewsVersionNumber(int versionNumber) {
        SPTool.put(mContext, CommonConst.SP_NEW_VERSION_NUM, versionNumber);
    }

    public boolean isFirstIntoApp() {
        // Defaults to true, so a fresh install counts as the first start until
        // setFirstIntoApp(false) is stored.
        return SPTool.getBoolean(mContext, CommonConst.SP_COMMON_IS_FIRST_START_APP, true);
    }

    public void setFirstIntoApp(boolean firstIntoApp) {
        SPTool.put(mContext, CommonConst.SP_COMMON_IS_FIRST_START_APP, firstIntoApp);
    }

    public boolean personPolicyRead() {
        // Defaults to false, so the policy counts as unread until setPersonPolicyRead(true) is
        // stored.
        return SPTool.getBoolean(mContext, CommonConst.SP_POLICY_READ, false);
    }

    public void setPersonPolicyRead(boolean personPolicyRead) {
        SPTool.put(mContext, CommonConst.SP_POLICY_READ, personPolicyRead);
    }
}
