/*
 * Stand-in for the Tencent Cloud face SDK's simple HTTP callback (imported under the renamed
 * package http): the parsed answer of a request, or why there is none. The answer's type is
 * read from the implementing class's type argument (e.g. new ResultCallback<MyResponse>() {...}).
 */
package http;

/** Callback of HttpClient.RequestBuilder.enqueue, called on the main thread. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    /** code is the HTTP status, or -1 for a network error, -2 for an unreadable answer. */
    void onFailure(int code, String message);
}
