/*
 * Collects query parameters in a key-sorted map, plus an optional raw request body, and renders
 * the parameters as a URL-encoded query string.
 */
package com.callelio.mall.http;

import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Api接口请求参数
 */
public class ApiParams {

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * A TreeMap keeps the keys sorted, so the same parameters always give the same string whatever
     * the order they were added in. Putting an existing key replaces its value.
     */
    private final Map<String, String> params = new TreeMap<>();

    private String requestBody = null;

    public ApiParams put(String key, String value) {
        // Null or empty values are dropped. The numeric overloads arrive here as their
        // String.valueOf text, so 2.5 becomes "2.5".
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public ApiParams put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public ApiParams put(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public ApiParams put(String key, File file) {
        throw new UnsupportedOperationException("not support yet");
    }

    public ApiParams put(String key, InputStream stream) {
        throw new UnsupportedOperationException("not support yet");
    }

    public ApiParams put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public ApiParams put(String key, float value) {
        return put(key, String.valueOf(value));
    }

    /**
     * 提交POST请求时的requestBody
     */
    public ApiParams put(String requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getParamString() {
        return getParamString(DEFAULT_PARAMS_ENCODING);
    }

    /**
     * Example: entries a="1" and b="x y" become "a=1&b=x+y". The trailing ampersand is removed,
     * and an empty map yields an empty string.
     */
    private String getParamString(final String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            if (encodedParams.length() != 0) {
                encodedParams.deleteCharAt(encodedParams.length() - 1);
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            // The Java platform requires UTF-8 support, so this branch is reached only when
            // another encoding name is passed.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

}
