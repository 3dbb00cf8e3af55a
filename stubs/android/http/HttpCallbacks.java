/*
 * Stand-in for the Tencent Cloud face SDK's HTTP callback types (imported under the renamed
 * package http): the full request callback, and the glue that lets a ResultCallback ride on it.
 */
package http;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Callback types of HttpRequest. */
public final class HttpCallbacks {

    /** Failure code of a network error. */
    public static final int NETWORK_ERROR = -1;
    /** Failure code of an answer that is not the expected JSON. */
    public static final int PARSE_ERROR = -2;

    private HttpCallbacks() {
    }

    /**
     * Full callback of HttpRequest.enqueue, called on the main thread: onStart, then onSuccess or
     * onFailed, then onFinish. The answer's type is the implementing class's type argument.
     */
    public interface Callback<T> {
        void onStart(HttpRequest request);

        void onSuccess(HttpRequest request, T result);

        /** code is the HTTP status, or NETWORK_ERROR / PARSE_ERROR; e is set for network errors. */
        void onFailed(HttpRequest request, int code, String message, IOException e);

        void onFinish();
    }

    /** A Callback that passes success and failure on to resultCallback. */
    static <T> Callback<T> of(final ResultCallback<T> resultCallback) {
        return new Callback<T>() {
            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onSuccess(HttpRequest request, T result) {
                resultCallback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpRequest request, int code, String message, IOException e) {
                resultCallback.onFailure(code, message);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    /** The type argument that callback's class gives to generic interface iface, or Object. */
    static Type typeArgument(Object callback, Class<?> iface) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == iface) {
                    Type argument = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (argument instanceof Class || argument instanceof ParameterizedType) {
                        return argument;
                    }
                }
            }
        }
        return Object.class;
    }
}
