/*
 * Stand-in for the Tencent Cloud face SDK's HTTP request (imported under the renamed package
 * http), sent with OkHttp 3.12 (served). Without files the body goes as application/json; with
 * files it goes as multipart/form-data: one text part per top-level field of the JSON body, then
 * one part per file. The answer is parsed from JSON with Gson; callbacks run on the main thread.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import json.JsonSerializer;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One POST request. */
public class HttpRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final HttpClient client;
    private final String url;
    private final int timeoutSeconds;
    private final List<FilePart> files = new ArrayList<>();
    private final JsonSerializer serializer = new JsonSerializer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object body;

    HttpRequest(HttpClient client, String url, int timeoutSeconds) {
        this.client = client;
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    public String getUrl() {
        return url;
    }

    /** Adds a file part; contentType null means application/octet-stream. */
    public HttpRequest addFile(String name, String fileName, byte[] data, String contentType) {
        files.add(new FilePart(name, fileName, data, contentType));
        return this;
    }

    /** Sets the object sent as the body. */
    public HttpRequest post(Object body) {
        this.body = body;
        return this;
    }

    /** Sends the request; the answer's type is callback's type argument. */
    public <T> void enqueue(HttpCallbacks.Callback<T> callback) {
        enqueue(callback, HttpCallbacks.typeArgument(callback, HttpCallbacks.Callback.class));
    }

    <T> void enqueue(final HttpCallbacks.Callback<T> callback, final Type responseType) {
        OkHttpClient okHttpClient = client.getOkHttpClient();
        if (timeoutSeconds > 0) {
            okHttpClient = okHttpClient.newBuilder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
        }
        Request request = new Request.Builder().url(url).post(requestBody()).build();
        final HttpRequest self = this;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
            }
        });
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, HttpCallbacks.NETWORK_ERROR, e.toString(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), response.message(), null);
                        return;
                    }
                    final T result = serializer.fromJson(text, responseType);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(self, result);
                            callback.onFinish();
                        }
                    });
                } catch (IOException e) {
                    fail(callback, HttpCallbacks.NETWORK_ERROR, e.toString(), e);
                } catch (RuntimeException e) {
                    fail(callback, HttpCallbacks.PARSE_ERROR, e.toString(), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void fail(final HttpCallbacks.Callback<T> callback, final int code, final String message, final IOException e) {
        final HttpRequest self = this;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(self, code, message, e);
                callback.onFinish();
            }
        });
    }

    private RequestBody requestBody() {
        String json = body == null ? "{}" : serializer.toJson(body);
        if (files.isEmpty()) {
            return RequestBody.create(JSON, json);
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JsonElement element = new JsonParser().parse(json);
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonNull()) {
                    continue;
                }
                multipart.addFormDataPart(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        for (FilePart file : files) {
            MediaType type = file.contentType == null ? OCTET_STREAM : MediaType.parse(file.contentType);
            multipart.addFormDataPart(file.name, file.fileName, RequestBody.create(type, file.data));
        }
        return multipart.build();
    }

    private static final class FilePart {
        final String name;
        final String fileName;
        final byte[] data;
        final String contentType;

        FilePart(String name, String fileName, byte[] data, String contentType) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
            this.contentType = contentType;
        }
    }
}
