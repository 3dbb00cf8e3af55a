/*
 * Keeps the state shared by the endpoint handlers: a Gson JSON tree built from seed.json plus each
 * file named in its "include" array, the SMS codes issued per phone, and the bytes served by path.
 * reset reloads all of it, so every edit the handlers made to the tree is lost. Ids come from a
 * counter restarted at 1000, so the first one handed out is 1001. list adds a missing section as
 * an empty array, so handlers can add to sections the seed lacks.
 */
package com.yf.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's state: a JSON tree seeded from seed.json (customers, their cards, terminals,
 * coupons, orders, messages, ...), the SMS codes issued, and the files it serves.
 */
public final class Store {

    private JsonObject root;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId;

    Store() {
        reset();
    }

    public synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // each area's data lives in its own file beside seed.json
            for (JsonElement include : root.getAsJsonArray("include")) {
                try (InputStream part = Store.class.getResourceAsStream("/" + include.getAsString())) {
                    JsonObject data = JsonParser.parseReader(new InputStreamReader(part, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                        root.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        smsCodes.clear();
        files.clear();
        nextId = 1000;
        // the app's installer that the version answer points at (content is a placeholder)
        files.put(root.getAsJsonObject("appVersion").get("file").getAsString(),
                "generaluser apk".getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<String, JsonElement> page : root.getAsJsonObject("pages").entrySet()) {
            files.put("html/" + page.getKey(), page.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A top-level section of the seed, e.g. "customers". */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    public JsonObject customerById(int customerId) {
        return find(list("customers"), "customerId", String.valueOf(customerId));
    }

    public JsonObject customerByMobile(String mobile) {
        return find(list("customers"), "mobile", mobile);
    }

    /** The first element whose field, as text, equals the value; null if none. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public int nextId() {
        return ++nextId;
    }

    /** Issues a 6-digit SMS code for the phone (deterministic: the phone's last six digits reversed). */
    public String issueSmsCode(String mobile) {
        String digits = new StringBuilder(mobile.substring(Math.max(0, mobile.length() - 6))).reverse().toString();
        smsCodes.put(mobile, digits);
        return digits;
    }

    /** True once per issued code: the code is used up when it matches. */
    public boolean checkSmsCode(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    /** Stores a file and returns the path it is served under (relative to the context). */
    public String putFile(String name, byte[] data) {
        String path = "files/" + nextId() + "_" + name;
        files.put(path, data);
        return path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }
}
