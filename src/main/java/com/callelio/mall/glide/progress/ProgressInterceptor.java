package com.callelio.mall.glide.progress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor of Glide's client: each response body reports its download progress to the
 * listener registered for the request's URL.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Listeners by URL. A screen may drop them all by setting this to null.
     */
    public static Map<String, ProgressListener> listenerMap = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (listenerMap == null) {
            listenerMap = new ConcurrentHashMap<>();
        }
        listenerMap.put(url, listener);
    }

    public static void removeListener(String url) {
        if (listenerMap != null) {
            listenerMap.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(request.url().toString(), response.body()))
                .build();
    }
}
