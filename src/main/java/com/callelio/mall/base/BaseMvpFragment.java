/*
 * The presenter is created after super.onCreate and lives until onDestroy, so it outlives the
 * fragment's views while the fragment sits on the back stack. Each dialog is built from the
 * fragment's context at the time of the first showLoading call. After that, showLoading and
 * dismissLoading reuse the same instance.
 */
package com.callelio.mall.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.callelio.mall.R;

/**
 * BaseFragment with a presenter: createPresenter() runs in onCreate, and the fragment (whose
 * getContext() is its activity) is the presenter's view until it is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    private P presenter;
    private AlertDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    protected abstract P createPresenter();

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void showLoading() {
        // getContext() is null before the fragment is attached and after it is detached, and no
        // dialog can be built without it, so the call does nothing.
        if (getContext() == null) {
            return;
        }
        // The dialog is built once and kept, so repeated calls reuse the window tied to the first
        // context.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(getContext(), R.style.ProgressDialog).create();
            loadingDialog.setView(LayoutInflater.from(getContext()).inflate(R.layout.api_request_loading, null));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment goes, so its window does not outlive the
        // screen.
        dismissLoading();
        super.onDestroy();
        // The view is detached in onDestroy rather than onDestroyView, so getView() stays non-null
        // while the fragment's views are gone but the fragment is not.
        presenter.detachView();
    }
}
