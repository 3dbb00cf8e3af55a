/*
 * Maps each presenter contract to its implementing class, so that Dagger can satisfy an @Inject
 * field typed by the interface, for example LocationHelper in LocationByJizhanActivity or Action
 * in the certification screens. The module is abstract and its methods have no bodies; Dagger
 * reads them at compile time and never instantiates the class. Each parameter type must be
 * assignable to the return type, otherwise the build fails. Each contract may be bound only once,
 * or Dagger reports a duplicate binding. Several classes here implement two contracts each.
 */
package com.yf.module_app_generaluser.di;

import account.AccountPresenter;
import account.AuthModelImpl;
import account.BindCardPresenter;
import account.CouponListPresenter;
import account.CouponRecordPresenter;
import account.LocationPresenter;
import account.MerchantCertificationPresenter;
import account.SettleCardPresenter;
import account.SignPresenter;
import account.TransactionRecordPresenter;
import account.UserInfoPresenter;
import account.UserHomePresenter;
import account.VipPresenter;
import app.account.AgentCashPresenter;
import app.account.BasicInfoPresenter;
import app.account.CheckRecordPresenter;
import app.account.CustomerModifyLogPresenter;
import app.account.CustomerRabateGradePresenter;
import app.account.MyActivityPresenter;
import app.account.OrderInfoPresenter;
import app.account.PlaceholderPresenter;
import app.account.TerminalPresenter;
import app.account.UserMinePresenter;
import app.account.UserProfilePresenter;
import app.branchbank.contract.AccountHelper;
import app.branchbank.contract.AccountInfoPresenterContract;
import app.branchbank.contract.Action;
import app.branchbank.contract.AgentPullCashPresenter;
import app.branchbank.contract.OrderInfoPresenterContract;
import app.branchbank.contract.MyActivityPresenterContract;
import app.branchbank.contract.BankSourcePresenter;
import app.branchbank.contract.BindCardPresenterContract;
import app.branchbank.contract.BindingHelper;
import app.branchbank.contract.BasicInfoPresenterContract;
import app.branchbank.contract.CardHelper;
import app.branchbank.contract.CheckRecordStore;
import app.branchbank.contract.CustomerRabateGradePresenterContract;
import app.branchbank.contract.CommonBankCardPresenter;
import app.branchbank.contract.DeviceStore;
import app.branchbank.contract.DiscountHelper;
import app.branchbank.contract.ForgetPwdPresenter;
import app.branchbank.contract.HomePresenter;
import app.branchbank.contract.LocationHelper;
import app.branchbank.contract.LoginPresenterContract;
import app.branchbank.contract.MerchantCertificationHelper;
import app.branchbank.contract.MerchantCertificationStatePresenter;
import app.branchbank.contract.MessageReadPresenterContract;
import app.branchbank.contract.NewsPresenter;
import app.branchbank.contract.PlaceholderContractPresenter;
import app.branchbank.contract.CustomerModifyLogPresenterContract;
import app.branchbank.contract.QueryHelper;
import app.branchbank.contract.RecordAction;
import app.branchbank.contract.RecordHelper;
import app.branchbank.contract.SignAction;
import app.branchbank.contract.SimplePresenterContract;
import app.branchbank.contract.UserMineStore;
import app.branchbank.contract.UserProfileStore;
import app.branchbank.contract.VipHelper;
import app.list.AccountInfoPresenter;
import app.list.BankSearchPresenter;
import app.list.ForgetPasswordPresenter;
import app.list.LoginPresenter;
import app.list.MessageReadPresenter;
import app.list.NewsListPresenter;
import app.list.SimplePresenter;
import app.list.BranchBankListPresenter;
import app.request.RequestReturnPresenter;
import dagger.Binds;
import dagger.Module;

/**
 * Binds each contract interface to the presenter class that implements it, so activities and
 * fragments that inject the interface get a new presenter of that class. Presenters injected as
 * classes (AbstractActivity/AbstractFragment) need no binding.
 */
@Module
public abstract class PresenterBindingModule {

    /**
     * AuthModelImpl serves MCCActivigy, MerchantAccountActivity and FragCardInfoUploadFragment.
     * Through this contract they call takeView and dropView and start fetchMccCodes,
     * fetchMerchantCertification and uploadAccountIdCard. Changing this binding changes all three
     * screens at once.
     */
    @Binds
    abstract Action bindAction(AuthModelImpl presenter);

    @Binds
    abstract BindingHelper bindBindingHelper(UserInfoPresenter presenter);

    /**
     * SettleCardPresenter is bound here and again to CommonBankCardPresenter below. Both contracts
     * resolve to the same class, and whether they share one instance depends on that class's
     * scope, not on these bindings.
     */
    @Binds
    abstract CardHelper bindCardHelper(SettleCardPresenter presenter);

    @Binds
    abstract CommonBankCardPresenter bindCommonBankCardPresenter(SettleCardPresenter presenter);

    @Binds
    abstract BindCardPresenterContract bindBindCardPresenterContract(BindCardPresenter presenter);

    @Binds
    abstract DiscountHelper bindDiscountHelper(CouponListPresenter presenter);

    @Binds
    abstract RecordHelper bindRecordHelper(CouponRecordPresenter presenter);

    @Binds
    abstract VipHelper bindVipHelper(VipPresenter presenter);

    /**
     * AccountPresenter also backs QueryHelper on the next binding. A change to its constructor
     * dependencies affects both contracts.
     */
    @Binds
    abstract AccountHelper bindAccountHelper(AccountPresenter presenter);

    @Binds
    abstract QueryHelper bindQueryHelper(AccountPresenter presenter);

    @Binds
    abstract DeviceStore bindDeviceStore(TerminalPresenter presenter);

    @Binds
    abstract HomePresenter bindHomePresenter(UserHomePresenter presenter);

    @Binds
    abstract RecordAction bindRecordAction(TransactionRecordPresenter presenter);

    @Binds
    abstract SignAction bindSignAction(SignPresenter presenter);

    /**
     * LocationByJizhanActivity uses this binding for its loadLocation and saveLocation calls.
     */
    @Binds
    abstract LocationHelper bindLocationHelper(LocationPresenter presenter);

    @Binds
    abstract MerchantCertificationHelper bindMerchantCertificationHelper(MerchantCertificationPresenter presenter);

    /**
     * UserProfilePresenter backs both UserProfileStore and MerchantCertificationStatePresenter.
     */
    @Binds
    abstract UserProfileStore bindUserProfileStore(UserProfilePresenter presenter);

    @Binds
    abstract MerchantCertificationStatePresenter bindMerchantCertificationStatePresenter(UserProfilePresenter presenter);

    @Binds
    abstract UserMineStore bindUserMineStore(UserMinePresenter presenter);

    @Binds
    abstract AgentPullCashPresenter bindAgentPullCashPresenter(AgentCashPresenter presenter);

    /**
     * Two different types share the simple name BaseInfoPresenter, one a contract and one a
     * presenter class. Importing both would clash, so both names are written out in full here.
     */
    @Binds
    abstract app.branchbank.contract.BaseInfoPresenter bindBaseInfoPresenter(app.account.BaseInfoPresenter presenter);

    @Binds
    abstract CheckRecordStore bindCheckRecordStore(CheckRecordPresenter presenter);

    @Binds
    abstract BasicInfoPresenterContract bindBasicInfoPresenterContract(BasicInfoPresenter presenter);

    @Binds
    abstract CustomerRabateGradePresenterContract bindCustomerRabateGradePresenterContract(CustomerRabateGradePresenter presenter);

    @Binds
    abstract CustomerModifyLogPresenterContract bindCustomerModifyLogPresenterContract(CustomerModifyLogPresenter presenter);

    @Binds
    abstract MyActivityPresenterContract bindMyActivityPresenterContract(MyActivityPresenter presenter);

    @Binds
    abstract OrderInfoPresenterContract bindOrderInfoPresenterContract(OrderInfoPresenter presenter);

    @Binds
    abstract PlaceholderContractPresenter bindPlaceholderContractPresenter(PlaceholderPresenter presenter);

    @Binds
    abstract AccountInfoPresenterContract bindAccountInfoPresenterContract(AccountInfoPresenter presenter);

    @Binds
    abstract MessageReadPresenterContract bindMessageReadPresenterContract(MessageReadPresenter presenter);

    @Binds
    abstract SimplePresenterContract bindSimplePresenterContract(SimplePresenter presenter);

    @Binds
    abstract LoginPresenterContract bindLoginPresenterContract(LoginPresenter presenter);

    /**
     * The contract is RequestReturnPresenter and the class is BranchBankListPresenter; the names
     * do not match. The binding compiles only while BranchBankListPresenter stays a subtype of
     * RequestReturnPresenter.
     */
    @Binds
    abstract RequestReturnPresenter bindRequestReturnPresenter(BranchBankListPresenter presenter);

    @Binds
    abstract NewsPresenter bindNewsPresenter(NewsListPresenter presenter);

    @Binds
    abstract BankSourcePresenter bindBankSourcePresenter(BankSearchPresenter presenter);

    /**
     * Like every binding here, this adds no scope of its own. Scoping, if any, comes from
     * ForgetPasswordPresenter itself.
     */
    @Binds
    abstract ForgetPwdPresenter bindForgetPwdPresenter(ForgetPasswordPresenter presenter);
}
