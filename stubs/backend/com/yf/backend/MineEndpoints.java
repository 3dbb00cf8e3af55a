package com.yf.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Mine: activity, rebates, withdrawals, basic info, address, records (issue 10) endpoints of the
 * backend stand-in. The balance is the customer's customerBalance (seed.json); a withdrawal
 * (one a day, within the rule "withdrawRule") takes it from the balance and adds a row to
 * "withdrawals", paid to the customer's default settlement card in "bankCards" (the cards area's
 * section). An address change is applied and logged in "modifyLogs" awaiting audit.
 */
final class MineEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MineEndpoints() {
    }

    static void register(BackendServer server) {
        // the activity (subsidy) summary
        server.register("api_customerActivity", request -> {
            JsonObject customer = request.customer("customerId");
            JsonObject activity = Store.find(request.store.list("mineActivities"), "customerId", id(customer));
            if (activity == null) throw new BackendServer.ApiError("1003", "您暂未参加活动");
            JsonObject answer = new JsonObject();
            answer.add("customerBalance", customer.get("customerBalance"));
            answer.add("activityInfo", activity);
            return answer;
        });
        server.register("activitySubsidy", request -> {
            List<JsonObject> rows = rows(request, "mineSubsidies", "createTime");
            JsonObject page = request.page("size", rows, "activityList");
            page.addProperty("sumShareAmount", sum(rows, "shareAmount"));
            return page;
        });
        // rebates: what has been paid and what the customer's rebate plan still holds
        server.register("api_140", request -> {
            List<JsonObject> rows = rows(request, "mineRebates", "createTime");
            JsonObject plan = Store.find(request.store.list("mineRebatePlans"), "customerId", id(request.customer("customerId")));
            BigDecimal all = sum(rows, "rebateAmount");
            JsonObject page = request.page("size", rows, "resultList");
            page.addProperty("rebateAmountAll", money(all));
            page.addProperty("rebateAmountRemain", plan == null ? money(BigDecimal.ZERO)
                    : money(plan.get("rebateLimit").getAsBigDecimal().subtract(all).max(BigDecimal.ZERO)));
            page.addProperty("state", plan == null ? 0 : plan.get("state").getAsInt());
            return page;
        });
        server.register("customerRabateGrade", request -> {
            request.customer("customerId");
            JsonObject grades = request.store.object("mineRebateGrades");
            JsonObject answer = new JsonObject();
            answer.add("levelList", grades.get("levels"));
            answer.add("customerRebateCycle", grades.get("cycle"));
            return answer;
        });
        server.register("withDrawInfo", request -> {
            List<JsonObject> rows = rows(request, "withdrawals", "withdrawDate");
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject row : rows) {
                if (!"提现失败".equals(row.get("withdrawState").getAsString())) paid.add(row);
            }
            JsonObject page = request.page("size", rows, "resultList");
            page.addProperty("withdrawAmountSum", sum(paid, "withdrawAmount"));
            return page;
        });
        // the withdrawal page: balance, default card, limits and times
        server.register("api_136", request -> {
            JsonObject customer = request.customer("customerId");
            JsonObject rule = request.store.object("withdrawRule").deepCopy();
            JsonObject card = defaultCard(request.store, customer);
            rule.remove("taxRate");
            rule.addProperty("balance", money(customer.get("customerBalance").getAsBigDecimal()));
            rule.addProperty("bankName", card == null ? "" : card.get("bankName").getAsString());
            rule.addProperty("bankNo", card == null ? "" : card.get("account").getAsString());
            rule.addProperty("account", card == null ? "" : card.get("account").getAsString());
            return rule;
        });
        // the fee of a withdrawal (asked before submitting)
        server.register("api_138", request -> {
            JsonObject customer = request.customer("customerId");
            return cashTip(request.store, customer, checkedAmount(request, customer));
        });
        // submit a withdrawal: once a day
        server.register("api_137", request -> {
            JsonObject customer = request.customer("customerId");
            BigDecimal amount = checkedAmount(request, customer);
            JsonObject card = defaultCard(request.store, customer);
            if (card == null) throw new BackendServer.ApiError("1003", "请先选择提现银行卡");
            JsonObject tip = cashTip(request.store, customer, amount);
            customer.addProperty("customerBalance", customer.get("customerBalance").getAsBigDecimal().subtract(amount));
            String account = card.get("account").getAsString();
            JsonObject row = new JsonObject();
            row.add("customerId", customer.get("customerId"));
            row.addProperty("withdrawDate", LocalDateTime.now().format(TIME));
            row.addProperty("withdrawAmount", amount);
            row.addProperty("withdrawState", "处理中");
            row.addProperty("arrivalAmount", tip.get("arrivalAmount").getAsBigDecimal());
            row.addProperty("arrivalBankNo", card.get("bankName").getAsString() + "(" + account.substring(account.length() - 4) + ")");
            request.store.list("withdrawals").add(row);
            return null;
        });
        server.register("api_CustomerBasicInfo", request -> {
            JsonObject customer = request.customer("customerId");
            JsonObject info = Store.find(request.store.list("basicInfo"), "customerId", id(customer));
            JsonObject customerInfo = info == null ? new JsonObject() : info.deepCopy();
            customerInfo.add("customerNo", customer.get("customerNo"));
            customerInfo.add("mobile", customer.get("mobile"));
            JsonObject answer = new JsonObject();
            answer.add("customerInfo", customerInfo);
            return answer;
        });
        // change the registered region and address: applied, and logged for audit
        server.register("modifyCusBasicInfo", request -> {
            JsonObject customer = request.customer("customerId");
            String address = request.required("mercAddress", "请输入地址(详细至街道号)");
            request.required("mercCityName", "请选择注册地");
            JsonObject info = Store.find(request.store.list("basicInfo"), "customerId", id(customer));
            if (info == null) {
                info = new JsonObject();
                info.add("customerId", customer.get("customerId"));
                request.store.list("basicInfo").add(info);
            }
            String now = LocalDateTime.now().format(TIME);
            JsonObject log = new JsonObject();
            log.add("customerId", customer.get("customerId"));
            log.addProperty("createTime", now);
            for (String key : new String[]{"mercProvName", "mercCityName", "mercAreaName", "mercProvId", "mercCityId", "mercAreaId"}) {
                info.addProperty(key, request.str(key));
                log.addProperty(key, request.str(key));
            }
            info.addProperty("mercAddress", address);
            log.addProperty("mercAddress", address);
            log.addProperty("auditState", 0);
            request.store.list("modifyLogs").add(log);
            return null;
        });
        server.register("queryCusModifyLog", request -> {
            List<JsonObject> rows = rows(request, "modifyLogs", "createTime");
            return request.page("pageSize", rows, "cusModifyLog");
        });
        server.register("requestCheckRecord", request -> {
            List<JsonObject> rows = rows(request, "checkRecords", "auditTime");
            return request.page("size", rows, "resultList");
        });
        // the merchant's business location
        server.register("api_411", request -> {
            JsonObject location = Store.find(request.store.list("locations"), "customerId", id(request.customer("customerId")));
            JsonObject answer = new JsonObject();
            answer.addProperty("location", location == null ? "" : location.get("location").getAsString());
            answer.addProperty("address", location == null ? "" : location.get("address").getAsString());
            return answer;
        });
        server.register("api_410", request -> {
            JsonObject customer = request.customer("customerId");
            String place = request.required("location", "请先获取位置");
            String address = request.required("address", "请输入详细地址");
            JsonObject location = Store.find(request.store.list("locations"), "customerId", id(customer));
            if (location == null) {
                location = new JsonObject();
                location.add("customerId", customer.get("customerId"));
                request.store.list("locations").add(location);
            }
            location.addProperty("location", place);
            location.addProperty("address", address);
            return null;
        });
    }

    private static String id(JsonObject customer) {
        return customer.get("customerId").getAsString();
    }

    /** The customer's default settlement (debit, type 1) card, or null. */
    private static JsonObject defaultCard(Store store, JsonObject customer) {
        for (JsonElement e : store.list("bankCards")) {
            JsonObject card = e.getAsJsonObject();
            if (id(customer).equals(card.get("customerId").getAsString()) && card.get("isDefault").getAsInt() == 1
                    && (!card.has("type") || card.get("type").getAsInt() == 1)) {
                return card;
            }
        }
        return null;
    }

    /** The amount asked for, checked against the rule, the balance and today's withdrawals. */
    private static BigDecimal checkedAmount(BackendServer.Request request, JsonObject customer) throws BackendServer.ApiError {
        JsonObject rule = request.store.object("withdrawRule");
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.required("withdrawAmount", "请输入有效金额"));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError("1001", "请输入有效金额");
        }
        if (amount.signum() <= 0 || amount.compareTo(rule.get("withdrawMinAmount").getAsBigDecimal()) < 0) {
            throw new BackendServer.ApiError("1004", "提现金额小于最低提现额度");
        }
        if (amount.compareTo(rule.get("withdrawMaxDay").getAsBigDecimal()) > 0) {
            throw new BackendServer.ApiError("1004", "提现金额大于最高提现额度");
        }
        if (amount.compareTo(customer.get("customerBalance").getAsBigDecimal()) > 0) {
            throw new BackendServer.ApiError("1004", "提现金额大于可提现金额");
        }
        String today = LocalDateTime.now().format(TIME).substring(0, 10);
        for (JsonObject row : customerRows(request.store.list("withdrawals"), id(customer))) {
            if (row.get("withdrawDate").getAsString().startsWith(today)) {
                throw new BackendServer.ApiError("1005", "您今日已申请过提现，请于明天再来");
            }
        }
        return amount;
    }

    /** The fee of a withdrawal: the tax rate of the amount plus the fixed fee per withdrawal. */
    private static JsonObject cashTip(Store store, JsonObject customer, BigDecimal amount) throws BackendServer.ApiError {
        JsonObject rule = store.object("withdrawRule");
        BigDecimal rate = rule.get("taxRate").getAsBigDecimal();
        BigDecimal tax = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal fee = rule.get("withdrawCustomerFee").getAsBigDecimal();
        BigDecimal arrival = amount.subtract(tax).subtract(fee);
        if (arrival.signum() <= 0) throw new BackendServer.ApiError("1004", "提现金额不足以支付手续费");
        JsonObject tip = new JsonObject();
        tip.addProperty("withdrawAmount", money(amount));
        tip.addProperty("amount", money(amount));
        tip.addProperty("taxation", rate.toPlainString());
        tip.addProperty("withdrawCustomerTax", rate.movePointRight(2).stripTrailingZeros().toPlainString() + "%");
        tip.addProperty("withdrawCustomerFee", money(fee));
        tip.addProperty("eachFee", money(fee));
        tip.addProperty("fee", money(tax.add(fee)));
        tip.addProperty("arrivalAmount", money(arrival));
        tip.addProperty("actualAmount", money(arrival));
        return tip;
    }

    private static List<JsonObject> customerRows(JsonArray array, String customerId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) {
            if (customerId.equals(e.getAsJsonObject().get("customerId").getAsString())) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The customer's rows of a section, newest first by the time field. */
    private static List<JsonObject> rows(BackendServer.Request request, String section, String timeField) throws BackendServer.ApiError {
        List<JsonObject> rows = customerRows(request.store.list(section), id(request.customer("customerId")));
        rows.sort(Comparator.comparing((JsonObject o) -> o.get(timeField).getAsString()).reversed());
        return rows;
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            sum = sum.add(row.get(field).getAsBigDecimal());
        }
        return sum;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
