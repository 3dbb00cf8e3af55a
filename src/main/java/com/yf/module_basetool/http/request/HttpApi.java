/*
 * Declares each backend call as a Retrofit POST with a single form field carrying the JSON request
 * text. Each returns a cold RxJava Observable of the envelope, typed by the expected BODY bean.
 * Nothing is sent until the Observable is subscribed; each subscription sends its own request, and
 * disposing cancels it. An HTTP status outside 2xx reaches onError as HttpException, and a body
 * that does not fit the declared bean fails in Gson; RetrofitException maps these to 1003 and
 * 1001. HEAD.CODE is not checked here. Paths are case-sensitive, so API_127 and api_126 are
 * distinct.
 */
package com.yf.module_basetool.http.request;

import com.yf.module_bean.agent.AgentDeductBean;
import com.yf.module_bean.agent.PaymentGoodsBean;
import com.yf.module_bean.agent.SelectablePolicyChanelBean;
import com.yf.module_bean.agent.home.AgentChanelDataBean;
import com.yf.module_bean.agent.home.AgentCheckPolicyBean;
import com.yf.module_bean.agent.home.AgentParamBean;
import com.yf.module_bean.agent.home.AgentPullCashBean;
import com.yf.module_bean.agent.home.AgentSelectChanelPolicyBean;
import com.yf.module_bean.agent.home.AgentTerminalBean;
import com.yf.module_bean.agent.home.AgentTerminalManageBean;
import com.yf.module_bean.agent.home.AgentTerminalRegionBean;
import com.yf.module_bean.agent.home.CallBackRdDetailBeanPa;
import com.yf.module_bean.agent.home.CallBackRecordBean;
import com.yf.module_bean.agent.home.ChanelMineTerminalBean;
import com.yf.module_bean.agent.home.CloudParRecordBean;
import com.yf.module_bean.agent.home.CloudParamData;
import com.yf.module_bean.agent.home.HeXiaoInfo;
import com.yf.module_bean.agent.home.MerchantBean;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.agent.home.MerchantCertificationSuccesBean;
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
import com.yf.module_bean.agent.home.TransactionRecordBean;
import com.yf.module_bean.agent.home.WithDrawData;
import com.yf.module_bean.agent.mine.AgentLastPriceDataBean;
import com.yf.module_bean.agent.mine.CashTipBean;
import com.yf.module_bean.generaluser.home.AuthStepTwoBean;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.generaluser.home.CreditCardBean;
import com.yf.module_bean.generaluser.home.LocationResultBean;
import com.yf.module_bean.generaluser.home.MyVipBean;
import com.yf.module_bean.generaluser.home.OrderInfoBean;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;
import com.yf.module_bean.generaluser.home.UserDiscountCouponBean;
import com.yf.module_bean.generaluser.home.UserDiscountRecordBean;
import com.yf.module_bean.generaluser.home.UserHomeBean;
import com.yf.module_bean.generaluser.home.UserQuotaQueryBean;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.module_bean.generaluser.mine.MyTerminalBean;
import com.yf.module_bean.generaluser.mine.UserDeviceActBean;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.module_bean.main.home.UpdateApkBean;
import com.yf.module_bean.main.logon.CommonLogonBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.BankNameBeanData;
import com.yf.module_bean.publicbean.BaseInfoBean;
import com.yf.module_bean.publicbean.CityBankListBean;
import com.yf.module_bean.publicbean.CityBankListBeanData;
import com.yf.module_bean.publicbean.CusModifyLogBean;
import com.yf.module_bean.publicbean.CustomerRabateGradeBean;
import com.yf.module_bean.publicbean.DaiKouBean;
import com.yf.module_bean.publicbean.FanLiBean;
import com.yf.module_bean.publicbean.MCCCods;
import com.yf.module_bean.publicbean.MessageAndNoticeBean;
import com.yf.module_bean.publicbean.MyActivityBean;
import com.yf.module_bean.publicbean.ResultActionBean;
import com.yf.module_bean.publicbean.ShouQuanBean;
import com.yf.module_bean.publicbean.SignInfoBean;
import com.yf.module_bean.publicbean.SubsidyBean;
import com.yf.module_bean.publicbean.UpdateCheckRecordInfo;
import com.yf.module_bean.publicbean.WillFaceIdBean;
import com.yf.module_bean.publicbean.WithdrawRecordBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's endpoints. Each call sends one message, the request map as a JSON object made by
 * ReqMessage, as the form field REQ_MESSAGE, and gets the BaseHttpResultBean envelope back. The
 * path is the method name, relative to the Retrofit base URL. Upload (api_007) sends the file part
 * and the REQ_MESSAGE part as multipart instead.
 */
public interface HttpApi {

    /* ---------------- 商户端接口（presenter 直接调用） ---------------- */

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("api_002")
    Observable<BaseHttpResultBean<CommonPhoneCodeBean>> api_002(@Field("REQ_MESSAGE") String message);

    /**
     * 首页信息（公告、弹窗、活动）
     */
    @FormUrlEncoded
    @POST("api_005")
    Observable<BaseHttpResultBean<UserHomeBean>> api_005(@Field("REQ_MESSAGE") String message);

    /**
     * 商户信息及认证状态
     */
    @FormUrlEncoded
    @POST("api_006")
    Observable<BaseHttpResultBean<FragUserMineBean>> api_006(@Field("REQ_MESSAGE") String message);

    /**
     * 上传图片：文件部分 idPicture，报文部分 REQ_MESSAGE
     */
    @Multipart
    @POST("api_007")
    Observable<BaseHttpResultBean<AuthUploadIDCardBean>> api_007(@Part MultipartBody.Part body,
                                                                 @Part MultipartBody.Part head);

    /**
     * 我的终端
     */
    @FormUrlEncoded
    @POST("api_009")
    Observable<BaseHttpResultBean<MyTerminalBean>> api_009(@Field("REQ_MESSAGE") String message);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("api_012")
    Observable<BaseHttpResultBean<ResultActionBean>> api_012(@Field("REQ_MESSAGE") String message);

    /**
     * 查询银行卡列表
     */
    @FormUrlEncoded
    @POST("api_013")
    Observable<BaseHttpResultBean<CommonSearchSettleCardBean>> api_013(@Field("REQ_MESSAGE") String message);

    /**
     * 删除银行卡
     */
    @FormUrlEncoded
    @POST("api_015")
    Observable<BaseHttpResultBean<ResultActionBean>> api_015(@Field("REQ_MESSAGE") String message);

    /**
     * 绑定结算卡
     */
    @FormUrlEncoded
    @POST("api_016")
    Observable<BaseHttpResultBean<BindingBankCardBean>> api_016(@Field("REQ_MESSAGE") String message);

    /**
     * 交易记录
     */
    @FormUrlEncoded
    @POST("api_022")
    Observable<BaseHttpResultBean<TransactionRecordBean>> api_022(@Field("REQ_MESSAGE") String message);

    /**
     * 我的VIP
     */
    @FormUrlEncoded
    @POST("api_044")
    Observable<BaseHttpResultBean<MyVipBean>> api_044(@Field("REQ_MESSAGE") String message);

    /**
     * 消息/公告已读
     */
    @FormUrlEncoded
    @POST("api_070")
    Observable<BaseHttpResultBean<ResultActionBean>> api_070(@Field("REQ_MESSAGE") String message);

    /**
     * 绑定信用卡验证码
     */
    @FormUrlEncoded
    @POST("api_105")
    Observable<BaseHttpResultBean<CommonPhoneCodeBean>> api_105(@Field("REQ_MESSAGE") String message);

    /**
     * 银行卡列表页地址
     */
    @FormUrlEncoded
    @POST("api_126")
    Observable<BaseHttpResultBean<CreditCardBean>> api_126(@Field("REQ_MESSAGE") String message);

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("API_127")
    Observable<BaseHttpResultBean<UserDiscountCouponBean>> API_127(@Field("REQ_MESSAGE") String message);

    /**
     * 优惠券使用记录
     */
    @FormUrlEncoded
    @POST("API_128")
    Observable<BaseHttpResultBean<UserDiscountRecordBean>> API_128(@Field("REQ_MESSAGE") String message);

    /**
     * 认证失败原因
     */
    @FormUrlEncoded
    @POST("API_129")
    Observable<BaseHttpResultBean<CreditCardBean>> API_129(@Field("REQ_MESSAGE") String message);

    /**
     * 提现信息
     */
    @FormUrlEncoded
    @POST("api_136")
    Observable<BaseHttpResultBean<AgentPullCashBean>> api_136(@Field("REQ_MESSAGE") String message);

    /**
     * 提交提现
     */
    @FormUrlEncoded
    @POST("api_137")
    Observable<BaseHttpResultBean> api_137(@Field("REQ_MESSAGE") String message);

    /**
     * 提现手续费
     */
    @FormUrlEncoded
    @POST("api_138")
    Observable<BaseHttpResultBean<CashTipBean>> api_138(@Field("REQ_MESSAGE") String message);

    /**
     * 注销账户
     */
    @FormUrlEncoded
    @POST("api_145")
    Observable<BaseHttpResultBean> api_145(@Field("REQ_MESSAGE") String message);

    /**
     * 代扣信息
     */
    @FormUrlEncoded
    @POST("api_146")
    Observable<BaseHttpResultBean<DaiKouBean>> api_146(@Field("REQ_MESSAGE") String message);

    /**
     * 终端签约信息
     */
    @FormUrlEncoded
    @POST("api_147")
    Observable<BaseHttpResultBean<SignInfoBean>> api_147(@Field("REQ_MESSAGE") String message);

    /**
     * 提交身份证信息
     */
    @FormUrlEncoded
    @POST("api_161")
    Observable<BaseHttpResultBean<ShouQuanBean>> api_161(@Field("REQ_MESSAGE") String message);

    /**
     * 商户认证资料
     */
    @FormUrlEncoded
    @POST("api_402")
    Observable<BaseHttpResultBean<MerchantCertificationDataBean>> api_402(@Field("REQ_MESSAGE") String message);

    /**
     * 商户信息
     */
    @FormUrlEncoded
    @POST("api_403")
    Observable<BaseHttpResultBean> api_403(@Field("REQ_MESSAGE") String message);

    /**
     * 绑定终端
     */
    @FormUrlEncoded
    @POST("api_404")
    Observable<BaseHttpResultBean<UserDeviceActBean>> api_404(@Field("REQ_MESSAGE") String message);

    /**
     * MCC列表
     */
    @FormUrlEncoded
    @POST("api_405")
    Observable<BaseHttpResultBean<MCCCods>> api_405(@Field("REQ_MESSAGE") String message);

    /**
     * 绑定借记卡
     */
    @FormUrlEncoded
    @POST("api_407")
    Observable<BaseHttpResultBean<BindingBankCardBean>> api_407(@Field("REQ_MESSAGE") String message);

    /**
     * 添加信用卡
     */
    @FormUrlEncoded
    @POST("api_408")
    Observable<BaseHttpResultBean<BindingBankCardBean>> api_408(@Field("REQ_MESSAGE") String message);

    /**
     * 保存定位
     */
    @FormUrlEncoded
    @POST("api_410")
    Observable<BaseHttpResultBean<Object>> api_410(@Field("REQ_MESSAGE") String message);

    /**
     * 查询定位
     */
    @FormUrlEncoded
    @POST("api_411")
    Observable<BaseHttpResultBean<LocationResultBean>> api_411(@Field("REQ_MESSAGE") String message);

    /**
     * 商户认证结果
     */
    @FormUrlEncoded
    @POST("api_412")
    Observable<BaseHttpResultBean<MerchantCertificationSuccesBean>> api_412(@Field("REQ_MESSAGE") String message);

    /**
     * 提交经营信息
     */
    @FormUrlEncoded
    @POST("api_418")
    Observable<BaseHttpResultBean<Object>> api_418(@Field("REQ_MESSAGE") String message);

    /**
     * 省市区
     */
    @FormUrlEncoded
    @POST("api_ls_005")
    Observable<BaseHttpResultBean<ProvinceCityAreaBean>> api_ls_005(@Field("REQ_MESSAGE") String message);

    /**
     * 按名称查询银行
     */
    @FormUrlEncoded
    @POST("api_ls_006")
    Observable<BaseHttpResultBean<BankNameBeanData>> api_ls_006(@Field("REQ_MESSAGE") String message);

    /**
     * 商户状态
     */
    @FormUrlEncoded
    @POST("api_ls_008")
    Observable<BaseHttpResultBean<Object>> api_ls_008(@Field("REQ_MESSAGE") String message);

    /**
     * 个人信息授权
     */
    @FormUrlEncoded
    @POST("api_ls_012")
    Observable<BaseHttpResultBean<ShouQuanBean>> api_ls_012(@Field("REQ_MESSAGE") String message);

    /**
     * 四要素验证
     */
    @FormUrlEncoded
    @POST("api_ls_015")
    Observable<BaseHttpResultBean<AuthStepTwoBean>> api_ls_015(@Field("REQ_MESSAGE") String message);

    /**
     * 账户状态
     */
    @FormUrlEncoded
    @POST("api_ls_016")
    Observable<BaseHttpResultBean<Object>> api_ls_016(@Field("REQ_MESSAGE") String message);

    /**
     * 商户基本信息
     */
    @FormUrlEncoded
    @POST("api_CustomerBasicInfo")
    Observable<BaseHttpResultBean<BaseInfoBean>> api_CustomerBasicInfo(@Field("REQ_MESSAGE") String message);

    /**
     * 我的活动
     */
    @FormUrlEncoded
    @POST("api_customerActivity")
    Observable<BaseHttpResultBean<MyActivityBean>> api_customerActivity(@Field("REQ_MESSAGE") String message);

    /**
     * 返现等级规则
     */
    @FormUrlEncoded
    @POST("customerRabateGrade")
    Observable<BaseHttpResultBean<CustomerRabateGradeBean>> customerRabateGrade(@Field("REQ_MESSAGE") String message);

    /**
     * 意愿核身 faceId
     */
    @FormUrlEncoded
    @POST("getWillFaceId")
    Observable<BaseHttpResultBean<WillFaceIdBean>> getWillFaceId(@Field("REQ_MESSAGE") String message);

    /**
     * 修改经营地址
     */
    @FormUrlEncoded
    @POST("modifyCusBasicInfo")
    Observable<BaseHttpResultBean<Object>> modifyCusBasicInfo(@Field("REQ_MESSAGE") String message);

    /**
     * 地址修改记录
     */
    @FormUrlEncoded
    @POST("queryCusModifyLog")
    Observable<BaseHttpResultBean<CusModifyLogBean>> queryCusModifyLog(@Field("REQ_MESSAGE") String message);

    /**
     * 审核记录
     */
    @FormUrlEncoded
    @POST("requestCheckRecord")
    Observable<BaseHttpResultBean<UpdateCheckRecordInfo>> requestCheckRecord(@Field("REQ_MESSAGE") String message);

    /**
     * 设置默认银行卡
     */
    @FormUrlEncoded
    @POST("api_setDefaultBankCard")
    Observable<BaseHttpResultBean<ResultActionBean>> api_setDefaultBankCard(@Field("REQ_MESSAGE") String message);

    /**
     * 信用卡额度查询
     */
    @FormUrlEncoded
    @POST("api_quotaQuery")
    Observable<BaseHttpResultBean<UserQuotaQueryBean>> api_quotaQuery(@Field("REQ_MESSAGE") String message);

    /**
     * 消息/公告列表
     */
    @FormUrlEncoded
    @POST("api_newsList")
    Observable<BaseHttpResultBean<MessageAndNoticeBean>> api_newsList(@Field("REQ_MESSAGE") String message);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("api_resetPassword")
    Observable<BaseHttpResultBean<Object>> api_resetPassword(@Field("REQ_MESSAGE") String message);

    /* ---------------- RemoteDataSource 使用的接口 ---------------- */

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("fetchNewVersion")
    Observable<BaseHttpResultBean<UpdateApkBean>> fetchNewVersion(@Field("REQ_MESSAGE") String message);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseHttpResultBean<CommonLogonBean>> login(@Field("REQ_MESSAGE") String message);

    /**
     * 查询订单详情
     */
    @FormUrlEncoded
    @POST("api_160")
    Observable<BaseHttpResultBean<OrderInfoBean>> api_160(@Field("REQ_MESSAGE") String message);

    /**
     * 查询返现记录
     */
    @FormUrlEncoded
    @POST("api_140")
    Observable<BaseHttpResultBean<FanLiBean>> api_140(@Field("REQ_MESSAGE") String message);

    /**
     * 活动补贴
     */
    @FormUrlEncoded
    @POST("activitySubsidy")
    Observable<BaseHttpResultBean<SubsidyBean>> activitySubsidy(@Field("REQ_MESSAGE") String message);

    /**
     * 商户出款记录
     */
    @FormUrlEncoded
    @POST("withDrawInfo")
    Observable<BaseHttpResultBean<WithdrawRecordBean>> withDrawInfo(@Field("REQ_MESSAGE") String message);

    /**
     * 查询开户行（支行）
     */
    @FormUrlEncoded
    @POST("api_ls_007")
    Observable<BaseHttpResultBean<CityBankListBeanData>> api_ls_007(@Field("REQ_MESSAGE") String message);

    /**
     * 商户出款 _ 获取银行信息
     */
    @FormUrlEncoded
    @POST("api_068")
    Observable<BaseHttpResultBean<CityBankListBean>> api_068(@Field("REQ_MESSAGE") String message);

    /**
     * 注册验证码
     */
    @FormUrlEncoded
    @POST("sendVerificationCode")
    Observable<BaseHttpResultBean<CommonPhoneCodeBean>> sendVerificationCode(@Field("REQ_MESSAGE") String message);

    /**
     * 商户注册
     */
    @FormUrlEncoded
    @POST("registerMerchant")
    Observable<BaseHttpResultBean<Object>> registerMerchant(@Field("REQ_MESSAGE") String message);

    /* ---------------- 代理商接口（RemoteDataSource） ---------------- */

    @FormUrlEncoded
    @POST("fetchSelectableData")
    Observable<BaseHttpResultBean<AgentSelectChanelPolicyBean>> fetchSelectableData(@Field("REQ_MESSAGE") String message);

    @FormUrlEncoded
    @POST("requestPolicies")
    Observable<BaseHttpResultBean<AgentCheckPolicyBean>> requestPolicies(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as SelectablePolicyChanelBean, which comes from the agent package rather than
     * agent.home like its neighbours. If the JSON has an array where that bean expects an object,
     * Gson fails with JsonSyntaxException, which is reported as PARSE_ERROR (1001).
     */
    @FormUrlEncoded
    @POST("fetchPolicyAndChanel")
    Observable<BaseHttpResultBean<SelectablePolicyChanelBean>> fetchPolicyAndChanel(@Field("REQ_MESSAGE") String message);

    /**
     * The answer BODY is bound as TerminalQueryBean, not a bare status type. Callers read the
     * result through getBODY() and must handle a null BODY when the backend sends none.
     */
    @FormUrlEncoded
    @POST("postPolicyConfirm")
    Observable<BaseHttpResultBean<TerminalQueryBean>> postPolicyConfirm(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as AgentTerminalBean. The path is relative, so Retrofit joins it to the base
     * URL, and that base URL has to end with a slash for Retrofit to accept it.
     */
    @FormUrlEncoded
    @POST("requestTerminals")
    Observable<BaseHttpResultBean<AgentTerminalBean>> requestTerminals(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as MerchantBean, while fetchUnbindTerminals below uses a different bean. Gson
     * skips JSON keys the bean lacks, and leaves bean fields that have no matching key at their
     * defaults.
     */
    @FormUrlEncoded
    @POST("getMerchantBindTerminals")
    Observable<BaseHttpResultBean<MerchantBean>> getMerchantBindTerminals(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as MerchantUnbindTerminalBean. Subscribing to the returned Observable again,
     * for example through retry, sends the request again rather than replaying the first answer.
     */
    @FormUrlEncoded
    @POST("fetchUnbindTerminals")
    Observable<BaseHttpResultBean<MerchantUnbindTerminalBean>> fetchUnbindTerminals(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as AgentTerminalManageBean. Disposing the subscription before the answer
     * arrives cancels the underlying OkHttp call, so no envelope is delivered afterwards.
     */
    @FormUrlEncoded
    @POST("fetchTerminalManageInfo")
    Observable<BaseHttpResultBean<AgentTerminalManageBean>> fetchTerminalManageInfo(@Field("REQ_MESSAGE") String message);

    @FormUrlEncoded
    @POST("fetchAgentChanelData")
    Observable<BaseHttpResultBean<AgentChanelDataBean>> fetchAgentChanelData(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as TerminalChangePriceData, the same bean used by fetchChangePriceRecord and
     * fetchInvalidRate. Adding or renaming a field there changes how all three answers are parsed.
     */
    @FormUrlEncoded
    @POST("fetchTerminalChangePriceInfo")
    Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchTerminalChangePriceInfo(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as RateRange. Gson fills a numeric bean field from a JSON number or numeric
     * string. A non-numeric string, such as "abc" for an int field, fails as JsonSyntaxException
     * and is reported as PARSE_ERROR (1001).
     */
    @FormUrlEncoded
    @POST("getCloRateRangeInfo")
    Observable<BaseHttpResultBean<RateRange>> getCloRateRangeInfo(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is an untyped Object, so Gson yields a LinkedTreeMap for a JSON object, an ArrayList
     * for an array and a Double for any number. For example, a BODY of {"count":3} reads back as a
     * map holding 3.0.
     */
    @FormUrlEncoded
    @POST("getModifyParInfo")
    Observable<BaseHttpResultBean<Object>> getModifyParInfo(@Field("REQ_MESSAGE") String message);

    /**
     * Shares TerminalChangePriceData with fetchTerminalChangePriceInfo and fetchInvalidRate. A
     * field that only this endpoint fills stays at its default in the other two answers.
     */
    @FormUrlEncoded
    @POST("fetchChangePriceRecord")
    Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchChangePriceRecord(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as TerminalDetailData. Exactly one envelope is emitted, followed by
     * onComplete, because each Retrofit Observable carries a single response.
     */
    @FormUrlEncoded
    @POST("fetchTerminalInfoData")
    Observable<BaseHttpResultBean<TerminalDetailData>> fetchTerminalInfoData(@Field("REQ_MESSAGE") String message);

    /**
     * The third user of TerminalChangePriceData. Fields that only the price-info or record answers
     * fill stay null or zero here, because Gson leaves missing keys at the field defaults.
     */
    @FormUrlEncoded
    @POST("fetchInvalidRate")
    Observable<BaseHttpResultBean<TerminalChangePriceData>> fetchInvalidRate(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as ChanelMineTerminalBean, shared with fetchChannelMineInfoData below, so both
     * answers parse through one field layout.
     */
    @FormUrlEncoded
    @POST("queryTerminalBySearchCondition")
    Observable<BaseHttpResultBean<ChanelMineTerminalBean>> queryTerminalBySearchCondition(@Field("REQ_MESSAGE") String message);

    /**
     * The path and method read Channel, while the BODY bean reads Chanel. Gson does not look at
     * class names, only at field names matching JSON keys, so the difference affects nothing but
     * the URL.
     */
    @FormUrlEncoded
    @POST("fetchChannelMineInfoData")
    Observable<BaseHttpResultBean<ChanelMineTerminalBean>> fetchChannelMineInfoData(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as AgentLastPriceDataBean from the agent.mine package. Like every call here it
     * posts one field, so all request parameters live inside the single JSON text.
     */
    @FormUrlEncoded
    @POST("fetchAgentLastPriceData")
    Observable<BaseHttpResultBean<AgentLastPriceDataBean>> fetchAgentLastPriceData(@Field("REQ_MESSAGE") String message);

    @FormUrlEncoded
    @POST("fetchPaymentGoodsInfo")
    Observable<BaseHttpResultBean<PaymentGoodsBean>> fetchPaymentGoodsInfo(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as WithDrawData, which is a different bean from the WithdrawRecordBean of
     * withDrawInfo and the AgentPullCashBean of api_136. The three answers are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("fetchTakeMoneyInfoData")
    Observable<BaseHttpResultBean<WithDrawData>> fetchTakeMoneyInfoData(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as HeXiaoInfo. The Observable type is fixed at declaration, so Retrofit builds
     * the converter for BaseHttpResultBean<HeXiaoInfo> once and reuses it on later calls.
     */
    @FormUrlEncoded
    @POST("fetchHeXiaoInfoData")
    Observable<BaseHttpResultBean<HeXiaoInfo>> fetchHeXiaoInfoData(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as AgentParamBean. Gson sets the bean's fields by reflection, so no setters
     * are needed, but field names must match the JSON keys exactly, case included.
     */
    @FormUrlEncoded
    @POST("queryRateParams")
    Observable<BaseHttpResultBean<AgentParamBean>> queryRateParams(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as AgentDeductBean from the agent package. A JSON null for BODY, or no BODY
     * key at all, gives getBODY() null while getHEAD() is still filled.
     */
    @FormUrlEncoded
    @POST("fetchDeductionRecord")
    Observable<BaseHttpResultBean<AgentDeductBean>> fetchDeductionRecord(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as MerchantDetailBean, which is separate from the MerchantBean of
     * getMerchantBindTerminals. A failed connection reaches onError as ConnectException and is
     * reported as NETWORK_ERROR (1002) with the message 连接失败，请检查网络.
     */
    @FormUrlEncoded
    @POST("requestMerchantDetail")
    Observable<BaseHttpResultBean<MerchantDetailBean>> requestMerchantDetail(@Field("REQ_MESSAGE") String message);

    /**
     * Reads the records as TaxPointRecordData. Writes go through addOrUpdateTaxPoint at the end of
     * this interface; its BODY is an untyped Object, so a write's answer is read from a map.
     */
    @FormUrlEncoded
    @POST("getTaxPointRecords")
    Observable<BaseHttpResultBean<TaxPointRecordData>> getTaxPointRecords(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as CloudParamData, while the history from getCloReRecordInfo uses
     * CloudParRecordBean. An answer that exceeds the OkHttp read timeout arrives as
     * SocketTimeoutException, which maps to 1002 with the message 连接超时，请稍后再试.
     */
    @FormUrlEncoded
    @POST("fetchCloudParamsData")
    Observable<BaseHttpResultBean<CloudParamData>> fetchCloudParamsData(@Field("REQ_MESSAGE") String message);

    /**
     * 屏幕收益（UserRepository.requestApi120）
     */
    @FormUrlEncoded
    @POST("api_120")
    Observable<BaseHttpResultBean<ScreenIncomeBean>> api_120(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is bound as CallBackRecordBean, the same bean as the daily api_150 and monthly api_151
     * lists. The detail calls, fetchCallbackDetailData and api_152, use CallBackRdDetailBeanPa
     * instead.
     */
    @FormUrlEncoded
    @POST("fetchCallbackRecordData")
    Observable<BaseHttpResultBean<CallBackRecordBean>> fetchCallbackRecordData(@Field("REQ_MESSAGE") String message);

    /**
     * 回拨查询+自定义设置
     */
    @FormUrlEncoded
    @POST("fetchCallbackRequestData")
    Observable<BaseHttpResultBean<Object>> fetchCallbackRequestData(@Field("REQ_MESSAGE") String message);

    /**
     * 回拨查询子布局
     */
    @FormUrlEncoded
    @POST("fetchCallbackTypeData")
    Observable<BaseHttpResultBean<Object>> fetchCallbackTypeData(@Field("REQ_MESSAGE") String message);

    /**
     * 回拨设置页面查询
     */
    @FormUrlEncoded
    @POST("fetchCallbackDetailData")
    Observable<BaseHttpResultBean<CallBackRdDetailBeanPa>> fetchCallbackDetailData(@Field("REQ_MESSAGE") String message);

    /**
     * 回拨费率设置
     */
    @FormUrlEncoded
    @POST("api_051")
    Observable<BaseHttpResultBean<Object>> api_051(@Field("REQ_MESSAGE") String message);

    /**
     * 回拨设置单笔明细例表
     */
    @FormUrlEncoded
    @POST("api_152")
    Observable<BaseHttpResultBean<CallBackRdDetailBeanPa>> api_152(@Field("REQ_MESSAGE") String message);

    /**
     * 回拨设置总记录列表（每日）
     */
    @FormUrlEncoded
    @POST("api_150")
    Observable<BaseHttpResultBean<CallBackRecordBean>> api_150(@Field("REQ_MESSAGE") String message);

    /**
     * 回拨设置总记录列表（每月）
     */
    @FormUrlEncoded
    @POST("api_151")
    Observable<BaseHttpResultBean<CallBackRecordBean>> api_151(@Field("REQ_MESSAGE") String message);

    /**
     * 代理商更新参数修改
     */
    @FormUrlEncoded
    @POST("setSinleParData")
    Observable<BaseHttpResultBean<Object>> setSinleParData(@Field("REQ_MESSAGE") String message);

    /**
     * 批量参数修改
     */
    @FormUrlEncoded
    @POST("setPiliangData")
    Observable<BaseHttpResultBean<Object>> setPiliangData(@Field("REQ_MESSAGE") String message);

    /**
     * 参数修改记录
     */
    @FormUrlEncoded
    @POST("getCloReRecordInfo")
    Observable<BaseHttpResultBean<CloudParRecordBean>> getCloReRecordInfo(@Field("REQ_MESSAGE") String message);

    /**
     * Unlike fetchModifyParamsData, which returns an untyped Object, this path binds BODY as
     * ModifyParamsData. Its values are read as fields on the bean rather than by map key.
     */
    @FormUrlEncoded
    @POST("fetchChangePriceModifyParams")
    Observable<BaseHttpResultBean<ModifyParamsData>> fetchChangePriceModifyParams(@Field("REQ_MESSAGE") String message);

    /**
     * BODY is an untyped Object, so a JSON array becomes an ArrayList and a JSON string becomes a
     * String. The caller must check the runtime type before casting, or a ClassCastException
     * follows.
     */
    @FormUrlEncoded
    @POST("fetchModifyParamsData")
    Observable<BaseHttpResultBean<Object>> fetchModifyParamsData(@Field("REQ_MESSAGE") String message);

    /**
     * A write whose answer BODY is an untyped Object. The result is read mainly from HEAD, where
     * CODE "000" marks success. Any BODY arrives as Gson's default map or list.
     */
    @FormUrlEncoded
    @POST("setAgentFreeRate")
    Observable<BaseHttpResultBean<Object>> setAgentFreeRate(@Field("REQ_MESSAGE") String message);

    /**
     * 按终端号查询
     */
    @FormUrlEncoded
    @POST("queryTerminalByNumber")
    Observable<BaseHttpResultBean<SearchTerminalInfo>> queryTerminalByNumber(@Field("REQ_MESSAGE") String message);

    /**
     * 按起止终端号查询
     */
    @FormUrlEncoded
    @POST("queryTerminalByNumberRange")
    Observable<BaseHttpResultBean<SearchTerminalInfo>> queryTerminalByNumberRange(@Field("REQ_MESSAGE") String message);

    /**
     * This is a different call from queryTerminalByNumberRange above: it has its own path and its
     * own BODY bean, AgentTerminalRegionBean instead of SearchTerminalInfo. Swapping the two
     * leaves the answer parsed into the wrong bean.
     */
    @FormUrlEncoded
    @POST("queryTerminalListByRange")
    Observable<BaseHttpResultBean<AgentTerminalRegionBean>> queryTerminalListByRange(@Field("REQ_MESSAGE") String message);

    /**
     * 新增/更新抬头信息
     */
    @FormUrlEncoded
    @POST("addOrUpdateTaxPoint")
    Observable<BaseHttpResultBean<Object>> addOrUpdateTaxPoint(@Field("REQ_MESSAGE") String message);
}
