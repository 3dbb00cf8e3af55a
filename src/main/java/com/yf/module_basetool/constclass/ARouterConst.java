package com.yf.module_basetool.constclass;

/**
 * 不可示例化的 arr常量，这里来维护路由分组
 */
public final class ARouterConst {
    /**
     * 普通用户模块
     */
    /*
      存主页的路由分组的常量
     */
    public static final String ARouter_ACT_URL_USER_MAIN = "/user/ActUserMain";
    //绑定设备
    public static final String ARouter_ACT_URL_USER_BIND_DEVICE = "/user/ActUserBindingDevice";
    //商户认证
    public static final String ARouter_ACT_URL_MERCHANT_AUTH = "/user/ActUserMerchantCertification";
    //商户认证状态
    public static final String ARouter_ACT_URL_MERCHANT_STATE = "/user/MerchantCertificationStateActivity";
    //鉴定银行卡
    public static final String ARouter_ACT_URL_USER_BANKCARD_VALID = "/user/ActUserCreditCardValidate";

    /**
     * 公共模块
     */

    //注册
    public static final String ARouter_ACT_URL_COMMON_REGISTER = "/common/ActCommonRegister";
    //登录
    public static final String ARouter_ACT_URL_COMMON_LOGON = "/common/ActCommonLogon";
    //设置账户信息
    public static final String ARouter_ACT_URL_COMMON_SETTING = "/common/ActCommonSetting";
    //修改登录密码
    public static final String ARouter_ACT_URL_COMMOM_UPDATE_PWD = "/common/ActCommonUpdatePassword";
    //消息列表
    public static final String ARouter_ACT_URL_COMMOM_NEWS = "/common/ActCommonNews";
    //消息详情
    public static final String ARouter_ACT_URL_COMMOM_NEWS_DETAIL = "/common/ActCommonNewsDetail";
    //忘记密码
    public static final String ARouter_ACT_URL_COMMOM_FORGET_PWD = "/common/ActCommonForgetPassword";
    //添加银行卡资质信息
    public static final String ARouter_ACT_URL_COMMOM_BANK_CARD = "/common/ActCommonBankCard";
    //添加银行卡
    public static final String ARouter_ACT_URL_COMMOM_BANK_CARD_ADD = "/common/ActCommonBankCardAdd";
    //银行卡来源
    public static final String ARouter_ACT_URL_COMMOM_BANK_CARD_SOURCE = "/common/ActCommonBankCardSource";
    //认证
    public static final String ARouter_ACT_URL_COMMOM_AUTH = "/common/ActCommonAuth";
    //认证进度/结果
    public static final String ARouter_ACT_URL_COMMON_AUTH_RESULT = "/common/ActCommonAuthProgress";
    //查询支行
    public static final String ARouter_ACT_URL_COMMOM_BRANCH_BANK = "/common/SelectBranchBankActivity";


    /**
     * 代理模块
     */
    //代理登录后 相应的首页
    public static final String ARouter_ACT_URL_AGENT_MAIN = "/agent/ActAgentMain";
    //兑换
    public static final String ARouter_ACT_URL_AGENT_HEXIAO = "/agent/HeXiao";
    //兑换 对应的详情页
    public static final String ARouter_ACT_URL_AGENT_HEXIAO_DETAIL = "/agent/HeXiaoDetail";
    //来电捕获
    public static final String ARouter_ACT_URL_AGENT_CALLBACK_RECOD = "/agent/CallBackRecord";
    //来电捕获详情
    public static final String ARouter_ACT_URL_AGENT_CALLBACK_DETAIL = "/agent/CallBackDETAIL";
    //调价Search  调整商户的价格
    public static final String ARouter_ACT_URL_AGENT_SEARCH_RESULT = "/agent/SearchResult";
    //调价渠道商户
    public static final String ARouter_ACT_URL_AGENT_CHANNEL_MINE_TERMINAL = "/agent/Channel_Mine_Terminal";
    //调价记录
    public static final String ARouter_ACT_URL_AGENT_CHANGEPRICE_RECORD = "/agent/ChangePrice_Record";
    //调价详情
    public static final String ARouter_ACT_URL_AGENT_CHANGEPRICE_DETAIL = "/agent/ChangePrice_Detail";

    //商户调价列表
    public static final String ARouter_ACT_URL_AGENT_TERMINAL_CHANGEPRICE = "/agent/TerminalChangePrice";
    //商户调价筛选
    public static final String ARouter_ACT_URL_AGENT_SCREEN_CHANGEPRICE = "/agent/Screen_ChangePrice";
    // 商户调价搜索结果
    public static final String ARouter_ACT_URL_AGENT_SEARCH_CHANGEPRICE_RESULT = "/agent/SearchChangePriceResult";

    //失效费率设置
    public static final String ARouter_ACT_URL_AGENT_INVALID_RATE = "/agent/Invalid_Rate";
    //动态详情
    public static final String ARouter_ACT_URL_AGENT_TERMINAL_DETAIL = "/agent/Terminal_Detail";
    //床前明月光
    public static final String ARouter_ACT_URL_AGENT_LASTPRICE = "/agent/ActAgentLastPrice";
    //床前明月光观察详情
    public static final String ARouter_ACT_URL_AGENT_LASTPRICE_OBSERVE_DETAIL = "/agent/LastPrice_Observe_Detail";
    //安心学习课堂
    public static final String ARouter_ACT_URL_AGENT_STUDY_LESSON = "/agent/StudyLesson";
    //来电录音（版本号/重点用户）
    public static final String ARouter_ACT_URL_AGENT_TERMINAL_CALLBACK = "/agent/TerminalCallBackActivity";
    //提现记录
    public static final String ARouter_ACT_URL_AGENT_TAKEMONEY_RECORD = "/agent/TakeMoneyRecord";
}
