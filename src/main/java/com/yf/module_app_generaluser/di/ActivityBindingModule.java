/*
 * No code calls these abstract methods: dagger.android reads each return type and generates a
 * subcomponent with an injector for that class, which the inject call finds by class. No method
 * lists modules or a scope, so every target gets only the bindings of the component that includes
 * this module, and unscoped bindings are created anew for each injected instance. A class not
 * listed here cannot be injected this way, because its inject call throws
 * IllegalArgumentException. Listing one class twice is a duplicate binding error at compile time.
 */
package com.yf.module_app_generaluser.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * An injector for each activity and fragment that is injected (every BaseActivity, AbstractActivity,
 * BaseLazyLoadFragment and AbstractFragment, and the activities that inject themselves).
 */
@Module
public abstract class ActivityBindingModule {

    /**
     * The splash activity; like all the others, its injector is bound by class, so the method name
     * plays no part in lookup.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.UserSplashActivity userSplashActivity();

    /**
     * Each certification screen has its own entry; a subclass of a listed activity would still
     * need an entry of its own, since lookup uses the exact class.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity merchantCertificationStateActivity();

    /**
     * The class name is used as spelled; renaming the class means changing the return type here as
     * well.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.MerchantCertificationSuccesActivity merchantCertificationSuccesActivity();

    /**
     * From here to the location activity, the home package; each type is fully qualified, so
     * moving one of these classes means updating its path here.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome actUserMainHome();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice actUserBindingDevice();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCard actUserCreditCard();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCardValidate actUserCreditCardValidate();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserDeviceManager actUserDeviceManager();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountCard actUserMainDiscountCard();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountRecorder actUserMainDiscountRecorder();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserMainMyVip actUserMainMyVip();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification actUserMerchantCertification();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserQuotaQuery actUserQuotaQuery();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserTransactionRecord actUserTransactionRecord();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.ActUserTransactionRecordDetail actUserTransactionRecordDetail();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.BalanceCardActivity balanceCardActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.MerchantAuth merchantAuth();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.MerchantSignatureActivity merchantSignatureActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.OrderDetailActivity orderDetailActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.SignConfirmActivity signConfirmActivity();

    /**
     * The class name is used as spelled; the generated subcomponent takes its name from this
     * method.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.MCCActivigy mCCActivigy();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity merchantAccountActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.home.LocationByJizhanActivity locationByJizhanActivity();

    /**
     * The mine package activities; they share nothing with the home ones beyond the parent
     * component's bindings.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.ActAgentPullCash actAgentPullCash();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.ActAgentPullCashResult actAgentPullCashResult();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.ActMine actMine();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.ActMyActivity actMyActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice actUserMineDevice();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.BaseInfoActivity baseInfoActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.CheckRecordActivity checkRecordActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.ModifyCheckRecordActivity modifyCheckRecordActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.RuleIntroActivity ruleIntroActivity();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.activity.mine.UpdateAddressActivity updateAddressActivity();

    /**
     * These activities come from the user_app_common package, yet they are bound through this
     * module, so their injectors belong to the same component as this app's screens.
     */
    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonLogon actCommonLogon();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonForgetPassword actCommonForgetPassword();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonMineSetting actCommonMineSetting();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActPermissionManage actPermissionManage();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonNews actCommonNews();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonNewsDetail actCommonNewsDetail();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonBankCard actCommonBankCard();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonBankCardAdd actCommonBankCardAdd();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.ActCommonBankCardSource actCommonBankCardSource();

    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.activity.SelectBranchBankActivity selectBranchBankActivity();

    /**
     * Fragment subcomponents are declared here beside the activities, not inside an activity's
     * subcomponent, so they are children of the same component and get nothing from any activity's
     * subcomponent.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragUserMainHome fragUserMainHome();

    /**
     * The three auth steps each get their own subcomponent; injection shares nothing between them
     * beyond what the parent component scopes.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragMerchantAuth1 fragMerchantAuth1();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragMerchantAuth2 fragMerchantAuth2();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragMerchantAuth3 fragMerchantAuth3();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragCardInfoUploadFragment fragCardInfoUploadFragment();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragAuthInfoFragment fragAuthInfoFragment();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCABasicFragment fragMerchantCABasicFragment();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCAAccountFragment fragMerchantCAAccountFragment();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragFaceCheckFragment fragFaceCheckFragment();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragMerchantSettleFragment fragMerchantSettleFragment();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.home.FragUserQualification fragUserQualification();

    /**
     * The mine package fragments follow; they are bound the same way as the home ones.
     */
    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.mine.FragUserMainMine fragUserMainMine();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.mine.BtDetailFragment btDetailFragment();

    @ContributesAndroidInjector
    abstract com.yf.module_app_generaluser.ui.fragment.mine.WithdrawRecordFragment withdrawRecordFragment();

    /**
     * The only user_app_common fragment; like the common activities, it is bound here rather than
     * in a module of its own package.
     */
    @ContributesAndroidInjector
    abstract com.yf.user_app_common.ui.fragment.FragCommonNews fragCommonNews();
}
