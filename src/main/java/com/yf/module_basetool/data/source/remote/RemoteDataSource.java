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
 * the message with ReqMessage and returns the HttpApi call; UserRepository unwraps the answer with
 * RxUtil.handleResult(). The String[] forms take their values by position, as the Javadoc lists.
 */
public class RemoteDataSource {

    private final Context context;
    private final HttpApi httpApi;

    public RemoteDataSource(Context context, HttpApi httpApi) {
        this.context = context;
        this.httpApi = httpApi;
    }

    /**
     * 版本更新
     */
    public Observable<BaseHttpResultBean<UpdateApkBean>> fetchNewVersion(String clientType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchNewVersion(message);
    }

    /**
     * 登录，用户名为手机号
     */
    public Observable<BaseHttpResultBean<CommonLogonBean>> login(String clientType, String userName, String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        map.put("mobile", userName);
        map.put("password", pwd);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.login(message);
    }

    public Observable<BaseHttpResultBean<AgentSelectChanelPolicyBean>> fetchSelectableData(String clientType, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        map.put("id", id);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchSelectableData(message);
    }

    public Observable<BaseHttpResultBean<AgentCheckPolicyBean>> requestPolicies(String clientType, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        map.put("id", id);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.requestPolicies(message);
    }

    public Observable<BaseHttpResultBean<SelectablePolicyChanelBean>> fetchPolicyAndChanel(int policyId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("policyId", policyId);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchPolicyAndChanel(message);
    }

    public Observable<BaseHttpResultBean<TerminalQueryBean>> postPolicyConfirm(String id, String policyId, String chanelId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("policyId", policyId);
        map.put("chanelId", chanelId);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.postPolicyConfirm(message);
    }

    public Observable<BaseHttpResultBean<AgentTerminalBean>> requestTerminals(String id, String param, String page, String type, String amount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("param", param);
        map.put("page", page);
        map.put("type", type);
        map.put("amount", amount);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.requestTerminals(message);
    }

    public Observable<BaseHttpResultBean<MerchantBean>> getMerchantBindTerminals(String id, String page, String amount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        map.put("amount", amount);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.getMerchantBindTerminals(message);
    }

    public Observable<BaseHttpResultBean<MerchantUnbindTerminalBean>> fetchUnbindTerminals(String id, String page, String amount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        map.put("amount", amount);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchUnbindTerminals(message);
    }

    public Observable<BaseHttpResultBean<AgentTerminalManageBean>> fetchTerminalManageInfo(String clientType, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        map.put("id", id);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchTerminalManageInfo(message);
    }

    public Observable<BaseHttpResultBean<AgentChanelDataBean>> fetchAgentChanelData(String param, String chanelNumber, String chanelIsActive) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("param", param);
        map.put("chanelNumber", chanelNumber);
        map.put("chanelIsActive", chanelIsActive);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchAgentChanelData(message);
    }

    public Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchTerminalChangePriceInfo(String channelId, String channelSnNumber, String channelBodyNumber, String channelIsAgent, String channelModifytype, String channelBrandName, String channelBrandId, String channelBrandType, String cloudBrandPrice, String cloudBrand, String cloudBrandRate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("channelSnNumber", channelSnNumber);
        map.put("channelBodyNumber", channelBodyNumber);
        map.put("channelIsAgent", channelIsAgent);
        map.put("channelModifytype", channelModifytype);
        map.put("channelBrandName", channelBrandName);
        map.put("channelBrandId", channelBrandId);
        map.put("channelBrandType", channelBrandType);
        map.put("cloudBrandPrice", cloudBrandPrice);
        map.put("cloudBrand", cloudBrand);
        map.put("cloudBrandRate", cloudBrandRate);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchTerminalChangePriceInfo(message);
    }

    public Observable<BaseHttpResultBean<RateRange>> getCloRateRangeInfo(String userId, String sn, String terminalBody) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("sn", sn);
        map.put("terminalBody", terminalBody);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.getCloRateRangeInfo(message);
    }

    public Observable<BaseHttpResultBean<Object>> getModifyParInfo(String userId, String sn, String terminalBody, String commonRate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("sn", sn);
        map.put("terminalBody", terminalBody);
        map.put("commonRate", commonRate);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.getModifyParInfo(message);
    }

    public Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchChangePriceRecord(String userId, String terminalSecondType, String terminalTradeType, String takeNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("terminalSecondType", terminalSecondType);
        map.put("terminalTradeType", terminalTradeType);
        map.put("takeNumber", takeNumber);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchChangePriceRecord(message);
    }

    public Observable<BaseHttpResultBean<TerminalDetailData>> fetchTerminalInfoData(String userId, String sn, String groupId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("sn", sn);
        map.put("groupId", groupId);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchTerminalInfoData(message);
    }

    public Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchInvalidRate(String userId, String activity, String minProfit, String maxProfit, String sn) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("activity", activity);
        map.put("minProfit", minProfit);
        map.put("maxProfit", maxProfit);
        map.put("sn", sn);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchInvalidRate(message);
    }

    /**
     * The values arrive in UserRepository.queryCondition's call order; each goes out under its own key.
     */
    public Observable<BaseHttpResultBean<ChanelMineTerminalBean>> queryTerminalBySearchCondition(String id, String param, String activity, String endFenPei, String deviceType, String snCode, String startFenPei, String startZhuCe, String startBuChuan, String endBuChuan, String endZhuCe, String endActive) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("param", param);
        map.put("activity", activity);
        map.put("endFenPei", endFenPei);
        map.put("deviceType", deviceType);
        map.put("snCode", snCode);
        map.put("startFenPei", startFenPei);
        map.put("startZhuCe", startZhuCe);
        map.put("startBuChuan", startBuChuan);
        map.put("endBuChuan", endBuChuan);
        map.put("endZhuCe", endZhuCe);
        map.put("endActive", endActive);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.queryTerminalBySearchCondition(message);
    }

    public Observable<BaseHttpResultBean<ChanelMineTerminalBean>> fetchChannelMineInfoData(String param, String contactNumber, String sn, String active) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("param", param);
        map.put("contactNumber", contactNumber);
        map.put("sn", sn);
        map.put("active", active);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchChannelMineInfoData(message);
    }

    public Observable<BaseHttpResultBean<AgentLastPriceDataBean>> fetchAgentLastPriceData(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchAgentLastPriceData(message);
    }

    public Observable<BaseHttpResultBean<PaymentGoodsBean>> fetchPaymentGoodsInfo(String clientType, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        map.put("id", id);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchPaymentGoodsInfo(message);
    }

    public Observable<BaseHttpResultBean<WithDrawData>> fetchTakeMoneyInfoData(String id, String param, String takeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("param", param);
        map.put("takeType", takeType);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchTakeMoneyInfoData(message);
    }

    public Observable<BaseHttpResultBean<HeXiaoInfo>> fetchHeXiaoInfoData(String userId, String serverType, String deductStartPoint, String deductEndPoint, String page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("serverType", serverType);
        map.put("deductStartPoint", deductStartPoint);
        map.put("deductEndPoint", deductEndPoint);
        map.put("page", page);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchHeXiaoInfoData(message);
    }

    public Observable<BaseHttpResultBean<AgentParamBean>> queryRateParams(String clientType, String id, String realationId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        map.put("id", id);
        map.put("realationId", realationId);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.queryRateParams(message);
    }

    public Observable<BaseHttpResultBean<AgentDeductBean>> fetchDeductionRecord(String clientType, String page, String total) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountType", clientType);
        map.put("page", page);
        map.put("total", total);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchDeductionRecord(message);
    }

    public Observable<BaseHttpResultBean<MerchantDetailBean>> requestMerchantDetail(String merchantId, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("id", id);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.requestMerchantDetail(message);
    }

    public Observable<BaseHttpResultBean<TaxPointRecordData>> getTaxPointRecords(String adminId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("adminId", adminId);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.getTaxPointRecords(message);
    }

    public Observable<BaseHttpResultBean<CloudParamData>> fetchCloudParamsData(String id, String param, String recordType, String bodyType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("param", param);
        map.put("recordType", recordType);
        map.put("bodyType", bodyType);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchCloudParamsData(message);
    }

    /**
     * 屏幕收益，接口 api_120
     */
    public Observable<BaseHttpResultBean<ScreenIncomeBean>> fetchScreenIncome(String id, String param, String sn, String startTime, String endTime, String amount, String page, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("param", param);
        map.put("sn", sn);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("amount", amount);
        map.put("page", page);
        map.put("pageSize", pageSize);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_120(message);
    }

    public Observable<BaseHttpResultBean<CallBackRecordBean>> fetchCallbackRecordData(String id, String param, String fromTime, String fromInfo, String type, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("param", param);
        map.put("fromTime", fromTime);
        map.put("fromInfo", fromInfo);
        map.put("type", type);
        map.put("pageSize", pageSize);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchCallbackRecordData(message);
    }

    /**
     * 回拨查询+自定义设置
     */
    public Observable<BaseHttpResultBean<Object>> fetchCallbackRequestData(String callJiaJiaRatingEight, String callRatePriceEleven, String callJiaJiaRatingTen, String callRatePriceTwelve, String playCallRatingThree, String otherCallRatingSix, String delayRatingFour, String timeCallRateThreeMoni, String delayRating) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("callJiaJiaRatingEight", callJiaJiaRatingEight);
        map.put("callRatePriceEleven", callRatePriceEleven);
        map.put("callJiaJiaRatingTen", callJiaJiaRatingTen);
        map.put("callRatePriceTwelve", callRatePriceTwelve);
        map.put("playCallRatingThree", playCallRatingThree);
        map.put("otherCallRatingSix", otherCallRatingSix);
        map.put("delayRatingFour", delayRatingFour);
        map.put("timeCallRateThreeMoni", timeCallRateThreeMoni);
        map.put("delayRating", delayRating);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchCallbackRequestData(message);
    }

    /**
     * 回拨查询子布局
     */
    public Observable<BaseHttpResultBean<Object>> fetchCallbackTypeData(String delayStartAgian, String delayEndAgian, String isDelayAgains, String delayAgainFlage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("delayStartAgian", delayStartAgian);
        map.put("delayEndAgian", delayEndAgian);
        map.put("isDelayAgains", isDelayAgains);
        map.put("delayAgainFlage", delayAgainFlage);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchCallbackTypeData(message);
    }

    /**
     * 回拨设置页面查询
     */
    public Observable<BaseHttpResultBean<CallBackRdDetailBeanPa>> fetchCallbackDetailData(String delayPlayType, String delayPlayMoney, String delayPlayService) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("delayPlayType", delayPlayType);
        map.put("delayPlayMoney", delayPlayMoney);
        map.put("delayPlayService", delayPlayService);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchCallbackDetailData(message);
    }

    /**
     * 回拨费率设置
     */
    public Observable<BaseHttpResultBean<Object>> api_051(String playMoney, String playType, String playPrice, String playService) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("playMoney", playMoney);
        map.put("playType", playType);
        map.put("playPrice", playPrice);
        map.put("playService", playService);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_051(message);
    }

    /**
     * 回拨设置单笔明细例表
     */
    public Observable<BaseHttpResultBean<CallBackRdDetailBeanPa>> api_152(String delayEndId, String delayStartId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("delayEndId", delayEndId);
        map.put("delayStartId", delayStartId);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_152(message);
    }

    /**
     * 回拨设置总记录列表（每日）
     */
    public Observable<BaseHttpResultBean<CallBackRecordBean>> api_150(String typeId, String statusId, String typeNum, String idStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("statusId", statusId);
        map.put("typeNum", typeNum);
        map.put("idStatus", idStatus);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_150(message);
    }

    /**
     * 回拨设置总记录列表（每月）
     */
    public Observable<BaseHttpResultBean<CallBackRecordBean>> api_151(String typeId, String statusId, String typeNum, String idStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("statusId", statusId);
        map.put("typeNum", typeNum);
        map.put("idStatus", idStatus);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_151(message);
    }

    /**
     * 代理商更新参数修改
     */
    public Observable<BaseHttpResultBean<Object>> setSinleParData(String userId, String id, String sn, String param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("id", id);
        map.put("sn", sn);
        map.put("param", param);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.setSinleParData(message);
    }

    /**
     * 批量参数修改
     */
    public Observable<BaseHttpResultBean<Object>> setPiliangData(List<CompanyBean> list, String userId, String cloudRatingNum, String param, String isCloudpay) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("id", userId);
        map.put("cloudRatingNum", cloudRatingNum);
        map.put("param", param);
        map.put("isCloudpay", isCloudpay);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.setPiliangData(message);
    }

    /**
     * 参数修改记录
     */
    public Observable<BaseHttpResultBean<CloudParRecordBean>> getCloReRecordInfo(String codeNumberId, String sn) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", codeNumberId);
        map.put("sn", sn);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.getCloReRecordInfo(message);
    }

    /**
     * 注册验证码
     */
    public Observable<BaseHttpResultBean<CommonPhoneCodeBean>> sendVerificationCode(int phone, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", type);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.sendVerificationCode(message);
    }

    /**
     * 商户注册
     */
    public Observable<BaseHttpResultBean<Object>> registerMerchant(String phone, String smsCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", smsCode);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.registerMerchant(message);
    }

    public Observable<BaseHttpResultBean<ModifyParamsData>> fetchChangePriceModifyParams(String userId, String terminalBrandId, String sn) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("terminalBrandId", terminalBrandId);
        map.put("sn", sn);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchChangePriceModifyParams(message);
    }

    public Observable<BaseHttpResultBean<Object>> fetchModifyParamsData(String userId, String id, String sn, String cloudRatingNum, String param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("id", id);
        map.put("sn", sn);
        map.put("cloudRatingNum", cloudRatingNum);
        map.put("param", param);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.fetchModifyParamsData(message);
    }

    public Observable<BaseHttpResultBean<Object>> setAgentFreeRate(List<AgentTerminalRegionBean.SnNumber> snList, String sn, String id, String terminalBody, String agentRate, String accountService) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("snList", snList);
        map.put("sn", sn);
        map.put("id", id);
        map.put("terminalBody", terminalBody);
        map.put("agentRate", agentRate);
        map.put("accountService", accountService);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.setAgentFreeRate(message);
    }

    /**
     * 按终端号查询
     */
    public Observable<BaseHttpResultBean<SearchTerminalInfo>> queryTerminalByNumber(String id, String sn) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("sn", sn);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.queryTerminalByNumber(message);
    }

    public Observable<BaseHttpResultBean<AgentTerminalRegionBean>> queryTerminalListByRange(String id, String num, String page, String startNumber, String amount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("num", num);
        map.put("page", page);
        map.put("startNumber", startNumber);
        map.put("amount", amount);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.queryTerminalListByRange(message);
    }

    /**
     * 商户出款 _ 获取银行信息：[省编码, 市编码, 银行编码]
     */
    public Observable<BaseHttpResultBean<CityBankListBean>> api068(String[] params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("provinceCode", params[0]);
        map.put("cityCode", params[1]);
        map.put("bankCode", params[2]);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_068(message);
    }

    /**
     * 商户出款记录：[客户id, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<WithdrawRecordBean>> withDrawInfo(String[] params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", params[0]);
        map.put("currentPage", params[1]);
        map.put("size", params[2]);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.withDrawInfo(message);
    }

    /**
     * 活动补贴：[客户id, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<SubsidyBean>> activitySubsidy(String[] params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", params[0]);
        map.put("currentPage", params[1]);
        map.put("size", params[2]);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.activitySubsidy(message);
    }

    /**
     * 返现记录：[客户id, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<FanLiBean>> api_140(String[] params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", params[0]);
        map.put("currentPage", params[1]);
        map.put("size", params[2]);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_140(message);
    }

    /**
     * 订单详情：[订单号]
     */
    public Observable<BaseHttpResultBean<OrderInfoBean>> api160(String[] params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", params[0]);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_160(message);
    }

    /**
     * 新增/更新抬头信息
     */
    public Observable<BaseHttpResultBean<Object>> addOrUpdateTaxPoint(String id, String adminId, String salHeadName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("adminId", adminId);
        map.put("salHeadName", salHeadName);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.addOrUpdateTaxPoint(message);
    }

    /**
     * 开户行（支行）查询：[省编码, 市编码, 银行编码, 关键字, 页码, 每页条数]
     */
    public Observable<BaseHttpResultBean<CityBankListBeanData>> api_ls_007(String[] params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("provinceCode", params[0]);
        map.put("cityCode", params[1]);
        map.put("bankCode", params[2]);
        map.put("keyword", params[3]);
        map.put("page", params[4]);
        map.put("size", params[5]);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.api_ls_007(message);
    }

    /**
     * 按起止终端号查询
     */
    public Observable<BaseHttpResultBean<SearchTerminalInfo>> queryTerminalByNumber(String id, String startNumber, String endNumber, String terminalBody) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("startNumber", startNumber);
        map.put("endNumber", endNumber);
        map.put("terminalBody", terminalBody);
        String message = ReqMessage.getInstance().message(map, context);
        return httpApi.queryTerminalByNumberRange(message);
    }
}
