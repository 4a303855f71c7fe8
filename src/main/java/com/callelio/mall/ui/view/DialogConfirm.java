/*
 * A two-button confirmation dialog whose text, optional title, optional icon and button labels
 * travel through the arguments bundle. newInstance writes them, onCreate reads them back into
 * fields, and onCreateView binds them to the dialog_confirm layout. The left button reports 0 and
 * the right button reports 1 to the callback set by setOnConfirmCallback. A click on the close
 * icon or on either button dismisses the dialog, while outside touches and the back key are
 * ignored.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnConfirmCallback;

public class DialogConfirm extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private String title, content, left, right;
    private int resourceId;
    private Window window;
    private OnConfirmCallback callback;
    private boolean hideClose;

    /**
     * Only the first element of the varargs hideClose is read, and a missing or empty array stores
     * false, so callers can leave the flag out. Title goes under "text", content under "type", the
     * icon id under "id", the left label under "data" and the right label under "url". onCreate
     * must read the same keys.
     */
    public static DialogConfirm newInstance(String title, String content, @DrawableRes int ivResId, String textLeft, String textRight, boolean... hideClose) {
        DialogConfirm dialog = new DialogConfirm();
        Bundle bundle = new Bundle();
        bundle.putString("text", title);
        bundle.putString("type", content);
        bundle.putInt("id", ivResId);
        bundle.putString("data", textLeft);
        bundle.putString("url", textRight);
        bundle.putBoolean("boolean", hideClose != null && hideClose.length > 0 ? hideClose[0] : false);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default, which means null strings, icon 0 and a
        // visible close icon.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("text");
            content = bundle.getString("type");
            //当resourceId为0时，表示不显示icon
            resourceId = bundle.getInt("id", 0);
            left = bundle.getString("data");
            right = bundle.getString("url");
            hideClose = bundle.getBoolean("boolean", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return null;
        }
        window = dialog.getWindow();
        if (window == null) {
            return null;
        }
        // The no-title feature is requested here, before the fragment installs the returned view
        // as the dialog content, because a window feature must be requested before the content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        View close = view.findViewById(R.id.close);
        // INVISIBLE rather than GONE keeps the close icon's space in the layout. No listener is
        // attached to it in that case.
        if (hideClose) {
            close.setVisibility(View.INVISIBLE);
        } else {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(this);
        }
        ((AppCompatTextView) view.findViewById(R.id.content)).setText(content);
        AppCompatTextView tvTitle = view.findViewById(R.id.title);
        AppCompatImageView ivIcon = view.findViewById(R.id.iv);
        // An empty or null title hides the title row, so newInstance(null, ...) shows only the
        // content, the icon and the buttons.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (resourceId == 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(resourceId);
        }
        AppCompatTextView tvLeft = view.findViewById(R.id.left);
        tvLeft.setText(left);
        tvLeft.setOnClickListener(this);
        AppCompatTextView tvRight = view.findViewById(R.id.right);
        tvRight.setText(right);
        tvRight.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // Only the width is reset on each resume, from dp_266. The window is the one cached by
        // onCreateView.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_266);
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The close icon falls through to default, so it only reaches the dismissal below and
        // reports nothing.
        switch (v.getId()) {
            case R.id.left:
                if (callback != null) {
                    callback.onResult(0);
                }
                break;
            case R.id.right:
                if (callback != null) {
                    callback.onResult(1);
                }
                break;
            default:
                break;
        }
        // The dismissal runs after the callback. Allowing state loss keeps it from throwing once
        // state has been saved.
        dismissAllowingStateLoss();
    }

    public DialogConfirm setOnConfirmCallback(OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for every back-key event, both press and release, stops the back key from
        // cancelling the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
