/*
 * Contract a presenter uses to reach its view: loading-indicator control, a Context and a
 * LifecycleOwner.
 */
package com.callelio.mall.base;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter获取View中的内容
 */

public interface BaseView {

    /**
     * 显示加载中，进度条、浮层等
     */
    void showLoading();

    /**
     * 显示加载完毕
     */
    void dismissLoading();

    Context getContext();

    LifecycleOwner getLifecycleOwner();
}
