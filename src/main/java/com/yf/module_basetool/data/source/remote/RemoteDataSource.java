/*
 * Builds the request message for every remote call and hands it to the matching HttpApi method,
 * returning the Observable unsubscribed. Each method passes its arguments to message() as
 * alternating keys and values; message() fills a HashMap and passes it with the context to
 * ReqMessage. The message is built as soon as a method is called, even if the Observable is never
 * subscribed. Renaming a key string here changes what the server receives.
 */
package com.yf.module_basetool.data.source.remote;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.utils.ReqMessage;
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

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Remote calls of UserRepository. Each method puts its arguments into a request map, turns it into
 * the message with ReqMessage (message(...)) and returns the HttpApi call; UserRepository unwraps the answer with
 * RxUtil.handleResult(). The String[] forms take their values by position, as the Javadoc lists.
 */
public class RemoteDataSource {

    /**
     * Used only to build messages through ReqMessage.
     */
    private final Context context;
    private final HttpApi httpApi;

    /**
     * Not annotated for injection, so whoever provides this class constructs it with both
     * dependencies.
     */
    public RemoteDataSource(Context context, HttpApi httpApi) {
        this.context = context;
        this.httpApi = httpApi;
    }

    /** The request message of the given keys and values, in that order (key, value, key, value, ...). */
    private String message(Object... keysAndValues) {
        // A HashMap keeps no insertion order, so the argument order does not fix the order of
        // fields in the map. A repeated key keeps its last value, and null values are stored as
        // given.
        HashMap<String, Object> map = new HashMap<>();
        // Steps two at a time: message("id", "7", "page", "1") yields {id=7, page=1}. An odd count
        // throws ArrayIndexOutOfBoundsException at the last key, and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return ReqMessage.getInstance().message(map, context);
    }

    /**
     * 版本更新
     */
    public Observable<BaseHttpResultBean<UpdateApkBean>> fetchNewVersion(String clientType) {
        // The client type goes out under accountType, as in every other method here that takes
        // one.
        return httpApi.fetchNewVersion(message("accountType", clientType));
    }

    /**
     * 登录，用户名为手机号
     */
    public Observable<BaseHttpResultBean<CommonLogonBean>> login(String clientType, String userName, String pwd) {
        // The user name is sent under mobile and the password under password, both exactly as
        // passed.
        return httpApi.login(message("accountType", clientType, "mobile", userName, "password", pwd));
    }

    public Observable<BaseHttpResultBean<AgentSelectChanelPolicyBean>> fetchSelectableData(String clientType, String id) {
        // Same two keys as requestPolicies, accountType and id; only the HttpApi endpoint differs.
        return httpApi.fetchSelectableData(message("accountType", clientType, "id", id));
    }

    public Observable<BaseHttpResultBean<AgentCheckPolicyBean>> requestPolicies(String clientType, String id) {
        return httpApi.requestPolicies(message("accountType", clientType, "id", id));
    }

    public Observable<BaseHttpResultBean<SelectablePolicyChanelBean>> fetchPolicyAndChanel(int policyId) {
        // The only int argument here; it goes into the map as an Integer, while the other methods
        // pass strings.
        return httpApi.fetchPolicyAndChanel(message("policyId", policyId));
    }

    public Observable<BaseHttpResultBean<TerminalQueryBean>> postPolicyConfirm(String id, String policyId, String chanelId) {
        // id, policyId and chanelId go out exactly as passed, and the answer maps to
        // TerminalQueryBean.
        return httpApi.postPolicyConfirm(message("id", id, "policyId", policyId, "chanelId", chanelId));
    }

    public Observable<BaseHttpResultBean<AgentTerminalBean>> requestTerminals(String id, String param, String page, String type, String amount) {
        // Paged query: page and amount travel as strings, so callers format the numbers
        // themselves.
        return httpApi.requestTerminals(message("id", id, "param", param, "page", page, "type", type, "amount", amount));
    }

    public Observable<BaseHttpResultBean<MerchantBean>> getMerchantBindTerminals(String id, String page, String amount) {
        // Same id, page and amount keys as fetchUnbindTerminals; only the endpoint differs.
        return httpApi.getMerchantBindTerminals(message("id", id, "page", page, "amount", amount));
    }

    public Observable<BaseHttpResultBean<MerchantUnbindTerminalBean>> fetchUnbindTerminals(String id, String page, String amount) {
        return httpApi.fetchUnbindTerminals(message("id", id, "page", page, "amount", amount));
    }

    public Observable<BaseHttpResultBean<AgentTerminalManageBean>> fetchTerminalManageInfo(String clientType, String id) {
        return httpApi.fetchTerminalManageInfo(message("accountType", clientType, "id", id));
    }

    public Observable<BaseHttpResultBean<AgentChanelDataBean>> fetchAgentChanelData(String param, String chanelNumber, String chanelIsActive) {
        // No id is sent; the query is keyed by param, chanelNumber and chanelIsActive only.
        return httpApi.fetchAgentChanelData(message("param", param, "chanelNumber", chanelNumber, "chanelIsActive", chanelIsActive));
    }

    public Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchTerminalChangePriceInfo(String channelId, String channelSnNumber, String channelBodyNumber, String channelIsAgent, String channelModifytype, String channelBrandName, String channelBrandId, String channelBrandType, String cloudBrandPrice, String cloudBrand, String cloudBrandRate) {
        // Eleven values, each under a key with the same name as its parameter; the channel and
        // cloud groups are all passed through unchanged.
        return httpApi.fetchTerminalChangePriceInfo(message("channelId", channelId, "channelSnNumber", channelSnNumber, "channelBodyNumber", channelBodyNumber, "channelIsAgent", channelIsAgent, "channelModifytype", channelModifytype, "channelBrandName", channelBrandName, "channelBrandId", channelBrandId, "channelBrandType", channelBrandType, "cloudBrandPrice", cloudBrandPrice, "cloudBrand", cloudBrand, "cloudBrandRate", cloudBrandRate));
    }

    public Observable<BaseHttpResultBean<RateRange>> getCloRateRangeInfo(String userId, String sn, String terminalBody) {
        // userId goes out under id, not userId; the same holds in several of the terminal calls
        // that follow.
        return httpApi.getCloRateRangeInfo(message("id", userId, "sn", sn, "terminalBody", terminalBody));
    }

    public Observable<BaseHttpResultBean<Object>> getModifyParInfo(String userId, String sn, String terminalBody, String commonRate) {
        // Typed BaseHttpResultBean<Object>, so the answer's data is not mapped to a bean.
        return httpApi.getModifyParInfo(message("id", userId, "sn", sn, "terminalBody", terminalBody, "commonRate", commonRate));
    }

    public Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchChangePriceRecord(String userId, String terminalSecondType, String terminalTradeType, String takeNumber) {
        // userId is sent as id, along with the two terminal type filters and takeNumber.
        return httpApi.fetchChangePriceRecord(message("id", userId, "terminalSecondType", terminalSecondType, "terminalTradeType", terminalTradeType, "takeNumber", takeNumber));
    }

    public Observable<BaseHttpResultBean<TerminalDetailData>> fetchTerminalInfoData(String userId, String sn, String groupId) {
        return httpApi.fetchTerminalInfoData(message("id", userId, "sn", sn, "groupId", groupId));
    }

    public Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchInvalidRate(String userId, String activity, String minProfit, String maxProfit, String sn) {
        // minProfit and maxProfit are sent as given; their order is not checked here.
        return httpApi.fetchInvalidRate(message("id", userId, "activity", activity, "minProfit", minProfit, "maxProfit", maxProfit, "sn", sn));
    }

    /**
     * The values arrive in UserRepository.queryCondition's call order; each goes out under its own key.
     */
    public Observable<BaseHttpResultBean<ChanelMineTerminalBean>> queryTerminalBySearchCondition(String id, String param, String activity, String endFenPei, String deviceType, String snCode, String startFenPei, String startZhuCe, String startBuChuan, String endBuChuan, String endZhuCe, String endActive) {
        // Keys match parameter names one to one, so the caller's argument order must follow this
        // signature. Swapping two String arguments sends each value under the wrong key without
        // any error.
        return httpApi.queryTerminalBySearchCondition(message("id", id, "param", param, "activity", activity, "endFenPei", endFenPei, "deviceType", deviceType, "snCode", snCode, "startFenPei", startFenPei, "startZhuCe", startZhuCe, "startBuChuan", startBuChuan, "endBuChuan", endBuChuan, "endZhuCe", endZhuCe, "endActive", endActive));
    }

    public Observable<BaseHttpResultBean<ChanelMineTerminalBean>> fetchChannelMineInfoData(String param, String contactNumber, String sn, String active) {
        // contactNumber, sn and active filter the channel query alongside param; no id is sent.
        return httpApi.fetchChannelMineInfoData(message("param", param, "contactNumber", contactNumber, "sn", sn, "active", active));
    }

    public Observable<BaseHttpResultBean<AgentLastPriceDataBean>> fetchAgentLastPriceData(String id) {
        return httpApi.fetchAgentLastPriceData(message("id", id));
    }

    public Observable<BaseHttpResultBean<PaymentGoodsBean>> fetchPaymentGoodsInfo(String clientType, String id) {
        // Same accountType-and-id pair as fetchTerminalManageInfo, sent to the payment goods
        // endpoint.
        return httpApi.fetchPaymentGoodsInfo(message("accountType", clientType, "id", id));
    }

    public Observable<BaseHttpResultBean<WithDrawData>> fetchTakeMoneyInfoData(String id, String param, String takeType) {
        // takeType is forwarded with id and param exactly as given.
        return httpApi.fetchTakeMoneyInfoData(message("id", id, "param", param, "takeType", takeType));
    }

    public Observable<BaseHttpResultBean<HeXiaoInfo>> fetchHeXiaoInfoData(String userId, String serverType, String deductStartPoint, String deductEndPoint, String page) {
        // userId is sent as id; deductStartPoint and deductEndPoint are sent as given, and page
        // selects the page.
        return httpApi.fetchHeXiaoInfoData(message("id", userId, "serverType", serverType, "deductStartPoint", deductStartPoint, "deductEndPoint", deductEndPoint, "page", page));
    }

    public Observable<BaseHttpResultBean<AgentParamBean>> queryRateParams(String clientType, String id, String realationId) {
        // realationId is used exactly as written, for both the key and the parameter.
        return httpApi.queryRateParams(message("accountType", clientType, "id", id, "realationId", realationId));
    }

    public Observable<BaseHttpResultBean<AgentDeductBean>> fetchDeductionRecord(String clientType, String page, String total) {
        // No id is sent: the record query carries only accountType, page and total.
        return httpApi.fetchDeductionRecord(message("accountType", clientType, "page", page, "total", total));
    }

    public Observable<BaseHttpResultBean<MerchantDetailBean>> requestMerchantDetail(String merchantId, String id) {
        // Both merchantId and id are sent, under separate keys.
        return httpApi.requestMerchantDetail(message("merchantId", merchantId, "id", id));
    }

    public Observable<BaseHttpResultBean<TaxPointRecordData>> getTaxPointRecords(String adminId) {
        // The only key is adminId.
        return httpApi.getTaxPointRecords(message("adminId", adminId));
    }

    public Observable<BaseHttpResultBean<CloudParamData>> fetchCloudParamsData(String id, String param, String recordType, String bodyType) {
        // recordType and bodyType are sent alongside id and param for the cloud parameter query.
        return httpApi.fetchCloudParamsData(message("id", id, "param", param, "recordType", recordType, "bodyType", bodyType));
    }

    /**
     * 屏幕收益，接口 api_120
     */
    public Observable<BaseHttpResultBean<ScreenIncomeBean>> fetchScreenIncome(String id, String param, String sn, String startTime, String endTime, String amount, String page, String pageSize) {
        // startTime and endTime go out as the strings given; no date parsing happens here.
        return httpApi.api_120(message("id", id, "param", param, "sn", sn, "startTime", startTime, "endTime", endTime, "amount", amount, "page", page, "pageSize", pageSize));
    }

    public Observable<BaseHttpResultBean<CallBackRecordBean>> fetchCallbackRecordData(String id, String param, String fromTime, String fromInfo, String type, String pageSize) {
        // fromTime and fromInfo are forwarded as given, and pageSize is sent without a page key.
        return httpApi.fetchCallbackRecordData(message("id", id, "param", param, "fromTime", fromTime, "fromInfo", fromInfo, "type", type, "pageSize", pageSize));
    }

    /**
     * 回拨查询+自定义设置
     */
    public Observable<BaseHttpResultBean<Object>> fetchCallbackRequestData(String callJiaJiaRatingEight, String callRatePriceEleven, String callJiaJiaRatingTen, String callRatePriceTwelve, String playCallRatingThree, String otherCallRatingSix, String delayRatingFour, String timeCallRateThreeMoni, String delayRating) {
        // Nine settings, each under a key identical to its parameter name; the answer is not
        // mapped to a bean.
        return httpApi.fetchCallbackRequestData(message("callJiaJiaRatingEight", callJiaJiaRatingEight, "callRatePriceEleven", callRatePriceEleven, "callJiaJiaRatingTen", callJiaJiaRatingTen, "callRatePriceTwelve", callRatePriceTwelve, "playCallRatingThree", playCallRatingThree, "otherCallRatingSix", otherCallRatingSix, "delayRatingFour", delayRatingFour, "timeCallRateThreeMoni", timeCallRateThreeMoni, "delayRating", delayRating));
    }

    /**
     * 回拨查询子布局
     */
    public Observable<BaseHttpResultBean<Object>> fetchCallbackTypeData(String delayStartAgian, String delayEndAgian, String isDelayAgains, String delayAgainFlage) {
        // Key strings are literals separate from the parameter names, so renaming a parameter
        // leaves the request unchanged.
        return httpApi.fetchCallbackTypeData(message("delayStartAgian", delayStartAgian, "delayEndAgian", delayEndAgian, "isDelayAgains", isDelayAgains, "delayAgainFlage", delayAgainFlage));
    }

    /**
     * 回拨设置页面查询
     */
    public Observable<BaseHttpResultBean<CallBackRdDetailBeanPa>> fetchCallbackDetailData(String delayPlayType, String delayPlayMoney, String delayPlayService) {
        // Three delayPlay keys; the answer maps to CallBackRdDetailBeanPa, as it does for api_152.
        return httpApi.fetchCallbackDetailData(message("delayPlayType", delayPlayType, "delayPlayMoney", delayPlayMoney, "delayPlayService", delayPlayService));
    }

    /**
     * 回拨费率设置
     */
    public Observable<BaseHttpResultBean<Object>> api_051(String playMoney, String playType, String playPrice, String playService) {
        // Four play keys sent to the endpoint api_051, which has the same name as this method.
        return httpApi.api_051(message("playMoney", playMoney, "playType", playType, "playPrice", playPrice, "playService", playService));
    }

    /**
     * 回拨设置单笔明细例表
     */
    public Observable<BaseHttpResultBean<CallBackRdDetailBeanPa>> api_152(String delayEndId, String delayStartId) {
        // The end id is put before the start id, which makes no difference to the unordered map.
        return httpApi.api_152(message("delayEndId", delayEndId, "delayStartId", delayStartId));
    }

    /**
     * 回拨设置总记录列表（每日）
     */
    public Observable<BaseHttpResultBean<CallBackRecordBean>> api_150(String typeId, String statusId, String typeNum, String idStatus) {
        // Same four keys as api_151; the two differ only in endpoint.
        return httpApi.api_150(message("typeId", typeId, "statusId", statusId, "typeNum", typeNum, "idStatus", idStatus));
    }

    /**
     * 回拨设置总记录列表（每月）
     */
    public Observable<BaseHttpResultBean<CallBackRecordBean>> api_151(String typeId, String statusId, String typeNum, String idStatus) {
        return httpApi.api_151(message("typeId", typeId, "statusId", statusId, "typeNum", typeNum, "idStatus", idStatus));
    }

    /**
     * 代理商更新参数修改
     */
    public Observable<BaseHttpResultBean<Object>> setSinleParData(String userId, String id, String sn, String param) {
        // Unlike most calls here, userId and id go out as two separate keys.
        return httpApi.setSinleParData(message("userId", userId, "id", id, "sn", sn, "param", param));
    }

    /**
     * 批量参数修改
     */
    public Observable<BaseHttpResultBean<Object>> setPiliangData(List<CompanyBean> list, String userId, String cloudRatingNum, String param, String isCloudpay) {
        // The list goes into the map as a List of CompanyBean, not a string, and userId is sent as
        // id. How the list is serialised is left to ReqMessage.
        return httpApi.setPiliangData(message("list", list, "id", userId, "cloudRatingNum", cloudRatingNum, "param", param, "isCloudpay", isCloudpay));
    }

    /**
     * 参数修改记录
     */
    public Observable<BaseHttpResultBean<CloudParRecordBean>> getCloReRecordInfo(String codeNumberId, String sn) {
        // codeNumberId is sent under the key id.
        return httpApi.getCloReRecordInfo(message("id", codeNumberId, "sn", sn));
    }

    /**
     * 注册验证码
     */
    public Observable<BaseHttpResultBean<CommonPhoneCodeBean>> sendVerificationCode(String phone, String type) {
        // phone goes out as mobile, the same key that login and registerMerchant use.
        return httpApi.sendVerificationCode(message("mobile", phone, "type", type));
    }

    /**
     * 商户注册
     */
    public Observable<BaseHttpResultBean<Object>> registerMerchant(String phone, String smsCode) {
        // smsCode is sent under code.
        return httpApi.registerMerchant(message("mobile", phone, "code", smsCode));
    }

    public Observable<BaseHttpResultBean<ModifyParamsData>> fetchChangePriceModifyParams(String userId, String terminalBrandId, String sn) {
        // userId is sent as id, with terminalBrandId and sn.
        return httpApi.fetchChangePriceModifyParams(message("id", userId, "terminalBrandId", terminalBrandId, "sn", sn));
    }

    public Observable<BaseHttpResultBean<Object>> fetchModifyParamsData(String userId, String id, String sn, String cloudRatingNum, String param) {
        // Both userId and id are sent, as in setSinleParData, plus cloudRatingNum.
        return httpApi.fetchModifyParamsData(message("userId", userId, "id", id, "sn", sn, "cloudRatingNum", cloudRatingNum, "param", param));
    }

    public Observable<BaseHttpResultBean<Object>> setAgentFreeRate(List<AgentTerminalRegionBean.SnNumber> snList, String sn, String id, String terminalBody, String agentRate, String accountService) {
        // Carries both the snList object and a single sn string; the list is put into the map as
        // it is.
        return httpApi.setAgentFreeRate(message("snList", snList, "sn", sn, "id", id, "terminalBody", terminalBody, "agentRate", agentRate, "accountService", accountService));
    }

    /**
     * 按终端号查询
     */
    public Observable<BaseHttpResultBean<SearchTerminalInfo>> queryTerminalByNumber(String id, String sn) {
        // Two-argument overload; the four-argument queryTerminalByNumber further down calls a
        // different endpoint, queryTerminalByNumberRange, and the argument count decides which one
        // runs.
        return httpApi.queryTerminalByNumber(message("id", id, "sn", sn));
    }

    public Observable<BaseHttpResultBean<AgentTerminalRegionBean>> queryTerminalListByRange(String id, String num, String page, String startNumber, String amount) {
        // All five values are sent as strings under keys named like their parameters.
        return httpApi.queryTerminalListByRange(message("id", id, "num", num, "page", page, "startNumber", startNumber, "amount", amount));
    }

    /**
     * 商户出款 _ 获取银行信息：[省编码, 市编码, 银行编码]
     */
    public Observable<BaseHttpResultBean<CityBankListBean>> api068(String[] params) {
        // Reads params[0] to params[2]; a shorter array throws ArrayIndexOutOfBoundsException
        // before any request is built, and extra entries are ignored.
        return httpApi.api_068(message("provinceCode", params[0], "cityCode", params[1], "bankCode", params[2]));
    }

    /**
     * 商户出款记录：[客户id, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<WithdrawRecordBean>> withDrawInfo(String[] params) {
        // Position 0 is sent as customerId, 1 as currentPage and 2 as size; activitySubsidy and
        // api_140 use the same layout.
        return httpApi.withDrawInfo(message("customerId", params[0], "currentPage", params[1], "size", params[2]));
    }

    /**
     * 活动补贴：[客户id, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<SubsidyBean>> activitySubsidy(String[] params) {
        // Same three positions and keys as withDrawInfo.
        return httpApi.activitySubsidy(message("customerId", params[0], "currentPage", params[1], "size", params[2]));
    }

    /**
     * 返现记录：[客户id, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<FanLiBean>> api_140(String[] params) {
        // Same three positions and keys again, sent to api_140.
        return httpApi.api_140(message("customerId", params[0], "currentPage", params[1], "size", params[2]));
    }

    /**
     * 订单详情：[订单号]
     */
    public Observable<BaseHttpResultBean<OrderInfoBean>> api160(String[] params) {
        // Only params[0] is read, so a one-element array is enough; an empty array throws.
        return httpApi.api_160(message("orderNo", params[0]));
    }

    /**
     * 新增/更新抬头信息
     */
    public Observable<BaseHttpResultBean<Object>> addOrUpdateTaxPoint(String id, String adminId, String salHeadName) {
        // id and adminId are both sent; salHeadName carries the header name.
        return httpApi.addOrUpdateTaxPoint(message("id", id, "adminId", adminId, "salHeadName", salHeadName));
    }

    /**
     * 开户行（支行）查询：[省编码, 市编码, 银行编码, 关键字, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<CityBankListBeanData>> api_ls_007(String[] params) {
        // Needs six entries: for example {p, c, b, k, "1", "20"} sends page "1" and size "20".
        // Fewer than six entries throw before the call is made.
        return httpApi.api_ls_007(message("provinceCode", params[0], "cityCode", params[1], "bankCode", params[2], "keyword", params[3], "page", params[4], "size", params[5]));
    }

    /**
     * 按起止终端号查询
     */
    public Observable<BaseHttpResultBean<SearchTerminalInfo>> queryTerminalByNumber(String id, String startNumber, String endNumber, String terminalBody) {
        // Same method name as the two-argument query but a different endpoint; four String
        // arguments select this overload.
        return httpApi.queryTerminalByNumberRange(message("id", id, "startNumber", startNumber, "endNumber", endNumber, "terminalBody", terminalBody));
    }
}
