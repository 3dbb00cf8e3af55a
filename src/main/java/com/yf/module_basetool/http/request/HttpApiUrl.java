/*
 * Holds fixed service and page addresses, and builds page addresses from a base taken at
 * construction. BASE_URL is one of the two environment constants, and BASE_IMG_HEAD_URL extends
 * it. An instance keeps the base as text and appends page paths to it, so the base must end with a
 * slash for the paths to land under it.
 */
package com.yf.module_basetool.http.request;

import android.net.Uri;

import okhttp3.HttpUrl;

/**
 * Description:  各种访问地址(h5，app)
 */
public class HttpApiUrl {
    public static final String PRODUCE_URL = "https://mpos-front.paygate.example/" +
            "kpos-api-web-srv/";//正式环境
    public static final String TEST_URL = "http://203.0.113.20:8180/" +
            "kpos-api-web-srv/";//测试服务器地址

    /**
     * Switching environments means changing this one assignment, and BASE_IMG_HEAD_URL is derived
     * from it when the class loads.
     */
    public static final String BASE_URL = PRODUCE_URL;
    public static final String BASE_IMG_HEAD_URL = BASE_URL + "api_078/";

    //隐私协议
    public static final String PRIVACY_POLICY_LINK = "https://app-api.h5portal.example/xpos-app/private-policy.html";
    public static final String SERVICE_AGREEMENT_LINK = "https://app-api.h5portal.example/xpos-api-web-srv/html/agreement.html";//服务协议---商户侧
    public static final String PERSONAL_INFO_LIST_LINK = "https://app-api.h5portal.example/xpos-app/person-info.html";//个人信息清单
    public static final String THIRD_SDK_LIST_LINK = "https://app-api.h5portal.example/xpos-app/app-sdk.html";//第三方清单

    /**
     * 代理商、交易审核http地址
     */
    public static final String BASE_URL2 = "http://203.0.113.10:9002/";


    private String mBaseUrl;

    public HttpApiUrl(HttpUrl httpUrl) {
        // Stored as the full URL text and used as a plain prefix by every method below.
        mBaseUrl = httpUrl.url().toString();
    }

    /**
     * 协议，1=商户，2=代理商
     */
    public String getAgreementProtocol(int meType) {
        // Any value other than 2 shares the merchant page with case 1, so meType 3 also yields
        // html/agreement.html.
        switch (meType) {
            case 1:
            default:
                return mBaseUrl + "html/agreement.html";
            case 2:
                return mBaseUrl + "html/agreement_agt.html";
        }
    }

    /**
     * 代理商/商户使用“代理名称/商户名称”，“代理地址/商户地址”，“代理签名/商户签名”
     */
    public String getElectronicSign(String mercNameorAgentName, String mercAddressOrAgentAddress,
                                    String mercSignatureOrAgentSignature) {
        // The values are inserted percent-encoded, and a null argument becomes the text "null".
        String url = String.format(mBaseUrl + "html/e_agreement.html?mercFullName=%s&mercAddress=%s&signature=%s",
                Uri.encode(mercNameorAgentName), Uri.encode(mercAddressOrAgentAddress), Uri.encode(mercSignatureOrAgentSignature));
        // 能解析时返回规范化后的地址，否则原样返回
        HttpUrl httpUrl = HttpUrl.parse(url);
        // If parsing fails, the unparsed string is still returned, so callers always get text.
        return httpUrl != null ? httpUrl.url().toString() : url;
    }


    /**
     * 个人信息授权
     */
    public String getPersonAuthUrl(){
        // Returned as a template: callers fill the two %s slots, e.g. with String.format, before
        // loading it.
        return   mBaseUrl + "html/dbqAuth.html?username=%s&idcard=%s";
    }
    /**
     * 个人信息授权查看
     */
    public String getPersonAuthUrlViewer(){
        return   mBaseUrl + "html/dbqAuth.html?username=%s&idcard=%s&signTime=%s";
    }
    /**
     * 客户端下载url
     */
    public String getClientDownloadUrl(){
        // Ends with an empty parameter, so the caller appends the invitation code directly.
        return   mBaseUrl + "html/registered.html?InvitationCode=";
    }
}
