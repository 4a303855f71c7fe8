/*
 * Attaches a callback and tag to an ApiRequest and hands it to one shared Volley queue, with
 * blocking and cancelling variants.
 */
package com.callelio.mall.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.callelio.mall.base.App;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Api接口请求工具类
 */
public class ApiHelper {

    /**
     * Built once at class load with the application context and an OkHttpStack, so
     * App.getContext() must already work at that point.
     */
    private static RequestQueue requestQueue = Volley.newRequestQueue(App.getContext(), new OkHttpStack());

    /**
     * 提交请求，配置callback接收请求结果
     */
    public static <T> void request(ApiRequest<T> apiRequest, ApiCallBack<T> callback, Object tag) {
        apiRequest.setCallback(callback);
        apiRequest.setTag(tag);
        requestQueue.add(apiRequest);
    }

    /**
     * 提交请求，接收请求结果
     */
    public static <T> void request(ApiRequest<T> apiRequest, Object tag) {
        apiRequest.setTag(tag);
        requestQueue.add(apiRequest);
    }

    /**
     * 同步提交请求，并接收请求结果
     */
    public static <T> T requestSync(ApiRequest<T> apiRequest, Object tag) throws InterruptedException, ExecutionException, TimeoutException {
        ApiFuture<T> future = ApiFuture.newFuture();
        apiRequest.setCallback(future);
        apiRequest.setTag(tag);
        requestQueue.add(apiRequest);
        // Blocks the calling thread for at most the request's current timeout in milliseconds, and
        // throws TimeoutException when that time passes.
        return future.get(apiRequest.getTimeoutMs(), TimeUnit.MILLISECONDS);
    }

    /**
     * 取消所有请求
     */
    public static void cancelAll() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /*
     *
     * 取消请求
     */
    public static void cancel(Object tag) {
        // Volley cancels only the requests whose tag is this same object, compared by reference.
        requestQueue.cancelAll(tag);
    }

}
