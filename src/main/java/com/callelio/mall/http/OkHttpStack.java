/*
 * Adapts Volley requests to OkHttp by building a new OkHttpClient for each call, using Volley's
 * timeout, the platform's default TLS trust managers and no proxy. It sends Volley's headers
 * followed by fixed app headers. The Volley method is mapped to an OkHttp body in
 * setConnectionParametersForRequest. The OkHttp response is turned back into a Volley
 * HttpResponse, with its headers converted by mapHeaders. When Utils.isDummyProgram() is true, any
 * URL that isWhiteUrl rejects returns early without a network call: a logged-out user gets a
 * synthetic 200 JSON body built with 125, and a user with an empty cpId gets one built with 499.
 */
package com.callelio.mall.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.callelio.mall.base.App;
import com.callelio.mall.base.Constant;
import com.callelio.mall.utils.PreferenceCityUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStack extends BaseHttpStack {
    /**
     * Exact URLs, without query strings, that bypass the dummy-program early return in
     * executeRequest; the static block below fills it once.
     */
    private static Set<String> whiteUrlSet = new HashSet<>();

    static {
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "app/signIn");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "app/quickSignIn");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "app/wechatSignIn");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "app/registered");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "app/sendSms");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "user/editPwd");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "user/bindCityPartner");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "app/category/selectAttention");
        whiteUrlSet.add(Constant.SERVER_ADDRESS + "app/version/newest");
        whiteUrlSet.add("https://api.weixin.qq.com/sns/oauth2/access_token");
        whiteUrlSet.add("https://api.weixin.qq.com/sns/userinfo");
    }

    /**
     * Matches the whole URL, or the part before the first '?': SERVER_ADDRESS +
     * "app/sendSms?phone=1" is cut to SERVER_ADDRESS + "app/sendSms" and matches. An empty set,
     * null or an empty URL gives false.
     */
    static boolean isWhiteUrl(String url) {
        return whiteUrlSet.isEmpty() ? false : whiteUrlSet.contains(url) ||
                (!TextUtils.isEmpty(url) && url.contains("?")
                        && whiteUrlSet.contains(url.split("\\?")[0]));
    }

    /**
     * Used for the synthetic early-return bodies and for every POST body, whatever content type
     * the Volley request declares.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    OkHttpStack() {

    }

    /**
     * Steps run in this order: client setup, Volley headers, dummy-program early return, app
     * headers, method and body, then a blocking execute.
     */
    @Override
    public HttpResponse executeRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        int timeoutMs = request.getTimeoutMs();

        final Dispatcher dispatcher;
        dispatcher = new Dispatcher();
        //并发数
        dispatcher.setMaxRequests(128);
        dispatcher.setMaxRequestsPerHost(32);

        client.dispatcher(dispatcher);
        // Holds up to 32 idle connections but evicts each after 20 milliseconds idle; the pool
        // belongs to this per-request client, so it is not shared with other requests.
        client.connectionPool(new ConnectionPool(32, 20L, java.util.concurrent.TimeUnit.MILLISECONDS));
        // All three phases take Volley's per-request timeout, so a retry policy that raises
        // getTimeoutMs lengthens each of them.
        client.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        // Uses platform default trust; the X509TrustManager passed alongside is the first default
        // manager. If getSSLContextDefault returns null, OkHttp keeps its own TLS defaults.
        SSLContext sslContext = getSSLContextDefault();
        if (sslContext != null) {
            client.sslSocketFactory(sslContext.getSocketFactory(),
                    (X509TrustManager) getTrustManager()[0]);
        }

        Request.Builder okHttpRequestBuilder = new Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());

        // Volley's own headers go first, then the maps supplied by the network layer. addHeader
        // appends, so a name present in both maps is sent twice. A null value throws
        // NullPointerException.
        Map<String, String> headers = request.getHeaders();
        for (final String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, Objects.requireNonNull(headers.get(name)));
        }
        for (final String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, Objects.requireNonNull(additionalHeaders.get(name)));
        }
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        // Non-whitelisted calls in dummy-program mode return here before the token and the other
        // app headers are added.
        if (Utils.isDummyProgram() && !isWhiteUrl(request.getUrl())) {
            if (!preferenceUtil.isLogin()) {
                Gson gson = new Gson();
                // The body is built in memory from the serialized JSON, so its contentLength is
                // the exact byte count and the int cast keeps it.
                ResponseBody body = ResponseBody.create(JSON,
                        gson.toJson(new com.callelio.mall.http.entity.HttpResponse(
                                125, "", "")));
                return new HttpResponse(200, new ArrayList<>(),
                        (int) body.contentLength(), body.byteStream());
            } else if (TextUtils.isEmpty(preferenceUtil.getCPid())) {
                Gson gson = new Gson();
                ResponseBody body = ResponseBody.create(JSON,
                        gson.toJson(new com.callelio.mall.http.entity.HttpResponse(
                                499, "", "")));
                return new HttpResponse(200, new ArrayList<>(),
                        (int) body.contentLength(), body.byteStream());
            }
        }

        // The session headers come after the early return, so whitelisted calls and calls from
        // logged-in users carry them too.
        okHttpRequestBuilder.addHeader("token", preferenceUtil.getToken());
        okHttpRequestBuilder.addHeader("cpId", preferenceUtil.getCPid());
        okHttpRequestBuilder.addHeader("Connection", "keep-alive");
        okHttpRequestBuilder.addHeader("channel", "official");
        okHttpRequestBuilder.addHeader("cityId", String.valueOf(PreferenceCityUtil.getInstance().getCityId()));
        okHttpRequestBuilder.addHeader("versionCode", String.valueOf(62));
        okHttpRequestBuilder.addHeader("sourceType", String.valueOf(1));
        // Sets the method and body last; AuthFailureError from getBody propagates to Volley.
        setConnectionParametersForRequest(okHttpRequestBuilder, request);

        //NO proxy
        client.proxy(Proxy.NO_PROXY);
        // Runs synchronously on the calling Volley thread.
        Call call = client.build().newCall(okHttpRequestBuilder.build());
        Response response = call.execute();

        int responseCode = response.code();
        ResponseBody body = response.body();
        // Volley takes ownership of the stream. An unknown length arrives as -1 and is passed
        // through unchanged.
        InputStream bodyStream = body == null ? null : body.byteStream();
        int contentLength = body == null ? 0 : (int) body.contentLength();
        List<Header> headerList = mapHeaders(response.headers());

        return new HttpResponse(responseCode, headerList, contentLength, bodyStream);
    }

    private static void logNetworkMessage(String message) {
        Log.d("network", message);
    }

    /**
     * DEPRECATED_GET_OR_POST is sent as POST using the request's own content type. PUT and PATCH
     * also use the request's content type, while POST always uses JSON. Any other method code
     * throws IllegalStateException.
     */
    private static void setConnectionParametersForRequest(Request.Builder builder,
                                                          com.android.volley.Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            case com.android.volley.Request.Method.DEPRECATED_GET_OR_POST:

                builder.post(createGetBody(request));
                break;
            case com.android.volley.Request.Method.GET:
                builder.get();
                break;
            case com.android.volley.Request.Method.DELETE:
                builder.delete();
                break;
            case com.android.volley.Request.Method.POST:
                builder.post(createPostBody(request));
                break;
            case com.android.volley.Request.Method.PUT:
                builder.put(createGetBody(request));
                break;
            case com.android.volley.Request.Method.HEAD:
                builder.head();
                break;
            case com.android.volley.Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case com.android.volley.Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case com.android.volley.Request.Method.PATCH:
                builder.patch(createGetBody(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");

        }
    }


    /**
     * A null body becomes an empty array, because OkHttp requires a non-null body for POST, PUT
     * and PATCH.
     */
    private static RequestBody createGetBody(com.android.volley.Request request) throws AuthFailureError {
        byte[] body = request.getBody();
        MediaType mediaType = MediaType.parse(request.getBodyContentType());
        return RequestBody.create(mediaType, body == null ? new byte[0] : body);
    }

    private static RequestBody createPostBody(com.android.volley.Request request) throws AuthFailureError {

        byte[] body = request.getBody();
        return RequestBody.create(JSON, body == null ? new byte[0] : body);
    }


    /**
     * Returns null if TLS setup fails, including the IllegalStateException from getTrustManager,
     * which is caught here.
     */
    private SSLContext getSSLContextDefault() {
        SSLContext ctx = null;

        try {
            ctx = SSLContext.getInstance("TLS");
            ctx.init(null, getTrustManager(), new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ctx;
    }

    /**
     * Builds a TLS context that trusts only the certificate read from the app assets; it returns
     * null on any failure.
     */
    private SSLContext getSSLContext() {
        SSLContext sslContext = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream inputStream = App.getContext().getAssets().open(".crt");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            keyStore.setCertificateEntry(Integer.toString(0), certificateFactory.generateCertificate(inputStream));
            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    // Platform default trust managers (system CA store)
    private TrustManager[] getTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore selects the system default CA store; checked security
            // exceptions are rethrown unchecked.
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps header order and duplicate names and drops entries whose name is empty.
     */
    private List<Header> mapHeaders(Headers headers) {
        List<Header> headerList = new ArrayList<>();
        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (!TextUtils.isEmpty(name)) {
                headerList.add(new Header(name, value));
            }
        }
        return headerList;
    }
}
