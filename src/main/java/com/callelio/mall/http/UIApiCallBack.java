/*
 * Adds UI feedback to ApiCallBack. The constructor builds a non-cancelable-by-touch loading
 * dialog; onStart shows it when enabled and the context is still reachable; onFailure shows a
 * toast and then calls onFinish; onCancel also calls onFinish, and onFinish dismisses the dialog.
 * Subclasses can override onDialogCanceled to react to the user cancelling the dialog.
 */
package com.callelio.mall.http;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.callelio.mall.R;
import com.callelio.mall.utils.Utils;

import java.lang.ref.WeakReference;

public class UIApiCallBack<T> extends ApiCallBack<T> {
    /**
     * Checked before showing the dialog or a toast, so nothing is shown once the context is gone.
     */
    private WeakReference<Context> mContext;
    private AlertDialog progressDialog;
    private String loadingText;
    /**
     * When non-null, it replaces the error message passed to onFailure in the toast.
     */
    private String failureText;
    private boolean showLoadingDialog = true;

    public UIApiCallBack(Context context) {
        this.mContext = new WeakReference<>(context);
        progressDialog = new AlertDialog.Builder(context, R.style.ProgressDialog).create();
        progressDialog.setView(LayoutInflater.from(context).inflate(R.layout.api_request_loading, null));
        progressDialog.setCanceledOnTouchOutside(false);
        // With outside touches disabled, only a back press or cancel() reaches this hook.
        progressDialog.setOnCancelListener(dialog -> onDialogCanceled());
    }

    public UIApiCallBack(Context context, String loadingText, String failureText) {
        this(context);
        this.loadingText = loadingText;
        this.failureText = failureText;
    }

    public UIApiCallBack(Context context, String loadingText) {
        this(context);
        this.loadingText = loadingText;
    }

    public UIApiCallBack(Context context, int loadingTextId, int failureTextId) {
        this(context);
        this.loadingText = context.getString(loadingTextId);
        this.failureText = context.getString(failureTextId);
    }

    public UIApiCallBack(Context context, int loadingTextId) {
        this(context);
        this.loadingText = context.getString(loadingTextId);
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
        if (mContext.get() != null) {
            Utils.showToast(failureText != null ? failureText : errorMessage);
        }
        onFinish();
    }

    @Override
    void onCancel() {
        onFinish();
    }

    @Override
    public void onStart() {
        if (showLoadingDialog && mContext.get() != null)
            progressDialog.show();
    }

    public void onDialogCanceled() {
    }

    /**
     * Dismissing after the window has gone can throw; any exception is swallowed so completion
     * handling continues.
     */
    @Override
    public void onFinish() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    public AlertDialog getProgressDialog() {
        return progressDialog;
    }

    public boolean isShowLoadingDialog() {
        return showLoadingDialog;
    }

    /**
     * Takes effect only if called before onStart.
     */
    public void showLoadingDialog(boolean showLoadingDialog) {
        this.showLoadingDialog = showLoadingDialog;
    }
}
