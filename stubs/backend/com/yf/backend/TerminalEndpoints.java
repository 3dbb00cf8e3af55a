/*
 * Registers the handlers for binding a terminal and for the steps a customer must pass first. A
 * terminal is found by its trimmed TUSN and can be used only if its customerId is 0 or the
 * caller's. Signing must run in order: uploadWishCheckSign replaces the customer's willSigns
 * entry, getWillFaceId adds a face order number to it, uploadWillFaceVideo needs that number and
 * adds the video, and api_146 needs the video. api_404 binds only if the customer holds no other
 * terminal and, when the deposit is above 99, has the video; the activation state becomes 10 for a
 * zero deposit and 1 otherwise. api_009 adds up the customer's orders and cuts the total down to
 * whole units.
 */
package com.yf.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Terminal binding, fee agreement and face verification, terminal pages (issue 5) endpoints of the
 * backend stand-in. "terminals" (seed-terminal.json) are known by TUSN, bound to a customerId (0 =
 * free); "willSigns" holds each customer's latest signing: the signed page, the face order issued,
 * the will video and the withholding agreement. A terminal whose deposit is above 99 binds only
 * after its signing and video.
 */
final class TerminalEndpoints {

    private TerminalEndpoints() {
    }

    static void register(BackendServer server) {
        // the fee terms of a terminal for the customer about to bind it (or who bound it)
        server.register("api_147", request -> {
            JsonObject customer = request.customer("customerId");
            JsonObject terminal = terminal(request, request.str("tusn"), customer);
            JsonObject body = new JsonObject();
            body.add("depositAmount", terminal.get("depositAmount"));
            body.add("simAmount", terminal.get("simAmount"));
            body.add("holdPlanDays", terminal.get("holdPlanDays"));
            body.add("customerName", customer.get("realName"));
            body.add("xposServiceChargeShow", terminal.get("xposServiceChargeShow"));
            return body;
        });
        // binds the terminal to the customer
        server.register("api_404", request -> {
            JsonObject customer = request.customer("id");
            JsonObject terminal = terminal(request, request.str("sequence"), customer);
            int id = customer.get("customerId").getAsInt();
            if (terminal.get("customerId").getAsInt() == id) throw new BackendServer.ApiError("1005", "该终端已绑定");
            if (Store.find(request.store.list("terminals"), "customerId", String.valueOf(id)) != null) {
                throw new BackendServer.ApiError("1006", "您已绑定终端，不能重复绑定");
            }
            int deposit = terminal.get("depositAmount").getAsInt();
            JsonObject sign = Store.find(request.store.list("willSigns"), "customerId", String.valueOf(id));
            if (deposit > 99 && (sign == null || !sign.has("video"))) {
                throw new BackendServer.ApiError("1007", "请先完成签约和意愿核身");
            }
            int state = deposit == 0 ? 10 : 1;
            terminal.addProperty("customerId", id);
            terminal.addProperty("actnState", state);
            customer.addProperty("bindState", 1);
            customer.addProperty("actnState", state);
            customer.addProperty("depositAmount", deposit);
            JsonObject body = new JsonObject();
            body.addProperty("depositAmount", deposit);
            body.add("isBuyVip", customer.get("isBuyVip"));
            return body;
        });
        // the customer's terminal with its fees and the totals of its transactions
        server.register("api_009", request -> {
            JsonObject customer = request.customer("id");
            String id = customer.get("customerId").getAsString();
            JsonObject terminal = Store.find(request.store.list("terminals"), "customerId", id);
            if (terminal == null) throw new BackendServer.ApiError("1008", "您还没有绑定终端");
            long count = 0;
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement e : request.store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("customerId").getAsString().equals(id)) {
                    count++;
                    amount = amount.add(new BigDecimal(o.get("txnAmount").getAsString()));
                }
            }
            JsonObject body = new JsonObject();
            body.add("bindSN", terminal.get("tusn"));
            body.addProperty("bindState", "1");
            body.add("terminalNo", terminal.get("terminalNo"));
            body.add("agentName", terminal.get("agentName"));
            body.add("actnState", terminal.get("actnState"));
            body.add("serviceFeeNoticeFlag", terminal.get("serviceFeeNoticeFlag"));
            body.addProperty("cashPledge", terminal.get("depositAmount").getAsString());
            body.add("cashPledgeTop", terminal.get("cashPledgeTop"));
            body.add("depositAmt", terminal.get("depositAmount"));
            body.addProperty("simAmount", terminal.get("simAmount").getAsBigDecimal().setScale(2).toPlainString());
            for (String fee : new String[]{"rate", "fee", "debitFeeRate", "debitHighestAmount"}) {
                body.add(fee, terminal.get(fee));
            }
            body.add("customerName", customer.get("mercFullName"));
            body.add("customerNo", customer.get("customerNo"));
            body.add("realName", customer.get("realName"));
            body.addProperty("totalTxnCount", count);
            body.addProperty("totalTxnAmt", amount.setScale(0, RoundingMode.DOWN).longValue());
            return body;
        });
        // the signed fee page (the app sends the customer id as customerNo); starts a new signing
        server.register("uploadWishCheckSign", request -> {
            JsonObject customer = request.customer("customerNo");
            String url = upload(request, "wishCheckPhoto", "请上传签名确认页");
            JsonObject sign = new JsonObject();
            sign.add("customerId", customer.get("customerId"));
            sign.addProperty("signPhoto", url);
            request.store.list("willSigns").remove(Store.find(request.store.list("willSigns"), "customerId",
                    customer.get("customerId").getAsString()));
            request.store.list("willSigns").add(sign);
            JsonObject body = new JsonObject();
            body.addProperty("signPhoto", url);
            return body;
        });
        // a face verification order for the signed customer (customerNo is the merchant number here)
        server.register("getWillFaceId", request -> {
            JsonObject customer = Store.find(request.store.list("customers"), "customerNo",
                    request.required("customerNo", "商户编号不能为空"));
            if (customer == null) throw new BackendServer.ApiError("001", "登录已失效，请重新登录");
            String appId = request.required("appId", "appId不能为空");
            String nonce = request.required("nonce", "随机串不能为空");
            JsonObject sign = Store.find(request.store.list("willSigns"), "customerId",
                    customer.get("customerId").getAsString());
            if (sign == null) throw new BackendServer.ApiError("1010", "请先完成签名确认");
            String orderNo = "WF" + request.store.nextId();
            String faceId = "FACE" + request.store.nextId();
            sign.addProperty("faceOrderNo", orderNo);
            JsonObject body = new JsonObject();
            body.addProperty("orderNo", orderNo);
            body.addProperty("faceId", faceId);
            body.addProperty("nonce", nonce);
            body.addProperty("sign", sha1(appId + orderNo + faceId + nonce + customer.get("customerNo").getAsString()
                    + request.str("secret")));
            return body;
        });
        // the will video of the face verification (the app sends the customer id as customerNo)
        server.register("uploadWillFaceVideo", request -> {
            JsonObject customer = request.customer("customerNo");
            JsonObject sign = Store.find(request.store.list("willSigns"), "customerId",
                    customer.get("customerId").getAsString());
            if (sign == null || !sign.has("faceOrderNo")) throw new BackendServer.ApiError("1011", "请先完成人脸核身");
            sign.addProperty("video", upload(request, "willFaceVideo", "请上传核身视频"));
            return new JsonObject();
        });
        // the withholding agreement of the deposit, after the signing and its video; BODY null
        server.register("api_146", request -> {
            JsonObject customer = request.customer("customerId");
            JsonObject sign = Store.find(request.store.list("willSigns"), "customerId",
                    customer.get("customerId").getAsString());
            if (sign == null || !sign.has("video")) throw new BackendServer.ApiError("1007", "请先完成签约和意愿核身");
            sign.addProperty("daiKou", true);
            return null;
        });
    }

    /** The terminal with this TUSN, free or bound to this customer. */
    private static JsonObject terminal(BackendServer.Request request, String tusn, JsonObject customer)
            throws BackendServer.ApiError {
        if (tusn.trim().isEmpty()) throw new BackendServer.ApiError("1001", "请输入TUSN号");
        JsonObject terminal = Store.find(request.store.list("terminals"), "tusn", tusn.trim());
        if (terminal == null) throw new BackendServer.ApiError("1003", "终端不存在，请核对TUSN号");
        int owner = terminal.get("customerId").getAsInt();
        if (owner != 0 && owner != customer.get("customerId").getAsInt()) {
            throw new BackendServer.ApiError("1004", "该终端已被其他商户绑定");
        }
        return terminal;
    }

    /** Stores the uploaded file part and returns its URL; an absent or empty file is an error. */
    private static String upload(BackendServer.Request request, String part, String missing) throws BackendServer.ApiError {
        BackendServer.Upload file = request.files.get(part);
        if (file == null || file.data.length == 0) throw new BackendServer.ApiError("1009", missing);
        return request.baseUrl + request.store.putFile(file.fileName, file.data);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
