/*
 * Creates the presenter and attaches itself before super.onCreate, so whatever the base onCreate
 * triggers already has a presenter with a view. A loading dialog is built once and reused by
 * showLoading and dismissLoading. onDestroy dismisses that dialog and then clears the presenter's
 * view, so later presenter callbacks see getView() as null.
 */
package com.callelio.mall.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;

import com.callelio.mall.R;

/**
 * BaseActivity with a presenter: createPresenter() runs before the layout is set, and the
 * activity is the presenter's view until it is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    private P presenter;
    private AlertDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void showLoading() {
        // The dialog is built on the first call and reused after that, so repeated showLoading
        // calls share one dialog instead of stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this, R.style.ProgressDialog).create();
            loadingDialog.setView(LayoutInflater.from(this).inflate(R.layout.api_request_loading, null));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a window on a finishing activity can fail with a bad token error, so the dialog
        // is skipped then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so that its window is not leaked when the activity's
        // window goes away.
        dismissLoading();
        super.onDestroy();
        // Only the view is cleared; the presenter field stays set, so a late getPresenter() call
        // still returns it.
        presenter.detachView();
    }
}
