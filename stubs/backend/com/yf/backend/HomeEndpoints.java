package com.yf.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page, notices, messages, settings (issue 4) endpoints of the backend stand-in. Notices
 * ("notices", seed-home.json) go to every customer, messages to one; "messageReads" records who
 * has read what, which gives each item's state (1 read, 0 unread) and keeps a read popup notice
 * from popping up again.
 */
final class HomeEndpoints {

    /** The customer fields that the profile answer (FragUserMineBean) carries. */
    private static final String[] PROFILE = {"realName", "mobile", "authState", "pendIncome", "telePhone400",
            "isVip", "bindState", "bankState", "examineState", "agreementState", "signTime", "customerNo",
            "activityType", "customerBalance", "checkFailedCode", "customerOnlineService", "showCouponFlag",
            "mercFullName", "xposServiceChargeAmount", "xposServiceChargeShow"};

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        // home info: notices, popups not yet read, and the reminders
        server.register("api_005", request -> {
            JsonObject customer = request.customer("id");
            int id = customer.get("customerId").getAsInt();
            JsonObject info = Store.find(request.store.list("homeInfo"), "customerId", String.valueOf(id));
            JsonObject home = new JsonObject();
            home.add("customerContactPhone", customer.get("customerContactPhone"));
            // a bound terminal that is not yet activated (actnState 10) asks for the activation trade
            boolean inactive = customer.get("bindState").getAsInt() == 1 && customer.get("actnState").getAsInt() != 10;
            home.addProperty("tmsAgent", inactive ? 1 : 0);
            home.add("activityAmount", info == null ? null : info.get("activityAmount"));
            home.addProperty("isNeedDeposit", info == null ? 0 : info.get("isNeedDeposit").getAsInt());
            home.add("needDepositTusn", info == null ? null : info.get("needDepositTusn"));
            JsonArray notices = new JsonArray();
            JsonArray popups = new JsonArray();
            for (JsonObject notice : newestFirst(request.store.list("notices"))) {
                JsonObject item = item(request.store, id, notice);
                notices.add(item);
                if (notice.has("popup") && notice.get("popup").getAsInt() == 1 && item.get("state").getAsInt() == 0) {
                    popups.add(item);
                }
            }
            home.add("noticeList", notices);
            home.add("popupList", popups);
            home.add("bannerList", new JsonArray());
            return home;
        });
        // profile (FragUserMineBean) from the customer record
        server.register("api_006", request -> {
            JsonObject customer = request.customer("id");
            JsonObject profile = new JsonObject();
            for (String field : PROFILE) {
                if (customer.has(field)) profile.add(field, customer.get(field));
            }
            return profile;
        });
        // mark a notice (type 1) or one of the customer's messages (type 2) read
        server.register("api_070", request -> {
            JsonObject customer = request.customer("targetId");
            String id = customer.get("customerId").getAsString();
            String messageId = request.required("messageId", "消息编号不能为空");
            JsonObject message = "2".equals(request.str("type"))
                    ? Store.find(request.store.list("messages"), "messageId", messageId)
                    : Store.find(request.store.list("notices"), "messageId", messageId);
            if (message == null || (message.has("customerId") && !message.get("customerId").getAsString().equals(id))) {
                throw new BackendServer.ApiError("1002", "消息不存在");
            }
            if (!isRead(request.store, Integer.parseInt(id), messageId)) {
                JsonObject read = new JsonObject();
                read.addProperty("customerId", Integer.parseInt(id));
                read.addProperty("messageId", messageId);
                request.store.list("messageReads").add(read);
            }
            return new JsonObject();
        });
        // notices (type 1) or the customer's messages (type 2), newest first, page by page
        server.register("api_newsList", request -> {
            JsonObject customer = request.customer("customerId");
            int id = customer.get("customerId").getAsInt();
            boolean notices = !"2".equals(request.str("type"));
            int page = Math.max(1, request.integer("currentPage", 1));
            int size = Math.max(1, request.integer("size", 20));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : newestFirst(request.store.list(notices ? "notices" : "messages"))) {
                if (notices || m.get("customerId").getAsInt() == id) all.add(m);
            }
            JsonArray pageItems = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                pageItems.add(item(request.store, id, all.get(i)));
            }
            JsonObject body = new JsonObject();
            body.add("noticeList", notices ? pageItems : new JsonArray());
            body.add("messageList", notices ? new JsonArray() : pageItems);
            return body;
        });
        // the credit-card page of the merchant named by customerNo and mobile
        server.register("api_126", request -> {
            String customerNo = request.required("customerNo", "商户编号不能为空");
            JsonObject customer = Store.find(request.store.list("customers"), "customerNo", customerNo);
            if (customer == null || !customer.get("mobile").getAsString().equals(request.str("mobile"))) {
                throw new BackendServer.ApiError("1001", "商户信息不符");
            }
            String page = "<html><body><h3>银行卡列表</h3><p>" + customer.get("realName").getAsString()
                    + " " + customerNo + "</p></body></html>";
            JsonObject body = new JsonObject();
            body.addProperty("data", request.baseUrl
                    + request.store.putFile("creditcard_" + customerNo + ".html", page.getBytes(StandardCharsets.UTF_8)));
            return body;
        });
        // sign out
        server.register("api_012", request -> {
            request.required("accountType", "账户类型不能为空");
            return new JsonObject();
        });
        // delete the account: refused while money is left on it
        server.register("api_145", request -> {
            JsonObject customer = request.customer("customerId");
            if (customer.has("customerBalance") && customer.get("customerBalance").getAsDouble() > 0) {
                throw new BackendServer.ApiError("1003", "账户尚有余额未提现，暂不能注销");
            }
            request.store.list("customers").remove(customer);
            return new JsonObject();
        });
    }

    private static boolean isRead(Store store, int customerId, String messageId) {
        for (JsonElement e : store.list("messageReads")) {
            JsonObject read = e.getAsJsonObject();
            if (read.get("customerId").getAsInt() == customerId && read.get("messageId").getAsString().equals(messageId)) {
                return true;
            }
        }
        return false;
    }

    /** A notice or message as the app reads it (Notice), with this customer's read state. */
    private static JsonObject item(Store store, int customerId, JsonObject message) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"messageId", "title", "content", "createTime"}) {
            item.add(field, message.get(field));
        }
        item.addProperty("state", isRead(store, customerId, message.get("messageId").getAsString()) ? 1 : 0);
        return item;
    }

    private static List<JsonObject> newestFirst(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        list.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return list;
    }
}
