/*
 * Maps a Throwable to a ResponseThrowable by testing its type in a fixed order. The first match
 * wins, and anything unmatched becomes UNKNOWN with the message 未知错误. The original throwable is
 * always kept as the cause.
 */
package com.yf.module_basetool.http.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any request failure into a code and a readable message. A backend error (ApiException)
 * keeps the backend's CODE and MSG; local failures get one of the codes below.
 */
public class RetrofitException {

    /** 未知错误 */
    public static final String UNKNOWN = "1000";
    /** 解析错误 */
    public static final String PARSE_ERROR = "1001";
    /** 网络错误 */
    public static final String NETWORK_ERROR = "1002";
    /** 协议出错 */
    public static final String HTTP_ERROR = "1003";
    /** 证书出错 */
    public static final String SSL_ERROR = "1005";

    /**
     * Order matters here. MalformedJsonException, SSLException, SocketTimeoutException,
     * ConnectException and UnknownHostException all extend IOException, so each must be tested
     * before the IOException branch, or it would get the generic network message.
     */
    public static ResponseThrowable retrofitException(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // An ApiException without a code reports UNKNOWN (1000) but keeps its backend message.
            String code = apiException.getCode() != null ? apiException.getCode() : UNKNOWN;
            return new ResponseThrowable(e, code, apiException.getMessage());
        } else if (e instanceof HttpException) {
            // Only the HTTP status goes into the message. For example, a 500 answer gives code
            // 1003 and the message 网络错误（500）.
            return new ResponseThrowable(e, HTTP_ERROR, "网络错误（" + ((HttpException) e).code() + "）");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof SSLException) {
            return new ResponseThrowable(e, SSL_ERROR, "证书验证失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "连接超时，请稍后再试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "连接失败，请检查网络");
        } else if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络异常，请稍后再试");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * The converted failure: {@code code} and {@code message} are what the UI shows or checks.
     */
    public static class ResponseThrowable extends Exception {
        /**
         * One of the constants above, or the backend's own CODE for an ApiException.
         */
        public String code;
        /**
         * Holds the same text passed to super, so it matches getMessage(). NetworkError toasts
         * this field.
         */
        public String message;

        public ResponseThrowable(Throwable throwable, String code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
