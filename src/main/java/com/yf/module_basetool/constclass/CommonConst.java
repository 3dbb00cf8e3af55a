/*
 * Holds app-wide constants: date patterns, integer request and result codes, account and image
 * type numbers, a page size, and many string keys. For every key, the string value is what gets
 * matched, never the field name. Most fields are static final compile-time constants, so other
 * classes get a copy built in when they are compiled. SP_ORGCODE, SP_ISSALETYPE, SP_YaJinAlert,
 * both Bugly ids and SP_CHECK_FAILED_CODE are not final and can be reassigned at runtime. Several
 * values differ from their field names: SP_IS_BUY_VIP holds "SP_IS_BY_VIP" and SP_LogonPWD holds
 * "SP_LogonPwd". So renaming a field is harmless, but editing a value changes which entry it
 * addresses.
 */
package com.yf.module_basetool.constclass;

/**
 * 公共常量
 */
public final class CommonConst {

    /**
     * Key strings are compared as exact, case-sensitive text, so "SP_authState" and "SP_AuthState"
     * would name different entries.
     */
    public static final String KEY_BANK_SELECT_TYPE = "KEY_BANK_SELECT_TYPE";
    /**
     * 时间格式
     */
    public static final String DATE_PATTERN_TO_SECOND = "yyyy-MM-dd HH:mm:ss";
    /**
     * 时间格式
     */
    public static final String DATE_PATTERN_TO_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 时间格式
     */
    public static final String DATE_PATTERN_TO_DAY = "yyyy-MM-dd";
    /**
     * 照相请求码
     */
    public static final int CAMERA_RQ_CODE = 777;
    /**
     * 银行请求码
     */
    public static final int BANK_RQ_CODE = 999;

    /**
     * 银行返回码
     */
    public static final int BANK_Result_CODE = 886;
    /**
     * 渠道商返回码
     */
    public static final int CHANEL_RQ_CODE = 888;
    /**
     * 普通用户认证返回码
     */
    public static final int AUTHOR_RESULT_CODE = 222;
    /**
     * 商户拍照请求码
     */
    public static final int MERCHANT_CAMERA_RQ_CODE = 778;

    /**
     * The camera codes 777, 778 and 779 are consecutive and differ from 999, 886, 888, 222, 111
     * and 333, so each code here can be told apart from the others by value alone.
     */
    public static final int MERCHANT_CAMERA_BANK_RQ_CODE = 779;
    /**
     * 提现类型
     */
    public static final int WITHDRAW_TYPE = 111;

    /**
     * 渠道商业务
     */
    public static final String ACTIVITY_TYPE = "activity_type";

    /**
     * 提现结果
     */
    public static final int WITHDRAW_RESULT = 333;
    /**
     * 可提现的金额
     */
    public static final String CAN_WITHDRAW_COIN = "can_withdraw_coin";
    /**
     * 注册类型
     */
    public static final String LOGON_TYPE = "LOGON_TYPE";
    /**
     * 用户
     */
    public static final int LOGON_USER = 1;

    /**
     * 代理
     */
    public static final int LOGON_AGENT = 2;

    /**
     * 销售
     */
    public static final int LOGON_SALE = 3;

    /**
     * 个人认证
     */
    public static final String PERSONAL_AUTHOR = "personal_author";
    /**
     * 个人认证时间
     */
    public static final String PERSONAL_AUTHOR_TIME = "personal_author_time";
    /**
     * 注册省份id
     */
    public static final String REGISTER_PROVINCE_ID = "register_province_id";

    /**
     * 注册城市id
     */
    public static final String REGISTER_CITY_ID = "register_city_id";
    /**
     * 注册区id
     */
    public static final String REGISTER_AREA_ID = "register_area_id";

    /**
     * 注册省份
     */
    public static final String REGISTE_PROVINCE = "register_province";

    /**
     * 注册城市
     */
    public static final String REGISTE_CITY = "register_city";
    /**
     * 注册区
     */
    public static final String REGISTE_AREA = "register_area";
    /**
     * 注册详细地址
     */
    public static final String REGISTE_PROVINCE_ADDRESS = "register_address";
    /**
     * 邀请人手机号
     */
    public static final String SP_INVITATION_CODE = "SP_INVITATION_CODE";
    /**
     * Holds the same text as KEY_NEWS_TYPE, so both names address one and the same key.
     */
    public static final String KEY_CALLBACK_TYPE = "KEY_NEWS_TYPE";

    /**
     * 消息类型
     */
    public static final String KEY_NEWS_TYPE = "KEY_NEWS_TYPE";
    /**
     * 申请来源
     */
    public static final String KEY_TERMINALFROM_TYPE = "KEY_FROM_TYPE";
    /**
     * 申请来源
     */
    public static final String KEY_KAIHU_TYPE = "KEY_KAIHU_TYPE";
    /**
     * Its value carries a "KEY_" prefix that the field name lacks; the value is what is matched.
     */
    public static final String ISQRRATE = "KEY_ISQRRATE";
    /**
     * Final like most keys here, unlike SP_ORGCODE just below, which is a plain static field that
     * any code can reassign.
     */
    public static final String SP_KH_XY_APPLYTYPE = "SP_KH_XY_APPLYTYPE";
    /**
     * 销售org_code
     */
    public static String SP_ORGCODE = "SP_ORGCODE";
    /**
     * 代理等级
     */

    public static final String SP_AGENT_LEVEL = "SP_AGENT_LEVEL";
    /**
     * key-salecode
     */
    public static final String SP_SALE_OPID = "SP_SALE_OPID";
    /**
     * key_saleName
     */
    public static final String SP_SALE_USERNAME = "SP_SALE_USERNAME";
    /**
     * key_saleRealName
     */
    public static final String SP_SALE_REALNAME = "SP_SALE_REALNAME";
    /**
     * key_saleMobile
     */
    public static final String SP_SALE_MOBILE = "SP_SALE_MOBILE";
    /**
     * key_saleEmail
     */
    public static final String SP_SALE_EMAIL = "SP_SALE_EMAIL";
    /**
     * key_saleROLENAME
     */
    public static final String SP_SALE_ROLENAME = "SP_SALE_ROLENAME";
    /**
     * key_SALEORGNAME
     */
    public static final String SP_SALE_ORGNAME = "SP_SALE_ORGNAME";
    /**
     * 商户号
     */
    public static final String SP_CustomerNo = "SP_CUSTOMERNO";


    /**
     * Keeps the field's mixed case, unlike SP_CustomerNo, whose value is the upper-cased
     * "SP_CUSTOMERNO".
     */
    public static final String SP_CustomerId = "SP_CustomerId";

    /**
     * Logon Account
     */
    public static final String SP_LogonMobile = "SP_LogonMobile";

    /**
     * Logon Password
     */
    public static final String SP_LogonPWD = "SP_LogonPwd";
    /**
     * Not final, so it is not a compile-time constant; every reader gets whatever value was last
     * assigned at runtime.
     */
    public static String SP_ISSALETYPE = "SP_ISSALETYPE";
    /**
     * 注册客服手机号
     */

    public static final String SP_CustomerContactPhone = "SP_CustomerContactPhone";
    /**
     * 登录用户token
     */

    public static final String SP_Token = "SP_Token";

    /**
     * 登录用户名
     */

    public static final String SP_USERNAME = "SP_USERNAME";

    /**
     * 用户身份证
     */
    public static final String SP_USER_IDCard = "SP_USER_IdCard";

    /**
     * 备注
     */

    public static final String SP_REMARKNODE = "SP_REMARKNODE";
    /**
     * The next key, SP_AuthState, stores under "SP_authState" with a lower-case a, and
     * SP_AUTHENTICATIONSTATUS further down is yet another separate key.
     */
    public static final String SP_BANK_STATE = "SP_BANK_STATE";
    /**
     * 认证状态
     */

    public static final String SP_AuthState = "SP_authState";
    /**
     * 密码状态
     */

    public static final String SP_PASSWORDSTATUS = "SP_PASSWORDSTATUS";
    /**
     * 审核状态
     */

    public static final String SP_EXAMINE_STATE = "SP_EXAMINE_STATE";

    /**
     * 是否购买vip 2：未购买vip
     */
    public static final String SP_IS_BUY_VIP = "SP_IS_BY_VIP";
    /**
     * 用户是否是黄金VIP/限制蓝牙连接
     */
    public static final String SP_USER_ISVip = "SP_USER_ISVip";
    /**
     * 用户最后一次登录时间
     */
    public static final String SP_USER_LAST_LOGIN_TIME = "sp_user_last_login_time";
    /**
     * 用户认证状态
     */
    public static final String SP_AUTHENTICATIONSTATUS = "SP_AUTHENTICATIONSTATUS";
    /**
     * This flag and the amount key on the next line are separate entries, each read and written on
     * its own.
     */
    public static final String SP_DEVICE_IS_ACT = "SP_DEVICE_IS_ACT";
    public static final String SP_DEVICE_ACT_AMOUNT = "SP_DEVICE_ACT_AMOUNT";
    /**
     * 欠费状态
     */
    public static String SP_YaJinAlert = "SP_YaJinAlert";
    /**
     * 记住密码状态
     */
    public static final String SP_REMEMBER_PWD_STATUS = "SP_REMEMBER_PWD_STATUS";
    /**
     * The value matches the field name exactly, so searching for either finds every use.
     */
    public static final String KEY_TERMINAL_TYPE = "KEY_TERMINAL_TYPE";
    /**
     * 已经缓存二维码
     */
    public static final String SP_QR_URL = "SP_QR_URL";
    /**
     * 政策是否已读
     */
    public static final String SP_POLICY_READ = "SP_POLICY_READ";
    /**
     * 是否为新用户第一次启动APP
     */
    public static final String SP_COMMON_IS_FIRST_START_APP = "COMMON_IS_FIRST_START_APP";

    /**
     * 获取mac
     */
    public static final String SP_GET_MAC = "sp_get_mac";

    /**
     * 获取新版本信息
     */
    public static final String SP_NEW_VERSION_NUM = "sp_new_version_num";

    /**
     * 消息类型
     */
    public static final String COMMON_NEWS_TYPE = "COMMON_NEWS_TYPE";

    /**
     * 消息阅读状态
     */
    public static final String COMMON_NEWS_READ_STATUS = "COMMON_NEWS_READ_STATUS";

    /**
     * 消息详情类型
     */
    public static final String COMMON_NEWS_DETAIL_TYPE = "COMMON_NEWS_DETAIL_TYPE";
    /**
     * 消息详情标题
     */
    public static final String COMMON_NEWS_DETAIL_TITLE = "COMMON_NEWS_DETAIL_TITLE";
    /**
     * Each COMMON_NEWS_DETAIL_* value equals its own name, so these keys cannot collide with one
     * another.
     */
    public static final String COMMON_NEWS_DETAIL_MESSAGE_ID = "COMMON_NEWS_DETAIL_MESSAGE_ID";
    /**
     * 消息详情时间
     */
    public static final String COMMON_NEWS_DETAIL_TIME = "COMMON_NEWS_DETAIL_TIME";

    /**
     * 消息详情
     */
    public static final String COMMON_NEWS_DETAIL = "COMMON_NEWS_DETAIL";
    /**
     * 分页大小默认20
     */
    public static final int RV_PAGE_SIZE = 20;
    /**
     * 一类图片类型 认证客户和法人身份证
     */
    public static final int KEY_IMAGETYPE_ONE =1;
    /**
     * 一类图片类型 认证客银行卡
     */
    public static final int KEY_IMAGETYPE_TWO =2;
    /**
     * 一类图片类型 认证身份证
     */
    public static final int KEY_IMAGETYPE_THREE = 3;
    /**
     * 一类图片类型 认证客户信息
     */
    public static final int KEY_IMAGETYPE_FOUR =4;

    /**
     * 设备是否绑定状态
     */
    public static final String SP_BIND_DEVICE_STATUS = "SP_BIND_DEVICE_STATUS";

    /**
     * Bugly Id _代理
     */
    public static String BUGLY_AGENT_APP_ID = "YOUR_BUGLY_AGENT_APP_ID";

    /**
     * Bugly Id _终端
     */
    public static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 校验失败的返回码
     */
    public static String SP_CHECK_FAILED_CODE = "sp_check_failed_code";

    /**
     * 测试代理id
     */
    public static final String TEST_AGENT_ID = "99999999999";

    /**
     * The value is the upper-cased "CLOUD_RASTATUS", while the field name is mixed case.
     */
    public static final String Cloud_RaStatus = "CLOUD_RASTATUS";

}
