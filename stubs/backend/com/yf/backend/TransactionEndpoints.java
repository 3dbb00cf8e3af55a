/*
 * Registers the order list and receipt handlers over the "orders" section. api_022 keeps the
 * caller's orders that match the type, the settlement state and, when timeType is "6", a time
 * range compared as text with both ends included. It sorts them newest first and returns page M of
 * N orders, along with the page count and the sum of every match, not only of that page. api_160
 * turns one order into title and content rows.
 */
package com.yf.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Transaction records, order detail (issue 6) endpoints of the backend stand-in. The orders live
 * in "orders" (seed-transaction.json), each with its customerId; times are yyyyMMddHHmmss.
 */
final class TransactionEndpoints {

    private TransactionEndpoints() {
    }

    /** The pay type names by txnType, as the filter popup names them. */
    static String typeName(String txnType) {
        switch (txnType) {
            case "3": return "刷卡";
            case "5": return "扫码";
            case "7": return "闪付";
            default: return "其他";
        }
    }

    static void register(BackendServer server) {
        // one page of the customer's orders (newest first) matching the filters, with the pages and the sum
        server.register("api_022", request -> {
            int customerId = request.customer("id").get("customerId").getAsInt();
            int page = Math.max(1, request.integer("M", 1));
            int size = Math.max(1, request.integer("N", 20));
            String txnType = request.str("txnType");
            String settleState = request.str("settleState");
            String start = "";
            String end = "";
            if ("6".equals(request.str("timeType"))) {
                start = request.required("startTime", "请选择开始时间");
                end = request.required("endTime", "请选择结束时间");
                if (start.compareTo(end) > 0) throw new BackendServer.ApiError("1002", "开始时间不能晚于结束时间");
            }
            List<JsonObject> found = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : request.store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                String time = o.get("createTime").getAsString();
                if (o.get("customerId").getAsInt() != customerId
                        || !txnType.isEmpty() && !txnType.equals(o.get("txnType").getAsString())
                        || !settleState.isEmpty() && !settleState.equals(o.get("settleState").getAsString())
                        || !start.isEmpty() && (time.compareTo(start) < 0 || time.compareTo(end) > 0)) {
                    continue;
                }
                found.add(o);
                sum = sum.add(new BigDecimal(o.get("txnAmount").getAsString()));
            }
            found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject o = found.get(i).deepCopy();
                o.addProperty("txnTypeEnum", typeName(o.get("txnType").getAsString()));
                list.add(o);
            }
            JsonObject param = new JsonObject();
            param.addProperty("M", page);
            param.addProperty("TP", (found.size() + size - 1) / size);
            JsonObject body = new JsonObject();
            body.add("PARAM", param);
            body.add("orderList", list);
            body.addProperty("txnAmountSum", sum.setScale(2).toPlainString());
            return body;
        });
        // the e-receipt lines of one order; an unknown number answers without orderInfo
        server.register("api_160", request -> {
            JsonObject order = Store.find(request.store.list("orders"), "orderNo",
                    request.required("orderNo", "订单号不能为空"));
            JsonObject body = new JsonObject();
            if (order == null) return body;
            JsonObject customer = request.store.customerById(order.get("customerId").getAsInt());
            JsonObject terminal = Store.find(request.store.list("terminals"), "customerId", order.get("customerId").getAsString());
            String time = order.get("createTime").getAsString();
            JsonArray rows = new JsonArray();
            row(rows, "商户名称", customer.get("mercFullName").getAsString());
            row(rows, "商户编号", customer.get("customerNo").getAsString());
            row(rows, "终端编号", terminal == null ? "" : terminal.get("terminalNo").getAsString());
            row(rows, "卡号", order.get("txnShortCardNo").getAsString());
            row(rows, "交易类型", typeName(order.get("txnType").getAsString()));
            row(rows, "交易金额", order.get("txnAmount").getAsString() + "元");
            row(rows, "交易时间", time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                    + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14));
            row(rows, "订单号", order.get("orderNo").getAsString());
            row(rows, "结算方式", "1".equals(order.get("settleType").getAsString()) ? "T0" : "T1");
            body.add("orderInfo", rows);
            return body;
        });
    }

    private static void row(JsonArray rows, String title, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("content", content);
        rows.add(row);
    }
}
