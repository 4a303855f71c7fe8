/*
 * Receives the stages of an API request and turns the raw response text into the typed result with
 * Gson.
 */
package com.callelio.mall.http;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Api接口请求回调
 *
 */
public abstract class ApiCallBack<T> {

    /**
     * 请求发起
     */
    public void onStart() {
    }

    /**
     * 请求成功
     *
     * @param response 实际请求获得的数据
     */
    public void onSuccess(T response) {
    }

    /**
     * 缓存获取
     *
     * @param cacheResponse 缓存的数据
     */
    public void onCache(T cacheResponse) {
    }

    /**
     * 请求失败
     *
     * @param e    异常，若为Volley内部的异常，类型一定是VolleyError的子类
     * @param text 异常错误的字符串描述
     */
    public void onFailure(Throwable e, String text) {
    }

    /**
     * 请求被取消
     */
    void onCancel() {
    }

    /**
     * 请求结束（不论成功与失败，都会回调该方法）
     */
    public void onFinish() {
    }

    public T parseObject(String text) {
        return new Gson().fromJson(text, getResultType());
    }

    /**
     * Reads T from the generic superclass, so a callback must directly extend ApiCallBack with a
     * concrete type. For example, new ApiCallBack<User>() {} yields User; a raw subclass fails the
     * cast, and a generic one yields a type variable.
     */
    protected Type getResultType() {
        Type superclass = getClass().getGenericSuperclass();
        ParameterizedType type = (ParameterizedType) superclass;
        return type.getActualTypeArguments()[0];
    }

}
