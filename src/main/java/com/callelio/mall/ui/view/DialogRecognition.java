/*
 * Shows a small recording dialog for voice recognition with a view that pulses as volume updates
 * arrive. onCreateView builds the window and keeps the pulsing view, and the caller drives the
 * animation by calling setOnVolumeChange. Tapping anywhere on the content dismisses the dialog,
 * and onDismiss then reports through the optional callback. One AnimatorSet is reused across
 * updates and cancelled when the view is destroyed.
 */
package com.callelio.mall.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnConfirmCallback;

/**
 * 【语音识别】录音弹窗
 */

public class DialogRecognition extends DialogFragment implements DialogInterface.OnKeyListener {

    private Dialog dialog;
    private Window window;
    private View voice;
    private AnimatorSet animatorSet;
    private OnConfirmCallback callback;

    public static  DialogRecognition newInstance() {
        DialogRecognition dialog = new DialogRecognition();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        dialog = getDialog();
        if (dialog == null) return null;
        window = dialog.getWindow();
        if (window == null) return null;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(this);

        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = inflater.inflate(R.layout.dialog_recognition, container, false);
        voice = contentView.findViewById(R.id.view);
        // Uses dismiss rather than dismissAllowingStateLoss, so this tap is expected only while
        // the fragment's state is not yet saved.
        contentView.setOnClickListener(v -> dismiss());
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null && window != null) {
            /* 设置 dialog 的窗口大小 */
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both width and height are fixed here, unlike the width-only sizing in the other
            // dialogs.
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_240);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_200);
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Needs the voice view from onCreateView, so it must only be called after the view exists.
     * Each call plays new animators on the shared set, scaling both axes from 0 to 1.2 over 100ms
     * with a bounce, restarting any pulse still running.
     */
    public void setOnVolumeChange(int size) {
        if (animatorSet == null) animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(voice, "scaleX", 0f, 1.2f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(voice, "scaleY", 0f, 1.2f);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        // Removing listeners and cancelling before the view goes away stops the set from animating
        // a detached view.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The callback runs before the framework's dismissal handling, on every dismissal,
        // including a content tap.
        if (callback != null) callback.onResult();
        super.onDismiss(dialog);
    }

    public DialogRecognition setOnDismissCallback(OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key, so the dialog only closes by tapping its content.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
