/*
 * Stand-in for the Tencent Cloud face SDK's HTTP client (imported under the renamed package
 * http), on top of OkHttp 3.12 (served). Requests go to the URL given: a relative one is joined
 * to the base URL the client was made with (tests use a server on 127.0.0.1).
 */
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Makes requests to one service. */
public class HttpClient {

    private final String baseUrl;
    private final OkHttpClient okHttpClient;

    /** baseUrl e.g. "http://127.0.0.1:8080/"; relative request URLs are joined to it. */
    public HttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public RequestBuilder newRequest(String url) {
        return new RequestBuilder(resolve(url));
    }

    OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || baseUrl == null) {
            return url;
        }
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        }
        if (!baseUrl.endsWith("/") && !url.startsWith("/")) {
            return baseUrl + "/" + url;
        }
        return baseUrl + url;
    }

    /** A request being set up: a JSON body and a timeout. */
    public class RequestBuilder {
        private final String url;
        private Object body;
        private int timeoutSeconds;

        RequestBuilder(String url) {
            this.url = url;
        }

        /** The object sent as the JSON body. */
        public RequestBuilder body(Object body) {
            this.body = body;
            return this;
        }

        /** Connect, read and write timeout in seconds; 0 or less keeps the client's. */
        public RequestBuilder timeout(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(HttpClient.this, url, timeoutSeconds);
        }

        /** POSTs the body as JSON; the parsed answer goes to callback. */
        public <T> void enqueue(ResultCallback<T> callback) {
            build().post(body).enqueue(HttpCallbacks.of(callback),
                    HttpCallbacks.typeArgument(callback, ResultCallback.class));
        }
    }
}
