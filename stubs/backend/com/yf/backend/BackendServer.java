package com.yf.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the kpos API server), on 127.0.0.1. It answers the app's
 * requests in their wire format: POST {@code /kpos-api-web-srv/<method>} with the form field
 * (or multipart part) REQ_MESSAGE holding the request as a JSON object, answered with
 * {@code {"HEAD":{"CODE":"000"|error code,"MSG":...},"BODY":...}}. Its state lives in memory,
 * seeded from seed.json beside it; each answer is computed from the request and that state.
 * GET serves the static pages the app opens (html/*), uploaded files (files/*) and the app
 * download.
 * Run alone: see README.md.
 */
public final class BackendServer {

    public static final String CONTEXT = "/kpos-api-web-srv/";

    /** One endpoint: returns the BODY (a bean-shaped JsonElement, or null), or throws ApiError. */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** An error answer: HEAD.CODE is not "000". */
    public static final class ApiError extends Exception {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** A decoded request: the endpoint name, REQ_MESSAGE's fields and any uploaded files. */
    public static final class Request {
        public final String name;
        public final JsonObject message;
        public final Map<String, Upload> files;
        public final Store store;
        public final String baseUrl;

        Request(String name, JsonObject message, Map<String, Upload> files, Store store, String baseUrl) {
            this.name = name;
            this.message = message;
            this.files = files;
            this.store = store;
            this.baseUrl = baseUrl;
        }

        /** A field as text (numbers too), "" when absent. */
        public String str(String key) {
            JsonElement e = message.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** A field as a whole number (numeric strings too), the fallback when absent or empty. */
        public int integer(String key, int fallback) {
            String s = str(key).trim();
            if (s.isEmpty()) return fallback;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A field that must be present and non-empty. */
        public String required(String key, String messageIfMissing) throws ApiError {
            String s = str(key).trim();
            if (s.isEmpty()) throw new ApiError("1001", messageIfMissing);
            return s;
        }

        /**
         * One page of the rows under listKey, with currentPage and totalPage: the page from the
         * field currentPage, its size from the field sizeKey.
         */
        public JsonObject page(String sizeKey, java.util.List<JsonObject> rows, String listKey) {
            int current = Math.max(1, integer("currentPage", 1));
            int size = Math.max(1, integer(sizeKey, 20));
            JsonArray list = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
                list.add(rows.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("currentPage", current);
            page.addProperty("totalPage", (rows.size() + size - 1) / size);
            page.add(listKey, list);
            return page;
        }

        /** The customer named by the field (e.g. "id" or "customerId"); "001" when unknown. */
        public JsonObject customer(String key) throws ApiError {
            JsonObject c = store.customerById(integer(key, 0));
            if (c == null) throw new ApiError("001", "登录已失效，请重新登录");
            return c;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    private final Store store;

    public BackendServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        TerminalEndpoints.register(this);
        TransactionEndpoints.register(this);
        CouponEndpoints.register(this);
        CardEndpoints.register(this);
        CertificationEndpoints.register(this);
        MineEndpoints.register(this);
    }

    public void register(String name, Endpoint endpoint) {
        if (endpoints.put(name.toLowerCase(Locale.ROOT), endpoint) != null) {
            throw new IllegalStateException("endpoint registered twice: " + name);
        }
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(CONTEXT)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                byte[] file = store.file(path.substring(CONTEXT.length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(path), file);
                }
            } else {
                answer(exchange, path.substring(CONTEXT.length()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String name) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Upload> files = new HashMap<>();
        String reqMessage;
        if (contentType.startsWith("multipart/")) {
            reqMessage = Multipart.parse(contentType, body, files);
        } else if (contentType.startsWith("application/json")) {
            reqMessage = new String(body, StandardCharsets.UTF_8);
        } else {
            reqMessage = formField(new String(body, StandardCharsets.UTF_8), "REQ_MESSAGE");
        }
        JsonObject message = reqMessage == null || reqMessage.trim().isEmpty()
                ? new JsonObject() : JsonParser.parseString(reqMessage).getAsJsonObject();
        JsonObject reply = new JsonObject();
        JsonObject head = new JsonObject();
        JsonElement bodyJson = JsonNull.INSTANCE;
        Endpoint endpoint = endpoints.get(name.toLowerCase(Locale.ROOT));
        if (endpoint == null) {
            head.addProperty("CODE", "404");
            head.addProperty("MSG", "接口不存在：" + name);
        } else {
            try {
                Object result;
                synchronized (store) {
                    result = endpoint.handle(new Request(name, message, files, store, baseUrl()));
                }
                head.addProperty("CODE", "000");
                head.addProperty("MSG", "成功");
                bodyJson = result == null ? JsonNull.INSTANCE
                        : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            } catch (ApiError e) {
                head.addProperty("CODE", e.code);
                head.addProperty("MSG", e.getMessage());
            }
        }
        reply.add("HEAD", head);
        reply.add("BODY", bodyJson);
        send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static String formField(String form, String key) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && key.equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) return "text/html; charset=UTF-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** Runs the stand-in alone: {@code BackendServer [port]} (default 8180). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        BackendServer backend = new BackendServer(port).start();
        System.out.println("backend stand-in at " + backend.baseUrl());
    }
}
