/*
 * A customer hotline dialog that shows the phone number from PreferenceUtil and offers to dial it.
 * It takes no arguments: onCreateView caches the dialog and window in fields and wires the close,
 * cancel and sure views, and onResume sizes the window to dp_254 by dp_200. Cancel and close
 * dismiss and then call onClose. Sure opens the dialer with a tel: URI and then calls onDial. Each
 * callback runs only when one was set with setOnConsultCallback.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnConsultCallback;
import com.callelio.mall.utils.PreferenceUtil;

/**
 * 客户热线
 */
public class DialogConsult extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private Dialog dialog;
    private Window window;
    private OnConsultCallback callback;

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
        View view = inflater.inflate(R.layout.dialog_consult, container, false);
        ((AppCompatTextView) view.findViewById(R.id.customerLine)).setText(PreferenceUtil.getInstance().getCpPhone());
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover the early returns in onCreateView, after which the fields can
        // still be null.
        if (dialog != null && window != null) {
            window.setLayout((int) getResources().getDimension(R.dimen.dp_254),
                    (int) getResources().getDimension(R.dimen.dp_200));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and close share one branch and behave the same way.
            case R.id.cancel:
            case R.id.close:
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onClose();
                }
                break;
            case R.id.sure:
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PreferenceUtil.getInstance().getCpPhone()));
                try {
                    // A missing dialer does not stop the flow: the dialog still dismisses and
                    // onDial still fires.
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // No app on this device handles the dial action.
                }
                dismissAllowingStateLoss();
                if (callback != null) {
                    // onDial fires after the dial screen is requested and dismissal is requested.
                    callback.onDial();
                }
                break;
            default:
                break;
        }
    }

    public DialogConsult setOnConsultCallback(OnConsultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back-key events are consumed, so the dialog stays open until one of its views is used.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
