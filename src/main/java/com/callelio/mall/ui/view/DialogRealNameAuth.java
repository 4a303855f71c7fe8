/*
 * Shows a dialog asking the user to complete real-name identity verification. The prompt comes
 * from the arguments, with a default string resource used when it is missing. The left button
 * simply dismisses; the right opens RealNameUploadActivity for a result and dismisses only when
 * that activity reports success. Every dismissal, by either route, notifies the optional
 * OnSimpleCallback through onDismiss.
 */
package com.callelio.mall.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.mvp.auth.RealNameUploadActivity;

/**
 * 真实姓名，身份证认证弹窗
 */

public class DialogRealNameAuth extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Kept as fields so onResume can check that onCreateView got a dialog and window before
     * resizing.
     */
    private Dialog dialog;
    private Window window;

    private @Nullable OnSimpleCallback callback;

    private String title;

    public static DialogRealNameAuth newInstance(String tip) {
        DialogRealNameAuth dialog = new DialogRealNameAuth();
        Bundle args = new Bundle();
        args.putString("text", tip);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) title = bundle.getString("text");
    }


    public DialogRealNameAuth setCallback(@Nullable OnSimpleCallback callback) {
        this.callback = callback;
        return this;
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

        View contentView = inflater.inflate(R.layout.dialog_real_name_auth, container, false);
        ((AppCompatTextView) contentView.findViewById(R.id.hint)).setText(Html.fromHtml(TextUtils.isEmpty(title) ? getString(R.string.real_name_hint) : title));
        contentView.findViewById(R.id.left).setOnClickListener(this);
        contentView.findViewById(R.id.right).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null && window != null) {
            /* 设置 dialog 的窗口大小 */
            window.setLayout((int) getResources().getDimension(R.dimen.dp_286), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left) dismissAllowingStateLoss();
        else if (id == R.id.right) startActivityForResult(new Intent(requireContext(), RealNameUploadActivity.class).putExtra("text", getResources().getString(R.string.upload_now_directly)), 1);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the left button or a successful upload, so the
        // callback cannot tell which happened.
        if (callback != null) callback.onResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed upload leaves the dialog open so the user can try again or back
        // out with the left button.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
            dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key, back included, so with outside touches disabled the buttons and the
        // upload result are the only ways to close the dialog.
        return true;
    }
}
