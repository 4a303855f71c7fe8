/*
 * A shipping notice dialog with fixed content from the dialog_delivery layout, with no arguments
 * or callback. onCreateView caches the dialog and window and wires the close and sure views, and
 * both views only dismiss. onResume sizes the window to dp_254 by dp_276, and outside touches and
 * the back key do not close the dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;

/**
 * 发货提示
 */
public class DialogDelivery extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private Dialog dialog;
    private Window window;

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
        View view = inflater.inflate(R.layout.dialog_delivery, container, false);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields stay null when onCreateView returned early, and sizing is skipped in that
        // case.
        if (dialog != null && window != null) {
            // setLayout fixes both width and height here, unlike the width-only sizing in the
            // confirm dialogs.
            window.setLayout((int) getResources().getDimension(R.dimen.dp_254),
                    (int) getResources().getDimension(R.dimen.dp_276));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.sure:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is consumed, so only close or sure ends the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
