/*
 * Asks for a wallet password before an amount is paid and passes the typed password to a
 * caller-supplied callback. newInstance puts the amount string in the arguments, and onCreate
 * applies the InputDialog style and reads it back. onCreateView then shows the formatted amount
 * and listens to a PwdInputView. When the input is complete, the keyboard is hidden and
 * OnPwdCallback.onFinish gets the password; the dialog itself stays open. The forget link opens
 * WalletPwdActivity, close dismisses, a touch outside cancels, and the back key is consumed.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnPwdCallback;
import com.callelio.mall.ui.mvp.wallet.WalletPwdActivity;

public class DialogWalletPwd extends DialogFragment implements View.OnClickListener,DialogInterface.OnKeyListener {

    /**
     * The amount to display, carried in the arguments under the key "id".
     */
    private String total;
    private Window window;
    /**
     * Optional; if it is never set, a finished input is dropped after the keyboard is hidden.
     */
    private OnPwdCallback callback;

    public static DialogWalletPwd newInstance(String total){
        DialogWalletPwd dialog = new DialogWalletPwd();
        Bundle bundle = new Bundle();
        bundle.putString("id", total);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.InputDialog);
        Bundle arguments = getArguments();
        if (arguments != null){
            total = arguments.getString("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null) return null;
        window = dialog.getWindow();
        if (window == null) return null;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(this);
        View root = inflater.inflate(R.layout.dialog_wallet_pwd, container, false);
        AppCompatTextView amount = root.findViewById(R.id.amount);
        amount.setText(String.format(getString(R.string.price), total));
        root.findViewById(R.id.close).setOnClickListener(this);
        root.findViewById(R.id.forgetPwd).setOnClickListener(this);
        PwdInputView input = root.findViewById(R.id.pwd);
        // Only inputFinished acts; the other two listener methods are left empty.
        input.setComparePassword(new PwdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPwd, String newPwd) {}

            @Override
            public void onEqual(String password) {}

            @Override
            public void inputFinished(String inputPwd) {
                // The keyboard is hidden before the callback runs, and the dialog is not dismissed
                // here, so closing it is up to the callback's owner.
                hideKeyboard();
                if (callback != null){
                    callback.onFinish(inputPwd);
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)getResources().getDimension(R.dimen.dp_266);
        window.setAttributes(attributes);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgetPwd) {
            // The dialog stays open while the password activity is shown; the close button
            // dismisses it.
            startActivity(new Intent(requireActivity(),WalletPwdActivity.class).putExtra("boolean",true));
        }else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public DialogWalletPwd setOnPwdCallback(OnPwdCallback callback) {
        this.callback = callback;
        return this;
    }

    private void hideKeyboard() {
        // requireActivity throws if the fragment is not attached, so this must run while the
        // dialog is showing.
        FragmentActivity context = requireActivity();
        View view = window.getCurrentFocus() != null ? window.getCurrentFocus() : window.getDecorView();
        if (view != null) {
            // Uses the dialog window's focused view, or its decor view if none has focus. The hide is
            // posted 1 ms later, so it runs after the current event is handled.
            view.postDelayed(() -> {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The hide request is made only when the input method manager reports it is
                // active.
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 1L);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key, so only a touch outside or the close button ends the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
