/*
 * Volley request that turns a response into a typed result through the attached ApiCallBack, maps
 * server error codes to app-wide broadcasts, writes its own cache entries and forwards each
 * lifecycle stage to the callback. Adding it to a queue triggers onStart. parseNetworkResponse
 * then runs off the main thread and decides between success and error. deliverResponse or
 * deliverError next calls onFinish, followed by onSuccess, onCache or onFailure.
 * isResponseFromCache carries the cache decision from parsing to delivery, which run on different
 * threads.
 */
package com.callelio.mall.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.WxAccessToken;
import com.callelio.mall.http.entity.WxUserInfo;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 自定义Volley的Request
 */
public class ApiRequest<T> extends Request<T> {

    /**
     * May be null; every forwarding method checks for this. With no callback, parseObject yields
     * null and the response ends as an error.
     */
    private ApiCallBack<T> mCallback;

    private ApiParams mRequestParams;

    private String mUrl;

    private String cacheKey;

    //缓存时长
    private long cacheTime;

    private AtomicBoolean isResponseFromCache = new AtomicBoolean(false);

    ApiRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    public void setCallback(ApiCallBack<T> callback) {
        this.mCallback = callback;
    }

    public void setRequestUrl(String url) {
        this.mUrl = url;
    }

    public void setRequestParams(ApiParams apiParams) {
        this.mRequestParams = apiParams;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheTime(long milleSecond) {
        this.cacheTime = milleSecond;
    }

    @Override
    public byte[] getBody() {
        // Only a POST with a non-empty raw body sends a body, encoded in the platform default
        // charset; the ApiParams key-value map is never sent as the body.
        if (getMethod() == Request.Method.POST) {
            // POST请求以requestBody作为请求体
            if (mRequestParams != null && !TextUtils.isEmpty(mRequestParams.getRequestBody())) {
                return mRequestParams.getRequestBody().getBytes();
            }
        }
        return null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        try {
            // 解析错误码
            if (!TextUtils.isEmpty(parsed)) {
                JSONObject object = new JSONObject(parsed);
                // errmsg is read before the code is compared, so a body with errno but no errmsg
                // ends in the catch below, even when errno is 200. Codes 125 and 168 trigger login
                // handling, 499 mall selection and 600 an upgrade, and each of them fails the
                // request. Any other code except 200 fails with errmsg, and 200 goes on to model
                // parsing.
                if (object.has("errno")) {
                    int errno = object.getInt("errno");
                    String errmsg = object.getString("errmsg");
                    if (125 == errno || 168 == errno) {
                        login();
                        return Response.error(new VolleyError(errmsg));
                    } else if (499 == errno) {
                        mall();
                        return Response.error(new VolleyError(errmsg));
                    } else if (600 == errno) {
                        upgrade();
                        return Response.error(new VolleyError("检查到应用更新！"));
                    } else if (200 != errno) {
                        return Response.error(new VolleyError(errmsg));
                    }
                }
            }

            // 解析模型
            T parsedObject = parseObject(parsed);
            // A wrapped response succeeds only when its own errno is 200 and its data is non-null.
            if (parsedObject instanceof HttpResponse<?>) {
                HttpResponse<?> base = (HttpResponse<?>) parsedObject;
                if (base.getErrno() == 200) {
                    if (base.getData() != null) {
                        return Response.success(parsedObject, handleCache(response));
                    } else {
                        return Response.error(new VolleyError("出错啦，请稍后重试"));
                    }

                } else {
                    return Response.error(new VolleyError(base.getErrmsg()));
                }
            }
            // These two types have no errno wrapper and are accepted as parsed. Any other result,
            // including null, reaches the generic error at the end.
            if (parsedObject instanceof WxAccessToken || parsedObject instanceof WxUserInfo) {
                return Response.success(parsedObject, handleCache(response));
            }
        } catch (Exception e) {
            // JSON and Gson failures become a plain VolleyError, so deliverError reports them with
            // their exception message.
            return Response.error(new VolleyError(e.getMessage()));
        }
        return Response.error(new VolleyError("出错啦，请稍后重试"));
    }

    private void login() {
        // Posted to the main looper because parsing runs on a network thread. The session is quit
        // only if the user is logged in, and then every queued request is cancelled before the
        // broadcast is sent.
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    if (PreferenceUtil.getInstance().isLogin()) {
                        PreferenceUtil.getInstance().quit(!Utils.isDummyProgram());
                    }
                    // login:用户未登录 => 取消所有请求
                    ApiHelper.cancelAll();
                    // 发送广播
                    LocalBroadcastUtil.sendBroadcast("android.intent.action.user_need_login");
                });
    }

    private void mall() {
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    // mall:用户未选择商城 => 取消所有请求
                    ApiHelper.cancelAll();
                    // 发送广播
                    LocalBroadcastUtil.sendBroadcast("android.intent.action.user_need_select_mall");
                });
    }

    private void upgrade() {
        new Handler(Looper.getMainLooper())
                .post(() -> // 发送广播
                        LocalBroadcastUtil.sendBroadcast("android.intent.action.app_upgrade"));
    }

    private Cache.Entry handleCache(NetworkResponse response) {
        // A networkTimeMs of 0 is taken to mean a cached response, and no new entry is written for
        // it. Example: a cacheTime of 60000 gives a ttl 60 seconds from now, and 0 means no
        // expiry. softTtl stays 0, so Volley treats each cache hit as needing a refresh: it
        // delivers the cached copy and then fetches from the network.
        isResponseFromCache.set(response.networkTimeMs == 0);
        if (!isResponseFromCache.get() && shouldCache()) {
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.data;
            entry.responseHeaders = response.headers;
            if (cacheTime != 0) {
                entry.ttl = System.currentTimeMillis() + cacheTime;
            } else {
                //无期限
                entry.ttl = Long.MAX_VALUE;
            }
            return entry;
        } else {
            return null;
        }
    }

    /**
     * 请求开始
     */
    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // RequestQueue.add calls this, so onStart runs on the thread that adds the request.
        onStart();
        return super.setRequestQueue(requestQueue);
    }

    @Override
    protected void deliverResponse(T response) {
        // onFinish comes before the result callback. A cache hit followed by a refresh runs this
        // method twice, so onFinish can fire twice.
        onFinish();
        // Cached copies go to onCache and network results go to onSuccess; with caching off, every
        // result goes to onSuccess.
        if (shouldCache() && isResponseFromCache.get()) {
            onCache(response);
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Volley skips delivery for cancelled requests, so onFinish is not reached through
        // delivery here.
        onCancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        onFinish();
        // Subclasses are tested before their parents: NoConnectionError extends NetworkError, and
        // ClientError extends ServerError. Errors built in parseNetworkResponse are plain
        // VolleyErrors and reach the last branch with the server's message.
        if (error instanceof AuthFailureError) {
            onFailure(error, "身份验证异常");
        } else if (error instanceof NoConnectionError) {
            onFailure(error, "无网络连接");
        } else if (error instanceof TimeoutError) {
            onFailure(error, "网络请求超时，请重试");
        } else if (error instanceof ClientError) {
            onFailure(error, "服务器异常");
        } else if (error instanceof ServerError) {
            onFailure(error, "服务器异常");
        } else if (error instanceof NetworkError) {
            onFailure(error, "网络异常");
        } else if (error instanceof ParseError) {
            onFailure(error, "数据格式错误");
        } else {
            onFailure(error, error.getMessage());
        }
    }

    private void onStart() {
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    private void onSuccess(T response) {
        if (mCallback != null) {
            mCallback.onSuccess(response);
        }
    }

    private void onCache(T response) {
        if (mCallback != null) {
            mCallback.onCache(response);
        }
    }

    private void onFailure(Throwable e, String text) {
        if (mCallback != null) {
            mCallback.onFailure(e, text);
        }
    }

    private void onCancel() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    private void onFinish() {
        if (mCallback != null) {
            // On the main thread onFinish runs at once. From any other thread it is posted, so it
            // may run after the result callback.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> mCallback.onFinish());
            } else {
                mCallback.onFinish();
            }
        }
    }

    @Override
    public String getCacheKey() {
        // An explicit key lets requests share or separate cache entries; without one, Volley's
        // default key is used.
        if (!TextUtils.isEmpty(cacheKey)) {
            return cacheKey;
        } else {
            return super.getCacheKey();
        }
    }

    private T parseObject(String text) throws Exception {
        if (mCallback != null) {
            return mCallback.parseObject(text);
        }
        return null;
    }

}
