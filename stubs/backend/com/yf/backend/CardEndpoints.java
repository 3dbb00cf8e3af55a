package com.yf.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Credit cards, settlement cards, bank and branch search (issue 8) endpoints of the backend
 * stand-in, plus the shared picture upload (api_007) and region tree (api_ls_005). Data
 * (seed-card.json): "banks" {code, name, enSimpleName, bins}, "regions" {areaCode, areaName,
 * areaLevel, parentCode}, "branches" {bankCode, provinceCode, cityCode, paybankNo, name} and
 * "bankCards" of the customers: type 1 settlement (debit) cards, one of them isDefault 1 (the
 * settlement card, its fields named as in the certification data), type 2 credit cards.
 */
final class CardEndpoints {

    private CardEndpoints() {
    }

    static void register(BackendServer server) {
        server.register("api_013", request -> {
            int customerId = request.customer("id").get("customerId").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject card : cards(request.store, customerId, request.integer("accountType", 1), request.integer("type", 1))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"bankCardId", "account", "bankName", "bankLogUrl", "isDefault"}) {
                    row.add(key, card.get(key));
                }
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("bankList", list);
            return answer;
        });
        server.register("api_015", request -> {
            JsonObject card = ownCard(request);
            if (card.get("isDefault").getAsInt() == 1) throw new BackendServer.ApiError("1003", "默认结算卡不能删除");
            request.store.list("bankCards").remove(card);
            return new JsonObject();
        });
        server.register("api_setDefaultBankCard", request -> {
            JsonObject card = ownCard(request);
            if (card.get("type").getAsInt() != 1) throw new BackendServer.ApiError("1003", "只有储蓄卡可设为结算卡");
            makeDefault(request.store, card);
            return new JsonObject();
        });
        server.register("api_105", request -> {
            JsonObject customer = request.customer("id");
            String mobile = mobile(request, "bankMobile");
            request.required("account", "请输入信用卡卡号");
            sameHolder(request, customer);
            request.store.issueSmsCode(mobile);
            return new JsonObject();
        });
        server.register("api_408", request -> {
            JsonObject customer = request.customer("id");
            String account = account(request);
            mobile(request, "bankMobile");
            sameHolder(request, customer);
            JsonObject bank = bankOfCard(request.store, account);
            JsonObject card = newCard(request, customer, account, bank, 2);
            request.store.list("bankCards").add(card);
            return new JsonObject();
        });
        server.register("api_407", request -> {
            JsonObject customer = request.customer("id");
            String account = account(request);
            String bankName = request.required("bankName", "请选择开户银行");
            String mobile = mobile(request, "bankMobile");
            if (!request.str("accountName").equals(customer.get("realName").getAsString())) {
                throw new BackendServer.ApiError("1003", "开户名须与实名认证姓名一致");
            }
            if (!request.store.checkSmsCode(mobile, request.str("code"))) {
                throw new BackendServer.ApiError("1002", "验证码错误或已失效");
            }
            JsonObject bank = Store.find(request.store.list("banks"), "name", bankName);
            if (bank == null) throw new BackendServer.ApiError("1003", "暂不支持该银行");
            int type = request.integer("type", 1);
            // the same card bound again is updated; the bound card becomes the settlement card
            JsonObject card = null;
            for (JsonObject c : cards(request.store, customer.get("customerId").getAsInt(), request.integer("accountType", 1), type)) {
                if (c.get("account").getAsString().equals(account)) card = c;
            }
            if (card == null) {
                card = newCard(request, customer, account, bank, type);
                request.store.list("bankCards").add(card);
            }
            card.addProperty("bankName", bankName);
            card.add("bankCode", bank.get("code"));
            card.addProperty("bankLogUrl", bank.get("code").getAsString().toLowerCase() + ".png");
            card.addProperty("bankMobile", mobile);
            CardEndpoints.settlementDetails(request, card);
            makeDefault(request.store, card);
            return new JsonObject();
        });
        // shared: every screen that uploads a picture (card photos, ID cards, signatures)
        server.register("api_007", request -> {
            if (request.message.has("id")) request.customer("id");
            BackendServer.Upload upload = request.files.get("idPicture");
            if (upload == null || upload.data.length == 0) throw new BackendServer.ApiError("1001", "请选择要上传的图片");
            JsonObject answer = new JsonObject();
            answer.addProperty("imgPath", request.baseUrl + request.store.putFile(upload.fileName, upload.data));
            return answer;
        });
        // shared: the region tree (provinces, their cities, their districts)
        server.register("api_ls_005", request -> {
            int level = request.integer("areaLevel", 1);
            String parent = level == 1 ? "0" : request.required("parentCode", "请先选择上级地区");
            JsonArray data = new JsonArray();
            for (JsonElement e : request.store.list("regions")) {
                JsonObject region = e.getAsJsonObject();
                if (region.get("areaLevel").getAsInt() == level && region.get("parentCode").getAsString().equals(parent)) {
                    JsonObject row = region.deepCopy();
                    row.add("name", region.get("areaName"));
                    data.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.register("api_ls_006", request -> {
            String keyword = request.str("bankName").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : request.store.list("banks")) {
                JsonObject bank = e.getAsJsonObject();
                String name = bank.get("name").getAsString();
                if (name.equals(keyword)) {
                    found.add(0, bank); // an exact name first: the app takes the first code
                } else if (name.contains(keyword)) {
                    found.add(bank);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject bank : page(found, request.integer("page", 1), request.integer("pageSize", 20))) {
                JsonObject row = new JsonObject();
                row.add("code", bank.get("code"));
                row.add("name", bank.get("name"));
                row.add("enSimpleName", bank.get("enSimpleName"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("totalCount", found.size());
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.register("api_ls_007", request -> {
            String province = request.required("provinceCode", "请先选择开户地");
            String city = request.required("cityCode", "请先选择开户地");
            String bankCode = request.required("bankCode", "请先选择开户行");
            String keyword = request.str("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : request.store.list("branches")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("bankCode").getAsString().equals(bankCode) && b.get("provinceCode").getAsString().equals(province)
                        && b.get("cityCode").getAsString().equals(city) && b.get("name").getAsString().contains(keyword)) {
                    found.add(b);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject b : page(found, request.integer("page", 1), request.integer("size", 20))) {
                JsonObject row = new JsonObject();
                row.add("paybankNo", b.get("paybankNo"));
                row.add("accBankNo", b.get("paybankNo"));
                row.add("cityCode", b.get("cityCode"));
                row.add("instName", b.get("name"));
                row.addProperty("code", b.get("paybankNo").getAsString());
                row.add("name", b.get("name"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
    }

    /** The customer's cards of one account type and card type, in the order they were bound. */
    private static List<JsonObject> cards(Store store, int customerId, int accountType, int type) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : store.list("bankCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("customerId").getAsInt() == customerId && c.get("accountType").getAsInt() == accountType
                    && c.get("type").getAsInt() == type) {
                cards.add(c);
            }
        }
        return cards;
    }

    /** The card named by bankCardId, which must belong to the customer named by id. */
    private static JsonObject ownCard(BackendServer.Request request) throws BackendServer.ApiError {
        String customerId = request.customer("id").get("customerId").getAsString();
        JsonObject card = Store.find(request.store.list("bankCards"), "bankCardId", request.str("bankCardId"));
        if (card == null || !card.get("customerId").getAsString().equals(customerId)) {
            throw new BackendServer.ApiError("1003", "银行卡不存在");
        }
        return card;
    }

    /** Makes the card the one default among the customer's cards of its kind. */
    private static void makeDefault(Store store, JsonObject card) {
        for (JsonObject c : cards(store, card.get("customerId").getAsInt(), card.get("accountType").getAsInt(), card.get("type").getAsInt())) {
            c.addProperty("isDefault", c == card ? 1 : 0);
        }
    }

    private static JsonObject newCard(BackendServer.Request request, JsonObject customer, String account, JsonObject bank, int type) {
        JsonObject card = new JsonObject();
        card.addProperty("bankCardId", String.valueOf(request.store.nextId()));
        card.add("customerId", customer.get("customerId"));
        card.addProperty("accountType", request.integer("accountType", 1));
        card.addProperty("type", type);
        card.addProperty("isDefault", 0);
        card.addProperty("account", account);
        card.add("bankName", bank.get("name"));
        card.add("bankCode", bank.get("code"));
        card.addProperty("bankLogUrl", bank.get("code").getAsString().toLowerCase() + ".png");
        card.add("accountName", customer.get("realName"));
        card.addProperty("bankMobile", request.str("bankMobile"));
        return card;
    }

    private static String account(BackendServer.Request request) throws BackendServer.ApiError {
        String account = request.str("account").replace(" ", "");
        if (!account.matches("[0-9]{12,19}")) throw new BackendServer.ApiError("1001", "请输入正确的银行卡号");
        for (JsonElement e : request.store.list("bankCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("account").getAsString().equals(account) && c.get("type").getAsInt() != request.integer("type", 1)) {
                throw new BackendServer.ApiError("1003", "该卡已作为其他类型的卡绑定");
            }
            if (c.get("account").getAsString().equals(account) && request.integer("type", 1) == 2) {
                throw new BackendServer.ApiError("1003", "该信用卡已绑定");
            }
        }
        return account;
    }

    private static String mobile(BackendServer.Request request, String key) throws BackendServer.ApiError {
        String mobile = request.required(key, "请输入银行预留手机号");
        if (!mobile.matches("1[0-9]{10}")) throw new BackendServer.ApiError("1001", "请输入正确的银行预留手机号");
        return mobile;
    }

    /** A card bound in the customer's own name: name and ID number as certified. */
    private static void sameHolder(BackendServer.Request request, JsonObject customer) throws BackendServer.ApiError {
        if (!request.str("accountName").equals(customer.get("realName").getAsString())
                || !request.str("idCard").equalsIgnoreCase(customer.get("idCard").getAsString())) {
            throw new BackendServer.ApiError("1003", "持卡人姓名或身份证号与实名信息不一致");
        }
    }

    /** The bank that issued the card, by the card number's first six digits. */
    private static JsonObject bankOfCard(Store store, String account) throws BackendServer.ApiError {
        for (JsonElement e : store.list("banks")) {
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
                if (account.startsWith(bin.getAsString())) return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError("1003", "无法识别该卡所属银行");
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (Math.max(1, page) - 1) * Math.max(1, size));
        return rows.subList(Math.min(from, rows.size()), Math.min(from + Math.max(1, size), rows.size()));
    }

    /** The settlement details of a bound card, from a bind request (api_407, api_016). */
    static void settlementDetails(BackendServer.Request request, JsonObject card) {
        card.addProperty("isPublicAcc", request.integer("isPublicAcc", 0));
        card.addProperty("paybankNo", request.str("paybankNo"));
        card.addProperty("bankbranchName", request.str("bankbranchName"));
        card.addProperty("bankProvince", request.str("bankProvinceName"));
        card.addProperty("bankProvinceCode", request.str("bankProvince"));
        card.addProperty("bankCity", request.str("bankCityName"));
        card.addProperty("bankCityCode", request.str("bankCity"));
        card.addProperty("kposBankFrontPath", request.str("bankFrontPath"));
    }
}
