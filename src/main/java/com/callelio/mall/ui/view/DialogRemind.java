/*
 * Shows a notice dialog with an image, a title and a body text, all passed through the arguments
 * by newInstance and read back in onCreate. onCreateView builds the window and fills the views
 * from those fields, and onResume sets a fixed width. The close button notifies the optional
 * OnConfirmCallback and then dismisses, while outside touches and the back key are ignored.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnConfirmCallback;

import java.io.Serializable;

/**
 * 温馨提示 弹窗框
 */
public class DialogRemind extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private Dialog dialog;
    private Window window;
    private int resourceId;
    private String title;
    /**
     * Must hold a CharSequence such as a String, because onCreateView casts it to one when setting
     * the body text.
     */
    private Serializable content;

    private @Nullable OnConfirmCallback callback;

    public static DialogRemind newInstance(int resourceId, String title, Serializable content) {
        DialogRemind dialog = new DialogRemind();
        Bundle args = new Bundle();
        args.putInt("type", resourceId);
        args.putString("text", title);
        args.putSerializable("data", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing image id defaults to 0.
            resourceId = bundle.getInt("type", 0);
            title = bundle.getString("text");
            content = bundle.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        dialog = getDialog();
        if (dialog == null) return null;
        window = dialog.getWindow();
        if (window == null) return null;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = inflater.inflate(R.layout.dialog_remind, container, false);

        contentView.findViewById(R.id.close).setOnClickListener(this);
        ((AppCompatImageView) contentView.findViewById(R.id.iv)).setImageResource(resourceId);
        ((AppCompatTextView) contentView.findViewById(R.id.title)).setText(title);
        ((AppCompatTextView) contentView.findViewById(R.id.content)).setText((CharSequence) content);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null && window != null) {
            /* 设置 dialog 的窗口大小 */
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_266);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button is wired to this listener, so every click here is a close that
        // notifies the callback and dismisses.
        if (callback != null) callback.onResult();
        dismissAllowingStateLoss();
    }

    public DialogRemind setOnCallback(@Nullable OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key so the close button remains the only way out.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
