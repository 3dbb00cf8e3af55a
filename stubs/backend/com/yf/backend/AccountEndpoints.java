package com.yf.backend;

import com.google.gson.JsonObject;

/**
 * Account endpoints of the backend stand-in: version check, log in, SMS codes, password reset.
 */
public final class AccountEndpoints {

    private AccountEndpoints() {
    }

    /** The customer fields that a login answer carries in customerInfo. */
    private static final String[] CUSTOMER_INFO = {"customerId", "realName", "mobile", "bindState", "examineState",
            "bankState", "idCard", "depositAmount", "authState", "agreementState", "actnState", "signTime",
            "checkFailedCode"};

    /** The login answer (CommonLogonBean's JSON) for a customer: a new token and customerInfo. */
    public static JsonObject loginAnswer(Store store, JsonObject customer) {
        JsonObject info = new JsonObject();
        for (String field : CUSTOMER_INFO) {
            info.add(field, customer.get(field));
        }
        JsonObject login = new JsonObject();
        login.addProperty("token", "T" + store.nextId() + "-" + customer.get("customerId").getAsString());
        login.add("customerInfo", info);
        login.add("isVip", customer.get("isVip"));
        login.add("isBuyVip", customer.get("isBuyVip"));
        return login;
    }

    static void register(BackendServer server) {
        server.register("fetchNewVersion", request -> {
            JsonObject version = request.store.object("appVersion").deepCopy();
            version.addProperty("url", request.baseUrl + version.remove("file").getAsString());
            return version;
        });
        server.register("login", request -> {
            String mobile = request.required("mobile", "请输入手机号");
            String password = request.required("password", "请输入密码");
            JsonObject customer = request.store.customerByMobile(mobile);
            if (customer == null) throw new BackendServer.ApiError("1001", "该手机号未注册");
            if (!customer.get("password").getAsString().equals(password)) {
                throw new BackendServer.ApiError("1002", "登录密码错误");
            }
            return loginAnswer(request.store, customer);
        });
        server.register("api_002", request -> {
            String mobile = request.required("mobile", "请输入手机号");
            request.store.issueSmsCode(mobile);
            return new JsonObject();
        });
        // forgotten password: the SMS code issued by api_002 for the phone, then the new password twice
        server.register("api_resetPassword", request -> {
            String mobile = request.required("mobile", "请输入手机号");
            JsonObject customer = request.store.customerByMobile(mobile);
            if (customer == null) throw new BackendServer.ApiError("1001", "该手机号未注册");
            String password = request.required("password", "请输入新密码");
            if (!password.equals(request.str("confirmPassword"))) {
                throw new BackendServer.ApiError("1001", "两次输入的密码不一致");
            }
            if (!request.store.checkSmsCode(mobile, request.str("code"))) {
                throw new BackendServer.ApiError("1003", "验证码错误或已失效");
            }
            customer.addProperty("password", password);
            return new JsonObject();
        });
    }
}
