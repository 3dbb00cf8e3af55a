package com.yf.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Coupons, coupon records, VIP, quota (issue 7) endpoints of the backend stand-in. Data
 * (seed-coupon.json): "coupons" {id, customerId, couponAmount, endDate}, "couponRecords"
 * {couponId, customerId, orderNo, createTime, useDetailAmount}, "vips" {customerId, amout,
 * endDate, buying}, "quotas" {customerId, icQuota, icSingleLimit, icUsed, magneticQuota,
 * magneticSingleLimit, magneticUsed}. A coupon's remaining amount is its amount less its records;
 * its state and remaining days follow from that and its end date.
 */
final class CouponEndpoints {

    private CouponEndpoints() {
    }

    static void register(BackendServer server) {
        server.register("API_127", request -> {
            int customerId = request.customer("customerId").get("customerId").getAsInt();
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonElement e : request.store.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("customerId").getAsInt() == customerId) coupons.add(coupon(request.store, c));
            }
            // usable coupons first (the home page shows the first one), then used up, then expired
            coupons.sort(Comparator.comparingInt((JsonObject c) -> c.get("valid").getAsInt())
                    .thenComparing(c -> c.get("endDate").getAsString()));
            return request.page("size", coupons, "resultList");
        });
        server.register("API_128", request -> {
            int customerId = request.customer("customerId").get("customerId").getAsInt();
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : request.store.list("couponRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("customerId").getAsInt() == customerId) records.add(r);
            }
            records.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
            return request.page("size", records, "resultList");
        });
        server.register("api_044", request -> {
            JsonObject customer = request.customer("id");
            JsonObject vip = Store.find(request.store.list("vips"), "customerId", customer.get("customerId").getAsString());
            if (vip == null) throw new BackendServer.ApiError("1003", "您还未开通会员权益");
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(vip.get("endDate").getAsString()));
            JsonObject answer = new JsonObject();
            // 2 a purchase not yet paid, 11 expired, 1 in force
            answer.addProperty("state", vip.has("buying") && vip.get("buying").getAsBoolean() ? 2 : days < 0 ? 11 : 1);
            answer.addProperty("remainingDay", Math.max(0, days));
            answer.add("amout", vip.get("amout"));
            return answer;
        });
        server.register("api_quotaQuery", request -> {
            JsonObject customer = request.customer("customerId");
            JsonObject q = Store.find(request.store.list("quotas"), "customerId", customer.get("customerId").getAsString());
            if (q == null) throw new BackendServer.ApiError("1003", "暂无额度信息，请先绑定终端");
            BigDecimal ic = q.get("icQuota").getAsBigDecimal();
            BigDecimal magnetic = q.get("magneticQuota").getAsBigDecimal();
            BigDecimal icLeft = ic.subtract(q.get("icUsed").getAsBigDecimal()).max(BigDecimal.ZERO);
            BigDecimal magneticLeft = magnetic.subtract(q.get("magneticUsed").getAsBigDecimal()).max(BigDecimal.ZERO);
            JsonObject answer = new JsonObject();
            answer.addProperty("creditTotalQuota", ic.add(magnetic).toPlainString());
            answer.addProperty("creditAvailableQuota", icLeft.add(magneticLeft).toPlainString());
            answer.addProperty("creditIcQuota", ic.toPlainString());
            answer.addProperty("creditIcSingleLimit", q.get("icSingleLimit").getAsString());
            answer.addProperty("creditIcAvailableQuota", icLeft.toPlainString());
            answer.addProperty("creditMagneticQuota", magnetic.toPlainString());
            answer.addProperty("creditMagneticSingleLimit", q.get("magneticSingleLimit").getAsString());
            answer.addProperty("creditMagneticAvailableQuota", magneticLeft.toPlainString());
            return answer;
        });
    }

    /** A coupon as the app reads it: amounts with two decimals, remaining amount, days and state. */
    private static JsonObject coupon(Store store, JsonObject c) {
        BigDecimal amount = c.get("couponAmount").getAsBigDecimal();
        BigDecimal used = BigDecimal.ZERO;
        for (JsonElement e : store.list("couponRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("couponId").getAsString().equals(c.get("id").getAsString())) {
                used = used.add(r.get("useDetailAmount").getAsBigDecimal());
            }
        }
        BigDecimal remain = amount.subtract(used).max(BigDecimal.ZERO);
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(c.get("endDate").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("id", c.get("id"));
        answer.add("customerId", c.get("customerId"));
        answer.addProperty("couponAmount", amount.setScale(2).toPlainString());
        answer.addProperty("remainAmount", remain.setScale(2).toPlainString());
        answer.add("endDate", c.get("endDate"));
        answer.addProperty("remainDays", Math.max(0, days));
        // 1 usable, 2 used up, 3 expired
        answer.addProperty("valid", remain.signum() == 0 ? 2 : days < 0 ? 3 : 1);
        return answer;
    }
}
