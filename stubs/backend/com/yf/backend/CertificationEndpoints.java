package com.yf.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Merchant certification (issue 9) endpoints of the backend stand-in. Data (seed-certification.json):
 * "certifications", one record per customer with what the steps submitted (ID card, merchant
 * info, MCC, alipay state, fail reason); "mccCodes"; "reviewRules" {idCard, examineState,
 * reason, checkFailedCode}: the review's outcome for an ID number (default: approved). The
 * settlement card is the customer's default type-1 card in "bankCards" (the cards area's data).
 * examineState: 0 new, 2 merchant info given, 3 card bound, 4 in review (the review ends
 * REVIEW_MILLIS after the submit), 5 manual review, 10 failed, 1 certified.
 */
final class CertificationEndpoints {

    /** How long the automatic review of a submitted certification takes. */
    static final long REVIEW_MILLIS = 1500;

    private static final Timer REVIEWS = new Timer("certification-review", true);

    /** The fields of the settlement card that the certification data carries. */
    private static final String[] CARD_FIELDS = {"account", "bankName", "bankMobile", "bankCity", "bankCityCode",
            "bankProvince", "bankProvinceCode", "bankbranchName", "paybankNo", "isPublicAcc", "kposBankFrontPath",
            "kposBankOpenPermitPath"};

    private CertificationEndpoints() {
    }

    static void register(BackendServer server) {
        server.register("api_402", request -> {
            JsonObject customer = request.customer("customerId");
            JsonObject data = record(request.store, customer).deepCopy();
            for (String internal : new String[]{"verifiedAccount", "failReason", "alipayState", "alipayFailReason"}) {
                data.remove(internal);
            }
            for (String key : new String[]{"examineState", "realName", "idCard", "mobile"}) {
                data.add(key, customer.get(key));
            }
            JsonObject card = settlementCard(request.store, customer);
            if (card != null) {
                for (String key : CARD_FIELDS) {
                    if (card.has(key)) data.add(key, card.get(key));
                }
            }
            return data;
        });
        server.register("api_161", request -> {
            JsonObject customer = request.customer("id");
            String name = request.required("realName", "姓名不能为空");
            String idCard = request.required("idCard", "身份证号码不能为空").toUpperCase();
            if (!isIdCard(idCard)) throw new BackendServer.ApiError("1001", "身份证号码格式错误");
            request.required("frontPath", "请上传身份证人像面照片");
            request.required("backPath", "请上传身份证国徽面照片");
            for (JsonElement e : request.store.list("customers")) {
                JsonObject other = e.getAsJsonObject();
                if (other != customer && idCard.equals(other.get("idCard").getAsString())) {
                    throw new BackendServer.ApiError("1003", "该身份证号已被其他商户使用");
                }
            }
            JsonObject record = record(request.store, customer);
            for (String key : new String[]{"address", "expiryDateBegin", "expiryDateEnd", "frontPath", "backPath", "holdPath"}) {
                record.addProperty(key, request.str(key));
            }
            record.addProperty("realName", name);
            record.addProperty("idCard", idCard);
            record.addProperty("count", record.has("count") ? record.get("count").getAsInt() + 1 : 1);
            customer.addProperty("realName", name);
            customer.addProperty("idCard", idCard);
            customer.addProperty("authState", 3);
            JsonObject answer = new JsonObject();
            answer.add("agreementState", customer.get("agreementState"));
            answer.add("count", record.get("count"));
            return answer;
        });
        // the bank card's 4-element check: card number, holder name, ID number (and a valid number)
        server.register("api_ls_015", request -> {
            JsonObject customer = request.customer("customerId");
            String card = request.str("bankCard").replace(" ", "");
            JsonObject answer = new JsonObject();
            String error = null;
            if (!card.matches("[0-9]{14,19}") || !luhn(card)) {
                error = "银行卡号有误，请核对后重新输入";
            } else if (!request.str("realName").equals(customer.get("realName").getAsString())
                    || !request.str("idCard").equalsIgnoreCase(customer.get("idCard").getAsString())) {
                error = "持卡人姓名或身份证号与银行预留信息不一致";
            }
            answer.addProperty("errorCode", error == null ? 0 : 1);
            answer.addProperty("errorMsg", error == null ? "" : error);
            if (error == null) record(request.store, customer).addProperty("verifiedAccount", card);
            return answer;
        });
        // binds the settlement card: checked by the SMS code sent to the bank mobile, or, without
        // a code, by a passed 4-element check of the same card
        server.register("api_016", request -> {
            JsonObject customer = request.customer("id");
            String account = request.required("account", "请输入银行卡号").replace(" ", "");
            if (!account.matches("[0-9]{14,19}")) throw new BackendServer.ApiError("1001", "请输入正确的银行卡号");
            String bankName = request.required("bankName", "请选择开户银行");
            request.required("bankbranchName", "请选择开户支行");
            String mobile = request.required("bankMobile", "请输入银行预留手机号");
            if (!mobile.matches("1[0-9]{10}")) throw new BackendServer.ApiError("1001", "请输入正确的银行预留手机号");
            if (!request.str("accountName").equals(customer.get("realName").getAsString())) {
                throw new BackendServer.ApiError("1003", "开户名须与实名认证姓名一致");
            }
            JsonObject record = record(request.store, customer);
            String code = request.str("code");
            if (!code.isEmpty()) {
                if (!request.store.checkSmsCode(mobile, code)) throw new BackendServer.ApiError("1002", "验证码错误或已失效");
            } else if (!record.has("verifiedAccount") || !account.equals(record.get("verifiedAccount").getAsString())) {
                throw new BackendServer.ApiError("1003", "银行卡未通过鉴权，请核对卡号与身份信息");
            }
            JsonObject card = null;
            for (JsonElement e : request.store.list("bankCards")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("customerId").getAsInt() == customer.get("customerId").getAsInt() && c.get("type").getAsInt() == 1) {
                    if (c.get("account").getAsString().equals(account)) card = c;
                    c.addProperty("isDefault", 0);
                }
            }
            if (card == null) {
                card = new JsonObject();
                card.addProperty("bankCardId", String.valueOf(request.store.nextId()));
                card.add("customerId", customer.get("customerId"));
                card.addProperty("accountType", 1);
                card.addProperty("type", 1);
                card.addProperty("account", account);
                request.store.list("bankCards").add(card);
            }
            card.addProperty("isDefault", 1);
            card.addProperty("bankName", bankName);
            card.addProperty("bankCode", request.str("bankCode"));
            card.add("accountName", customer.get("realName"));
            card.addProperty("bankMobile", mobile);
            CardEndpoints.settlementDetails(request, card);
            customer.addProperty("bankState", 1);
            customer.addProperty("examineState", 3);
            return new JsonObject();
        });
        server.register("api_405", request -> {
            JsonObject answer = new JsonObject();
            answer.add("list", request.store.list("mccCodes"));
            return answer;
        });
        // the merchant's basic information; the app takes an empty BODY as success
        server.register("api_418", request -> {
            JsonObject customer = request.customer("id");
            JsonObject mcc = Store.find(request.store.list("mccCodes"), "mccCode", request.str("mccCode"));
            if (mcc == null) throw new BackendServer.ApiError("1001", "请选择行业类型");
            String province = request.required("mercProvId", "请选择所属地区");
            String city = request.required("mercCityId", "请选择所属地区");
            String area = request.str("mercAreaId");
            JsonObject info = new JsonObject();
            info.add("customerId", customer.get("customerId"));
            info.addProperty("mercFullName", request.required("mercFullName", "请输入商户名称"));
            info.addProperty("merShortName", request.required("merShortName", "请输入商户简称"));
            info.addProperty("mercAddress", request.required("mercAddress", "请输入经营地址"));
            info.addProperty("mercProvId", province);
            info.addProperty("mercCityId", city);
            info.addProperty("mercAreaId", area);
            info.addProperty("mercProv", regionName(request.store, province));
            info.addProperty("mercCity", regionName(request.store, city));
            info.addProperty("mercAreaName", regionName(request.store, area));
            info.addProperty("detailRegion", regionName(request.store, province) + "  " + regionName(request.store, city)
                    + "  " + regionName(request.store, area));
            info.addProperty("mccCode", mcc.get("mccCode").getAsString());
            info.addProperty("manageInfoState", request.str("manageInfoState"));
            info.addProperty("businessElcContractPath", request.str("manageInfoPath"));
            JsonObject record = record(request.store, customer);
            record.add("authInfo", info);
            record.add("mccCode", mcc.get("mccCode"));
            record.add("mccName", mcc.get("mccName"));
            customer.addProperty("mercFullName", info.get("mercFullName").getAsString());
            customer.addProperty("examineState", 2);
            return null;
        });
        server.register("api_403", CertificationEndpoints::submit);
        server.register("api_ls_008", CertificationEndpoints::submit);
        server.register("API_129", request -> {
            JsonObject record = record(request.store, request.customer("customerId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("data", record.has("failReason") ? record.get("failReason").getAsString() : "");
            return answer;
        });
        server.register("api_412", request -> {
            JsonObject customer = request.customer("customerId");
            if (customer.get("examineState").getAsInt() != 1) {
                throw new BackendServer.ApiError("1003", "商户尚未通过认证");
            }
            JsonObject record = record(request.store, customer);
            JsonObject answer = new JsonObject();
            String merchantName = record.has("authInfo") ? record.getAsJsonObject("authInfo").get("mercFullName").getAsString() : "";
            answer.addProperty("customerName", merchantName.isEmpty() ? customer.get("realName").getAsString() : merchantName);
            answer.add("customerNo", customer.get("customerNo"));
            answer.addProperty("alipayState", record.has("alipayState") ? record.get("alipayState").getAsString() : "5");
            answer.addProperty("alipayFailReason", record.has("alipayFailReason") ? record.get("alipayFailReason").getAsString() : "");
            return answer;
        });
        // the personal-information authorization (no screen of this app calls it)
        server.register("api_ls_012", request -> {
            JsonObject customer = request.customer(request.message.has("customerId") ? "customerId" : "id");
            request.required("realName", "姓名不能为空");
            customer.addProperty("agreementState", 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("agreementState", 1);
            answer.addProperty("count", 1);
            return answer;
        });
    }

    /**
     * Submits the certification for review (api_403, api_ls_008): it needs the ID card and the
     * settlement card; the state is 4 until the review ends with the outcome the rules give.
     */
    private static Object submit(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject customer = request.customer("customerId");
        JsonObject record = record(request.store, customer);
        if (!record.has("idCard") || record.get("idCard").getAsString().isEmpty()) {
            throw new BackendServer.ApiError("1003", "请先完成身份信息认证");
        }
        if (settlementCard(request.store, customer) == null) {
            throw new BackendServer.ApiError("1003", "请先绑定结算银行卡");
        }
        JsonObject rule = Store.find(request.store.list("reviewRules"), "idCard", record.get("idCard").getAsString());
        customer.addProperty("examineState", 4);
        customer.addProperty("checkFailedCode", "");
        record.remove("failReason");
        final Store store = request.store;
        REVIEWS.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (store) {
                    // after a reset these objects are no longer in the store: nothing changes
                    int outcome = rule == null ? 1 : rule.get("examineState").getAsInt();
                    customer.addProperty("examineState", outcome);
                    if (rule != null && rule.has("checkFailedCode")) customer.add("checkFailedCode", rule.get("checkFailedCode"));
                    if (outcome == 10) record.add("failReason", rule.get("reason"));
                    if (outcome == 1 && !record.has("alipayState")) record.addProperty("alipayState", "2");
                }
            }
        }, REVIEW_MILLIS);
        JsonObject answer = new JsonObject();
        answer.addProperty("examineState", 4);
        return answer;
    }

    /** The customer's certification record, created empty on first use. */
    private static JsonObject record(Store store, JsonObject customer) {
        JsonObject record = Store.find(store.list("certifications"), "customerId", customer.get("customerId").getAsString());
        if (record == null) {
            record = new JsonObject();
            record.add("customerId", customer.get("customerId"));
            store.list("certifications").add(record);
        }
        return record;
    }

    /** The customer's settlement card: the default type-1 card of "bankCards", or null. */
    private static JsonObject settlementCard(Store store, JsonObject customer) {
        for (JsonElement e : store.list("bankCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("customerId").getAsInt() == customer.get("customerId").getAsInt() && c.get("type").getAsInt() == 1
                    && c.get("isDefault").getAsInt() == 1) {
                return c;
            }
        }
        return null;
    }

    private static String regionName(Store store, String code) {
        JsonObject region = Store.find(store.list("regions"), "areaCode", code);
        return region == null ? "" : region.get("areaName").getAsString();
    }

    /** 18 characters, the last a check digit (or X) over the first 17. */
    static boolean isIdCard(String id) {
        if (!id.matches("[0-9]{17}[0-9X]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    /** The Luhn check digit test that bank card numbers pass. */
    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
