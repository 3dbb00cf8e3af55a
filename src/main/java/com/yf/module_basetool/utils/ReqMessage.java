/*
 * Serializes a request map into one JSON string with a single Gson instance shared across the
 * process.
 */
package com.yf.module_basetool.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Builds the REQ_MESSAGE of a request: the request map as one JSON object, e.g.
 * {"accountType":"1","id":"42"}. Numbers in the map stay JSON numbers.
 */
public class ReqMessage {

    private static final ReqMessage INSTANCE = new ReqMessage();

    private final Gson gson = new Gson();

    private ReqMessage() {
    }

    public static ReqMessage getInstance() {
        return INSTANCE;
    }

    public String message(Map<String, Object> map, Context context) {
        // Keys come out in the map's own iteration order, and nested maps or lists become nested
        // JSON.
        return gson.toJson(map);
    }
}
