package com.callelio.mall.base;

import android.content.Context;

/**
 * Base of the presenters. The screen attaches itself as the view when it is created and detaches
 * when it is destroyed; getView() is null outside that span.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    protected V getView() {
        return view;
    }

    /**
     * The view's context, also used as the tag of the presenter's requests.
     */
    protected Context getContext() {
        return view == null ? null : view.getContext();
    }

    /**
     * 加载页面初始数据；由页面在需要时调用
     */
    public abstract void start();
}
