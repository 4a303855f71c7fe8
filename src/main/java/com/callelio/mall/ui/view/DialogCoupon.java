/*
 * A coupon explanation dialog: newInstance stores the title under "data", the explanation under
 * "text" and a style type under "type". onCreate reads them back and onCreateView binds them to
 * the dialog_coupon layout. The type picks a red or blue background and
 * SpannableBuilder.couponName formats the title. Outside touches and the back key are ignored, so
 * the close view is the only way out, and onResume sets the width to dp_246.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;
import com.callelio.mall.utils.SpannableBuilder;

public class DialogCoupon extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private String title, explain;
    private int type;
    private Dialog dialog;
    private Window window;

    public static DialogCoupon newInstance(int type, String title, String content) {
        DialogCoupon dialog = new DialogCoupon();
        Bundle bundle = new Bundle();
        bundle.putString("data", title);
        bundle.putString("text", content);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing type key defaults to 1, the red style. With no arguments at all, type
            // stays 0 and gets the blue style.
            type = bundle.getInt("type", 1);
            title = bundle.getString("data");
            explain = bundle.getString("text");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        if (dialog == null) {
            return null;
        }
        window = dialog.getWindow();
        if (window == null) {
            return null;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_coupon, container, false);
        view.findViewById(R.id.close).setOnClickListener(this);

        // Only type 1 selects the red background, and any other value, such as 0 or 2, selects
        // blue.
        view.findViewById(R.id.view).setBackgroundResource(type ==1? R.mipmap.coupon_explain_bg_red : R.mipmap.coupon_explain_bg_blue);
        ((AppCompatTextView) view.findViewById(R.id.title)).setText(new SpannableBuilder().couponName(title));
        ((AppCompatTextView) view.findViewById(R.id.explain)).setText(explain);
        return view;
    }

    @Override
    public void onResume() {
        // Only the width is reapplied on each resume.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_246);
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the close view has this listener, so every click here closes the dialog.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key leaves the close view as the only exit.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
