/*
 * A single-confirm dialog: newInstance stores the title under "text" and the content under "data",
 * and onCreate reads them back. onCreateView binds them to the dialog_confirm_only layout and
 * wires the sure and close views. The sure view reports onResult(0) and the close view calls
 * onResult with no argument, in both cases only when a callback was set. Either click dismisses
 * the dialog, while outside touches and the back key are ignored.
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
import com.callelio.mall.ui.callback.OnConfirmCallback;

/**
 * 只有一个按钮
 */
public class DialogConfirmOnly extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private String content, title;
    private Window window;
    private OnConfirmCallback callback;

    public static DialogConfirmOnly newInstance(String title, String content) {
        DialogConfirmOnly dialog = new DialogConfirmOnly();
        Bundle bundle = new Bundle();
        bundle.putString("text", title);
        bundle.putString("data", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("text");
            content = bundle.getString("data");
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_confirm_only, container, false);
        // Unlike the two-button dialog, the close view here is always shown and clickable.
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        ((AppCompatTextView) view.findViewById(R.id.title)).setText(title);
        ((AppCompatTextView) view.findViewById(R.id.content)).setText(content);
        return view;
    }



    @Override
    public void onResume() {
        // The dp_266 width is reapplied on each resume to the window cached by onCreateView.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_266);
        window.setAttributes(params);
        super.onResume();
    }

    public DialogConfirmOnly setOnConfirmCallback(OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        // With no callback the switch is skipped, but the dialog is still dismissed below.
        if (callback != null) {
            switch (v.getId()) {
                case R.id.sure:
                    callback.onResult(0);
                    break;
                case R.id.close:
                    // The close view uses the no-argument form, which lets a receiver tell closing
                    // apart from the sure result 0.
                    callback.onResult();
                    break;
                default:
                    break;
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key on both press and release keeps the dialog from being cancelled
        // that way.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
