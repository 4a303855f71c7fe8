/*
 * Shows a password entry dialog that returns the typed password through OnPwdCallback. onCreate
 * applies the InputDialog style, onCreateView builds the window and wires the close button, the
 * forgot-password link and the PwdInputView listener, and onResume sets the width. When input
 * finishes, the keyboard is hidden, the callback receives the password and the dialog dismisses
 * itself. Outside touches cancel the dialog, while the back key is consumed.
 */
package com.callelio.mall.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnPwdCallback;
import com.callelio.mall.ui.mvp.wallet.WalletPwdActivity;

/**
 * 输入支付密码弹窗
 */

public class DialogPwd extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private Window window;
    private @Nullable OnPwdCallback callback;
    private String total;

    public static DialogPwd newInstance() {
        DialogPwd dialog = new DialogPwd();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog itself is created, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.InputDialog);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog == null) return null;
        window = dialog.getWindow();
        if (window == null) return null;
        // Removing the title must happen before the dialog receives its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Unlike the other dialogs here, touching outside cancels this one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = inflater.inflate(R.layout.dialog_pwd, container, false);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        contentView.findViewById(R.id.forgetPwd).setOnClickListener(this);

        ((PwdInputView) contentView.findViewById(R.id.pwd)).setComparePassword(new PwdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsw, String newPsw) {

            }

            @Override
            public void onEqual(String psw) {

            }

            @Override
            public void inputFinished(String inputPsw) {
                // Hides the keyboard first, while the window and its focus still exist, then
                // reports the password, then dismisses; dismissing first would leave no window
                // token to hide the keyboard with.
                hideKeyboard();
                if (callback != null) callback.onFinish(inputPsw);
                dismissAllowingStateLoss();
            }
        });
        return contentView;
    }

    @Override
    public void onResume() {
        /* 设置 dialog 的窗口大小 */
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Relies on the window captured in onCreateView; only the width changes.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_266);
        window.setAttributes(layoutParams);
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The forgot-password link opens WalletPwdActivity with the "boolean" extra set to true
        // and leaves this dialog open; any other wired view, here only close, dismisses it.
        if (view.getId() == R.id.forgetPwd)
            startActivity(new Intent(requireActivity(), WalletPwdActivity.class).putExtra("boolean", true));
        else
        dismissAllowingStateLoss();
    }

    public DialogPwd setOnPwdCallback(@Nullable OnPwdCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key so it never closes the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Hides the keyboard for the dialog window's focused view (or its decor view), before the
     * dialog is dismissed.
     */
    private void hideKeyboard() {
        FragmentActivity mActivity = requireActivity();
        View view = window.getCurrentFocus() != null ? window.getCurrentFocus() : window.getDecorView();
        InputMethodManager manager = ((InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (manager.isActive()) manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
