/*
 * Confirmation dialog for paying an agio on an order. It shows the order total and the paid
 * amount, shows the refund only when it is non-zero, and puts the agio amount on the pay button.
 * The sure button notifies the callback and closes; the close button only closes. Touches outside
 * and the back key do not dismiss it, and onResume fixes the window width to dp_286.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.utils.Utils;

public class DialogAgio extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private String total, paid, refund, agio;
    private Window window;

    private OnConfirmCallback callback;

    /**
     * The four amounts go under the keys "id", "data", "url" and "text", and onCreate must read
     * them back with the same keys.
     */
    public static DialogAgio newInstance(String total, String paid, String refund, String agio) {
        DialogAgio fragment = new DialogAgio();
        Bundle args = new Bundle();
        args.putString("id", total);
        args.putString("data", paid);
        args.putString("url", refund);
        args.putString("text", agio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            total = args.getString("id");
            paid = args.getString("data");
            refund = args.getString("url");
            agio = args.getString("text");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null) return null;

        window = dialog.getWindow();
        if (window == null) return null;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the key listener, only the close and sure buttons can dismiss this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.dialog_agio, container, false);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);

        ((AppCompatTextView) view.findViewById(R.id.total)).setText(String.format(getString(R.string.agio_order_total), total));
        ((AppCompatTextView) view.findViewById(R.id.paid)).setText(String.format(getString(R.string.agio_order_paid), paid));
        AppCompatTextView tvRefund = view.findViewById(R.id.refund);
        // The refund line is hidden when the number Utils.numberFormat returns for refund equals
        // zero as a float, otherwise filled in through the agio_order_refund format.
        if (Utils.numberFormat(refund).floatValue() == 0) {
            tvRefund.setVisibility(View.GONE);
        } else {
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setText(String.format(getString(R.string.agio_order_refund), refund));
        }
        ((AppCompatTextView) view.findViewById(R.id.sure)).setText(String.format(getString(R.string.agio_pay), agio));
        return view;
    }

    @Override
    public void onResume() {
        // Uses the window captured in onCreateView and applies the width before the dialog
        // resumes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_286);
        window.setAttributes(params);
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // Both buttons dismiss, but only sure notifies the callback.
        if (v.getId() == R.id.sure) {
            if (callback != null) {
                callback.onResult();
            }
        }
        dismissAllowingStateLoss();
    }

    public DialogAgio setOnConfirmCallback(OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Consumes back key events so back never dismisses this dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
