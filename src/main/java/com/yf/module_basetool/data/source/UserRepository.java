/*
 * Gives the rest of the app one place to read and write locally stored session data and to start
 * remote API requests. The session data covers login data, client type, policy-read and first-run
 * flags, and version codes. Each request method wraps a remote-source call in Observable.defer and
 * composes it with RxUtil.handleResult. So nothing is sent until subscription, and any client type
 * or user id read from local login data is taken at that moment. Many requests fill in the client
 * type and the current user's id themselves, so login data must have been saved before those are
 * subscribed. needReLogin judges from the stored token and login time whether that saved login is
 * still usable.
 */
package com.yf.module_basetool.data.source;

import com.tencent.bugly.crashreport.CrashReport;
import com.yf.module_basetool.data.source.local.LocalDataSource;
import com.yf.module_basetool.data.source.remote.RemoteDataSource;
import com.yf.module_basetool.utils.RxUtil;
import com.yf.module_bean.agent.AgentDeductBean;
import com.yf.module_bean.agent.PaymentGoodsBean;
import com.yf.module_bean.agent.SelectablePolicyChanelBean;
import com.yf.module_bean.agent.home.AgentChanelDataBean;
import com.yf.module_bean.agent.home.AgentCheckPolicyBean;
import com.yf.module_bean.agent.home.AgentParamBean;
import com.yf.module_bean.agent.home.AgentSelectChanelPolicyBean;
import com.yf.module_bean.agent.home.AgentTerminalBean;
import com.yf.module_bean.agent.home.AgentTerminalManageBean;
import com.yf.module_bean.agent.home.AgentTerminalRegionBean;
import com.yf.module_bean.agent.home.CallBackRdDetailBeanPa;
import com.yf.module_bean.agent.home.CallBackRecordBean;
import com.yf.module_bean.agent.home.ChanelMineTerminalBean;
import com.yf.module_bean.agent.home.CloudParRecordBean;
import com.yf.module_bean.agent.home.CloudParamData;
import com.yf.module_bean.agent.home.CompanyBean;
import com.yf.module_bean.agent.home.HeXiaoInfo;
import com.yf.module_bean.agent.home.MerchantBean;
import com.yf.module_bean.agent.home.MerchantDetailBean;
import com.yf.module_bean.agent.home.MerchantUnbindTerminalBean;
import com.yf.module_bean.agent.home.ModifyParamsData;
import com.yf.module_bean.agent.home.RateRange;
import com.yf.module_bean.agent.home.ScreenIncomeBean;
import com.yf.module_bean.agent.home.SearchTerminalInfo;
import com.yf.module_bean.agent.home.TaxPointRecordData;
import com.yf.module_bean.agent.home.TerminalChangePriceData;
import com.yf.module_bean.agent.home.TerminalDetailData;
import com.yf.module_bean.agent.home.TerminalQueryBean;
import com.yf.module_bean.agent.home.WithDrawData;
import com.yf.module_bean.agent.mine.AgentLastPriceDataBean;
import com.yf.module_bean.generaluser.home.OrderInfoBean;
import com.yf.module_bean.main.home.UpdateApkBean;
import com.yf.module_bean.main.logon.CommonLogonBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.CityBankListBean;
import com.yf.module_bean.publicbean.CityBankListBeanData;
import com.yf.module_bean.publicbean.FanLiBean;
import com.yf.module_bean.publicbean.SubsidyBean;
import com.yf.module_bean.publicbean.WithdrawRecordBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Marked singleton, so within its injector scope every caller shares one instance and with it the
 * mLocalLoginData field.
 */
@Singleton
public class UserRepository implements DataSource {

    /**
     * Maximum age of a login in milliseconds, because needReLogin compares it with a difference of
     * System.currentTimeMillis values; 0x1b7740 is 1,800,000 ms, that is 30 minutes.
     */
    private static final int KEEP_LOGIN_TIMESTAMP = 0x1b7740;//保持登录状态的时间

    /**
     * Every request method below goes through this source; it is set once in the constructor.
     */
    private final RemoteDataSource mRemoteDataSource;
    /**
     * Holds login data, client type, flags and version codes; in the shown code it is assigned
     * only in the constructor.
     */
    private LocalDataSource mLocalDataSource;
    /**
     * setBuglyId sets the crash-report user id only while Bugly still returns this exact value, so
     * an id already set to anything else is left alone.
     */
    private String BUGLY_ID_DEFAULT = "unknown";

    /**
     * Both sources come from the injector; nothing here builds them.
     */
    @Inject
    public UserRepository(LocalDataSource dataSourceL, RemoteDataSource dataSourceR) {
        mLocalDataSource = dataSourceL;
        mRemoteDataSource = dataSourceR;
    }

    /**
     * Cached login data, but every reader below reloads it from the local source first and
     * setLocalLoginData clears it, so a value saved earlier is never served after a new save.
     */
    private CommonLogonBean mLocalLoginData;

    /**
     * Reads the login data from local storage on every call instead of returning the cached field,
     * refreshing that field as a side effect.
     */
    public CommonLogonBean getLocalLoginData() {
        mLocalLoginData = mLocalDataSource.getLocalLoginData();
        return mLocalLoginData;
    }

    /**
     * Returns the user record for the stored client type; its id is the user id that most remote
     * requests below send. Reloading first means a login saved a moment ago is already seen here.
     */
    public CommonLogonBean.UserInfo getLocalUserData() {
        mLocalLoginData = mLocalDataSource.getLocalLoginData();
        // client type 2 reads the agent info, every other type the customer info
        CommonLogonBean.UserInfo userInfo = getClientType() == 1 ? mLocalLoginData.getCustomerInfo()
                : getClientType() == 2 ? mLocalLoginData.getAgentInfo() : mLocalLoginData.getCustomerInfo();
        return userInfo;
    }

    /**
     * Stored client type; requests send it as a decimal string, so type 2 goes out as "2". It also
     * decides between agent and customer info in getLocalUserData.
     */
    public int getClientType() {
        return mLocalDataSource.getClientType();
    }

    public void  saveNewsVersionNumber(int baseVersioncode){
        mLocalDataSource.saveNewsVersionNumber(baseVersioncode);
    }

    /**
     * Saves new login data and drops the cached copy, so the next getLocalLoginData or
     * getLocalUserData call reads what was just saved. Requests that read the user id depend on
     * this having been called.
     */
    public void setLocalLoginData(CommonLogonBean localLoginData) {
        mLocalDataSource.saveLocalLoginData(localLoginData);
        mLocalLoginData = null;
    }

    public boolean personPolicyRead() {
        return mLocalDataSource.personPolicyRead();
    }

    /**
     * The client type is read when the Observable is subscribed, not when this method is called,
     * because of defer.
     */
    public Observable<UpdateApkBean> fetchVersion() {
        return Observable.defer(() -> mRemoteDataSource.fetchNewVersion(String.valueOf(getClientType())))
                .compose(RxUtil.handleResult());
    }

    public void setPersonPolicyRead(boolean personPolicyRead) {
        mLocalDataSource.setPersonPolicyRead(personPolicyRead);
    }

    public boolean isFirstIntoApp() {
        return mLocalDataSource.isFirstIntoApp();
    }

    public void setFirstIntoApp(boolean firstIntoApp) {
        mLocalDataSource.setFirstIntoApp(firstIntoApp);
    }

    /**
     * Returns false only when the stored login is younger than KEEP_LOGIN_TIMESTAMP and has a
     * token. Example: login time 1,000,000 ms and now 2,500,000 ms gives 1,500,000, under
     * 1,800,000, so with a token no re-login is needed; at 3,000,000 ms the difference is
     * 2,000,000 and a re-login is required.
     */
    public boolean needReLogin() {
        CommonLogonBean logonBean = mLocalDataSource.getLocalLoginData();
        long currentTimeMillis = System.currentTimeMillis();
        long lastLoginTime = logonBean.getLastLoginTime();
        // A login time later than now makes this negative, which still counts as inside the
        // window.
        long reduceTime = currentTimeMillis - lastLoginTime;

        // Both tests are needed: a missing token forces a re-login even right after the login
        // time.
        if (reduceTime < KEEP_LOGIN_TIMESTAMP && logonBean.getToken() != null) {
            return false;
        }
        return true;
    }

    /**
     * Sends the client type along with the credentials; the result is a CommonLogonBean, the same
     * type that setLocalLoginData stores.
     */
    public Observable<CommonLogonBean> login(String userName, String pwd) {
        return Observable.defer(() -> mRemoteDataSource.login(String.valueOf(
                getClientType()), userName, pwd)).compose(RxUtil.handleResult());
    }

    /**
     * Client type and user id are both read from local data at subscription time.
     */
    public Observable<AgentSelectChanelPolicyBean> fetchSelectableData() {
        return Observable.defer(() -> mRemoteDataSource.fetchSelectableData(String.valueOf(getClientType()),
                String.valueOf(getLocalUserData().getId())))
                .compose(RxUtil.handleResult());
    }

    /**
     * Same local values as fetchSelectableData, sent to the policy list request.
     */
    public Observable<AgentCheckPolicyBean> requestPolicyList() {
        return Observable.defer(() -> mRemoteDataSource.requestPolicies(String.valueOf(getClientType()),
                String.valueOf(getLocalUserData().getId())))
                .compose(RxUtil.handleResult());
    }

    /**
     * Needs no local data; the policy id is passed through as an int, not turned into a string.
     */
    public Observable<SelectablePolicyChanelBean> fetchPolicyAndChanel(int policyId) {
        return Observable.defer(() -> mRemoteDataSource.fetchPolicyAndChanel(policyId))
                .compose(RxUtil.handleResult());
    }

    /**
     * User id, policy id and channel id all go out as strings. compose here sits inside the
     * deferred lambda, so the transformer is applied anew on each subscription.
     */
    public Observable<TerminalQueryBean> postPolicyConfirm(int policyId, int chanelId) {
        return Observable.defer(() -> mRemoteDataSource.postPolicyConfirm(String.valueOf(getLocalUserData().getId()),
                String.valueOf(policyId), String.valueOf(chanelId))
                .compose(RxUtil.handleResult()));
    }

    /**
     * The stored user id comes first, then the caller's param, and then page, type and amount as
     * decimal strings in that order.
     */
    public Observable<AgentTerminalBean> requestTerminalList(String param, int page, int type, int amount) {
        return Observable.defer(() -> mRemoteDataSource.requestTerminals(String.valueOf(getLocalUserData().getId()),
                param, String.valueOf(page), String.valueOf(type), String.valueOf(amount)))
                .compose(RxUtil.handleResult());
    }

    /**
     * Paged list of bound terminals for the stored user; page and amount are converted to strings.
     */
    public Observable<MerchantBean> requestBindTerminals(int page, int amount) {
        return Observable.defer(() -> mRemoteDataSource.getMerchantBindTerminals(String.valueOf(getLocalUserData().getId()),
                String.valueOf(page), String.valueOf(amount))
                .compose(RxUtil.handleResult()));
    }

    /**
     * Same paging arguments as requestBindTerminals, but sent to the unbound-terminal request.
     */
    public Observable<MerchantUnbindTerminalBean> requestUnbindTerminals(int page, int amount) {
        return Observable.defer(() -> mRemoteDataSource.fetchUnbindTerminals(String.valueOf(getLocalUserData().getId()),
                String.valueOf(page), String.valueOf(amount))
                .compose(RxUtil.handleResult()));
    }

    /**
     * Sends client type and stored user id; no caller input.
     */
    public Observable<AgentTerminalManageBean> fetchTerminalsInfo() {
        return Observable.defer(() -> mRemoteDataSource.fetchTerminalManageInfo(String.valueOf(getClientType()),
                String.valueOf(getLocalUserData().getId()))).compose(RxUtil.handleResult());
    }

    /**
     * Reads nothing from local data; all three values come from the caller, and the two ints are
     * sent as decimal strings.
     */
    public Observable<AgentChanelDataBean> getChanelData(int param, String chanelNumber, int chanelIsActive) {
        return Observable.defer(() -> mRemoteDataSource.fetchAgentChanelData(String.valueOf(param),
                chanelNumber, String.valueOf(chanelIsActive)).compose(RxUtil.handleResult()));
    }

    public Observable<TerminalChangePriceData> getTerminalChangePriceInfo(String channelId, String channelSnNumber, String channelBodyNumber,
                                                                   String channelIsAgent, String channelModifytype, String channelBrandName,
                                                                   String channelBrandId, String channelBrandType, String editTxt_CloudBrandPrice,
                                                                   String cloudbrand, String editTxt_CloudBrandrate) {
        // Forwards all eleven caller strings unchanged and in the same order; no user id is added.
        return Observable.defer(() -> mRemoteDataSource.fetchTerminalChangePriceInfo(channelId, channelSnNumber, channelBodyNumber,
                channelIsAgent, channelModifytype, channelBrandName, channelBrandId, channelBrandType, editTxt_CloudBrandPrice,
                cloudbrand, editTxt_CloudBrandrate)).compose(RxUtil.handleResult());
    }

    public Observable<RateRange> getUpdateParamsInfo(String userId, String commonTerminalsSN, String terminalBody) {
        // The user id here is supplied by the caller rather than read from the saved login.
        return Observable.defer(() -> mRemoteDataSource.getCloRateRangeInfo(userId, commonTerminalsSN, terminalBody)).compose(RxUtil.handleResult());
    }

    public Observable<Object> getModifyCloParamsInfo(String userId, String sn, String terminalBody, String commonRate) {
        // Typed as Object, so callers get an untyped result and usually care only about success or
        // failure.
        return Observable.defer(() -> mRemoteDataSource.getModifyParInfo(userId, sn, terminalBody, commonRate)).compose(RxUtil.handleResult());
    }

    public Observable<TerminalChangePriceData> getChangePriceRecord(String channelUserId, String terminalSecondType, String terminalTradeType, String takeNumber) {
        // All four values come from the caller; nothing local is added.
        return Observable.defer(() -> mRemoteDataSource.fetchChangePriceRecord(channelUserId, terminalSecondType, terminalTradeType, takeNumber))
                .compose(RxUtil.handleResult());
    }

    public Observable<TerminalDetailData> getTerminalDetailInfo(String userId, String terminalSN, String groupID) {
        // Caller supplies the user id, terminal SN and group id.
        return Observable.defer(() -> mRemoteDataSource.fetchTerminalInfoData(userId, terminalSN, groupID))
                .compose(RxUtil.handleResult());
    }

    public Observable<TerminalChangePriceData> getInvalidRate(String userId, String activity, String minProfit, String maxProfit, String paramSN) {
        // Caller supplies the user id and the profit bounds as strings; no range check is done
        // here.
        return Observable.defer(() -> mRemoteDataSource.fetchInvalidRate(userId, activity, minProfit, maxProfit, paramSN))
                .compose(RxUtil.handleResult());
    }

    public Observable<ChanelMineTerminalBean> queryCondition(String param, String activity, String snCode,
                                                      String startFenPei, String endFenPei, String deviceType,
                                                      String startZhuCe, String endZhuCe, String endActive,
                                                      String startBuChuan, String endBuChuan) {
        // Prepends the stored user id to the caller's search values before forwarding them.
        return Observable.defer(() -> mRemoteDataSource.queryTerminalBySearchCondition(String.valueOf(getLocalUserData().getId()),
                param, activity, endFenPei, deviceType, snCode, startFenPei, startZhuCe, startBuChuan, endBuChuan,
                endZhuCe, endActive)).compose(RxUtil.handleResult());
    }

    public Observable<ChanelMineTerminalBean> getChannelMineTerminalInfo(String param, String contactNumber, String sn, String active) {
        // Uses only caller values; no stored user id is added.
        return Observable.defer(() -> mRemoteDataSource.fetchChannelMineInfoData(param, contactNumber, sn, active))
                .compose(RxUtil.handleResult());
    }

    public Observable<AgentLastPriceDataBean> getLastPriceData() {
        // The only argument is the stored user id.
        return Observable.defer(() -> mRemoteDataSource.fetchAgentLastPriceData(String.valueOf(getLocalUserData().getId())))
                .compose(RxUtil.handleResult());
    }

    public Observable<PaymentGoodsBean> requestPaymentGoodsInfo() {
        // Sends client type and stored user id.
        return Observable.defer(() -> mRemoteDataSource.fetchPaymentGoodsInfo(String.valueOf(getClientType()),
                String.valueOf(getLocalUserData().getId())))
                .compose(RxUtil.handleResult());
    }

    public Observable<WithDrawData> getTakeMoneyInfo(String paramId, String urlParam, String takeType) {
        // Caller supplies every argument.
        return Observable.defer(() -> mRemoteDataSource.fetchTakeMoneyInfoData(paramId, urlParam, takeType))
                .compose(RxUtil.handleResult());
    }

    public Observable<HeXiaoInfo> getHeXiaoInfo(String userId, String serverType, String deductStartPoint, String deductEndPoint, String page) {
        // Caller supplies the user id, the deduction range bounds and the page, all as strings.
        return Observable.defer(() -> mRemoteDataSource.fetchHeXiaoInfoData(userId, serverType, deductStartPoint, deductEndPoint, page))
                .compose(RxUtil.handleResult());
    }

    public Observable<AgentParamBean> queryRateParams(String realationId) {
        // Client type and stored user id come from local data and the relation id from the caller;
        // compose is applied inside the lambda.
        return Observable.defer(() -> mRemoteDataSource.queryRateParams(String.valueOf(getClientType()),
                String.valueOf(getLocalUserData().getId()), realationId).compose(RxUtil.handleResult()));
    }

    public Observable<AgentDeductBean> requestDeductionRecord(int page, int total) {
        // Sends the client type plus page and total as strings; unlike its neighbours it sends no
        // user id.
        return Observable.defer(() -> mRemoteDataSource
                .fetchDeductionRecord(String.valueOf(getClientType()), String.valueOf(page), String.valueOf(total)))
                .compose(RxUtil.handleResult());
    }

    public Observable<MerchantDetailBean> requestMerchantDetail(String merchantId) {
        // Merchant id goes first and the stored user id second.
        return Observable.defer(() -> mRemoteDataSource.requestMerchantDetail(merchantId, String.valueOf(getLocalUserData().getId()))
                .compose(RxUtil.handleResult()));
    }

    public Observable<TaxPointRecordData> getTaxPointRecords(String adminId) {
        // The admin id is supplied by the caller.
        return Observable.defer(() -> mRemoteDataSource.getTaxPointRecords(adminId)).compose(RxUtil.handleResult());
    }

    /**
     * Tags crash reports with the login user name; an empty user name leaves the crash-report user
     * id unchanged.
     */
    public void setBuglyId() {
        if (BUGLY_ID_DEFAULT.equals(CrashReport.getUserId())) {
            String userName = getLocalUserData().getUserName();
            if (!userName.isEmpty()) {
                Timber.i("set bugly id = %s", userName);
                CrashReport.setUserId(userName);
            }
        }
    }

    public Observable<CloudParamData> getCloudParamsInfo(String paramId, String httpParams, String recordType, String bodyType) {
        // Caller supplies all four values.
        return Observable.defer(() -> mRemoteDataSource.fetchCloudParamsData(paramId, httpParams, recordType, bodyType))
                .compose(RxUtil.handleResult());
    }

    public int getCurrentVersion() {
        // Reads the version code from the local source with no remote call.
        return mLocalDataSource.getCurrentVersionCode();
    }

    public Observable<ScreenIncomeBean> requestApi120(String paramId, String urlParam, String snCodeNo, String startTime, String endTime,
                                               String amountId, String pageId, String pageSize) {
        // Forwards the eight caller strings in the same order, including the page id and page size
        // used for paging.
        return Observable.defer(() -> mRemoteDataSource.fetchScreenIncome(paramId, urlParam, snCodeNo, startTime, endTime,
                amountId, pageId, pageSize))
                .compose(RxUtil.handleResult());
    }

    public Observable<CallBackRecordBean> getCallbackInfo(String paramId, String urlParam, String fromTime, String fromInfo, String type, String pageSize) {
        // All six values come from the caller, passed through in order.
        return Observable.defer(() -> mRemoteDataSource.fetchCallbackRecordData(paramId, urlParam, fromTime, fromInfo, type, pageSize))
                .compose(RxUtil.handleResult());
    }

    //回拨查询+自定义设置
    public Observable<Object> doCallbackRequest(String callJiaJiaRatingEight,//顾客回拨费率
                                                      String callRatePriceEleven,//顾客回拨金额
                                                      String callJiaJiaRatingTen,//客服回拨费率
                                                      String callRatePriceTwelve,//客服回拨金额
                                                      String playCallRatingThree,
                                                      String otherCallRatingSix,
                                                      String delayRatingFour,
                                                      String timeCallRateThreeMoni,
                                                      String delayRating) {
        // The nine caller strings are passed through in the same order as declared.
        return Observable.defer(() ->
                mRemoteDataSource.fetchCallbackRequestData(callJiaJiaRatingEight,callRatePriceEleven,callJiaJiaRatingTen,
                        callRatePriceTwelve,playCallRatingThree,otherCallRatingSix,delayRatingFour,timeCallRateThreeMoni,delayRating))
                .compose(RxUtil.handleResult());
    }

    //回拨查询子布局
    public Observable<Object> doCallbackOperate(String delayStartAgian, String delayEndAgian, String isDelayAgains, String delayAgainFlage) {
        // Four caller strings are passed through unchanged.
        return Observable.defer(() -> mRemoteDataSource.fetchCallbackTypeData(delayStartAgian, delayEndAgian, isDelayAgains, delayAgainFlage))
                .compose(RxUtil.handleResult());
    }

    //回拨设置页面查询
    public Observable<CallBackRdDetailBeanPa> getCallbackDetailInfo(String delay_play_type, String delay_play_money, String delay_play_service) {
        // Three caller strings are passed through unchanged.
        return Observable.defer(() -> mRemoteDataSource.fetchCallbackDetailData(delay_play_type, delay_play_money, delay_play_service))
                .compose(RxUtil.handleResult());
    }

    //回拨费率设置
    public Observable<Object> requestApi051(String getHeXiaoPlayMoney,
                                        String getHeXiaoPlayType,
                                        String getHeXiaoPlayPrice,
                                        String getHeXiaoPlayService) {
        // The four values are forwarded unchanged to the remote api_051 request.
        return Observable.defer(() -> mRemoteDataSource.api_051(getHeXiaoPlayMoney,getHeXiaoPlayType,getHeXiaoPlayPrice,getHeXiaoPlayService))
                .compose(RxUtil.handleResult());
    }

    //回拨设置单笔明细例表
    public Observable<CallBackRdDetailBeanPa> requestApi152(String delayEndid, String delayStartid) {
        // The remote call receives the end id before the start id, matching this method's own
        // parameter order.
        return Observable.defer(() -> mRemoteDataSource.api_152(delayEndid, delayStartid))
                .compose(RxUtil.handleResult());
    }

    //回拨设置总记录列表（每日）
    public Observable<CallBackRecordBean> api_150(String typeId, String statusId, String typeNum, String idStatus) {
        // Four caller strings are passed through unchanged.
        return Observable.defer(() -> mRemoteDataSource.api_150(typeId, statusId, typeNum, idStatus))
                .compose(RxUtil.handleResult());
    }
    //回拨设置总记录列表（每月）
    public Observable<CallBackRecordBean> api_151(String typeId, String statusId, String typeNum, String idStatus) {
        // Takes the same four arguments as api_150; only the remote request called differs.
        return Observable.defer(() -> mRemoteDataSource.api_151(typeId, statusId, typeNum, idStatus))
                .compose(RxUtil.handleResult());
    }

    //代理商更新参数修改
    public Observable<Object> setSingleCloParInfo(String userId, String id, String sn, String httpParams) {
        // The user id is supplied by the caller, not read from the saved login.
        return Observable.defer(() -> mRemoteDataSource.setSinleParData(userId, id, sn, httpParams))
                .compose(RxUtil.handleResult());
    }

    //批量参数修改
    public Observable<Object> setPiliangInfo(String userId, String cloudRatingNum, String httpParams, List<CompanyBean> list, String isCloudpayBoolean) {
        // The company list, fourth among this method's parameters, becomes the first argument of
        // the remote call.
        return Observable.defer(() -> mRemoteDataSource.setPiliangData(list, userId, cloudRatingNum, httpParams, isCloudpayBoolean))
                .compose(RxUtil.handleResult());
    }

    //参数修改记录
    public Observable<CloudParRecordBean> getReRecordInfo(String codeNumberId, String snNumber) {
        // Both values come from the caller.
        return Observable.defer(() -> mRemoteDataSource.getCloReRecordInfo(codeNumberId, snNumber))
                .compose(RxUtil.handleResult());
    }

    public Observable<CommonPhoneCodeBean> sendVerificationCode(String phone, String type) {
        // Phone and code type are forwarded; compose sits inside the deferred lambda.
        return Observable.defer(() -> mRemoteDataSource.sendVerificationCode(phone, type)
                .compose(RxUtil.handleResult()));
    }

    public Observable<Object> registerMerchant(String phone, String smsCode) {
        // Forwards the phone and the received SMS code unchanged.
        return Observable.defer(() -> mRemoteDataSource.registerMerchant(phone, smsCode)
                .compose(RxUtil.handleResult()));
    }

    public Observable<ModifyParamsData> getChangePriceModifyParams(String userId, String terminalBrandId, String terminalSn) {
        // Caller supplies the user id, brand id and SN.
        return Observable.defer(() -> mRemoteDataSource.fetchChangePriceModifyParams(userId, terminalBrandId, terminalSn))
                .compose(RxUtil.handleResult());
    }

    public Observable<Object> requestModifyParams(String userId, String id, String sn, String cloudRatingNum, String httpParams) {
        // Caller supplies all five values, including its own user id.
        return Observable.defer(() -> mRemoteDataSource.fetchModifyParamsData(userId, id, sn, cloudRatingNum, httpParams))
                .compose(RxUtil.handleResult());
    }

    public Observable<Object> setAgentFreeRate(String snNumber, String terminalBody, String agentRate, String accountService, List<AgentTerminalRegionBean.SnNumber> unit) {
        // The unit list moves to the front and the stored user id is inserted after snNumber; the
        // remaining values follow in order.
        return Observable.defer(() -> mRemoteDataSource.setAgentFreeRate(unit, snNumber, String.valueOf(getLocalUserData().getId()),
                terminalBody, agentRate, accountService).compose(RxUtil.handleResult()));
    }

    public Observable<SearchTerminalInfo> queryTerminalByNumber(String snNumber) {
        // One-argument overload: stored user id plus a single SN number.
        return Observable.defer(() -> mRemoteDataSource.queryTerminalByNumber(String.valueOf(getLocalUserData().getId()), snNumber)
                .compose(RxUtil.handleResult()));
    }

    public Observable<AgentTerminalRegionBean> queryTerminalListByRange(String num, int page, String startNumber, String amount) {
        // Stored user id first, then the caller's values, with only page converted from int to
        // string.
        return Observable.defer(() -> mRemoteDataSource.queryTerminalListByRange(String.valueOf(getLocalUserData().getId()),
                num, String.valueOf(page), startNumber, amount).compose(RxUtil.handleResult()));
    }

    //商户出款 _ 获取银行信息
    public Observable<CityBankListBean> api068(String... httpParams) {
        // The varargs array is handed over as one array, so the order of its entries is agreed
        // between the caller and the remote source.
        return Observable.defer(() -> mRemoteDataSource.api068(httpParams))
                .compose(RxUtil.handleResult());
    }

    //商户出款 _ 出款
    public Observable<WithdrawRecordBean> requestWithDrawInfo(String... httpParams) {
        // Varargs forwarded as one array, like api068.
        return Observable.defer(() -> mRemoteDataSource.withDrawInfo(httpParams))
                .compose(RxUtil.handleResult());
    }

    //获取活动补贴
    public Observable<SubsidyBean> requestBtInfo(String... httpParams) {
        // Varargs forwarded as one array.
        return Observable.defer(() -> mRemoteDataSource.activitySubsidy(httpParams))
                .compose(RxUtil.handleResult());
    }

    //查询返现记录
    public Observable<FanLiBean> api_140(String... paramsRate) {
        // Varargs forwarded as one array to the remote api_140 request.
        return Observable.defer(() -> mRemoteDataSource.api_140(paramsRate)).compose(RxUtil.handleResult());
    }

    //查询订单记录
    public Observable<OrderInfoBean> api_160(String... paramsRate) {
        // Varargs forwarded as one array to the remote api160 request.
        return Observable.defer(() -> mRemoteDataSource.api160(paramsRate)).compose(RxUtil.handleResult());
    }

    //新增/更新抬头信息
    public Observable<Object> addOrUpdateTaxPoint(String salCodeUserId, String adminId, String salHeadName) {
        // All three values come from the caller, in the same order.
        return Observable.defer(() -> mRemoteDataSource.addOrUpdateTaxPoint(salCodeUserId, adminId,salHeadName))
                .compose(RxUtil.handleResult());
    }

    //查询开户行信息
    public Observable<CityBankListBeanData> api_ls_007(String... httpParams) {
        // Varargs forwarded as one array.
        return Observable.defer(() -> mRemoteDataSource.api_ls_007(httpParams))
                .compose(RxUtil.handleResult());
    }

    /**
     * Three-argument overload of queryTerminalByNumber: stored user id plus an SN start and end
     * and the terminal body.
     */
    public Observable<SearchTerminalInfo> queryTerminalByNumber(String startNumber, String endNumber, String terminalBody) {
        return Observable.defer(() -> mRemoteDataSource.queryTerminalByNumber(String.valueOf(getLocalUserData().getId()),
                startNumber, endNumber, terminalBody).compose(RxUtil.handleResult()));
    }


}
