/*
 * Builds an AlertDialog from the three values newInstance stores in the arguments, and adds a
 * free-text field only in cancel mode. Both buttons go through result(), which forwards to the
 * callback only when one is set. The callback lives in a field rather than in the arguments, so a
 * recreated fragment starts without one and its buttons report nothing until setOnFollowCallback
 * is called again.
 */
package com.callelio.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;

/**
 * Confirms booking a live / following an anchor, or cancelling either. When cancelling
 * (isCancel) the user may give a reason. The callback gets result 1 and the reason ("" when none)
 * on confirm, 0 and null on cancel.
 */
public class DialogAppointment extends DialogFragment {

    public interface OnFollowCallback {
        void onResult(int result, String content);
    }

    private OnFollowCallback callback;

    /**
     * The values go in the argument Bundle under the keys onCreateDialog reads back ("title",
     * "text", "boolean"), so they survive the fragment being recreated.
     */
    public static DialogAppointment newInstance(String title, String describe, boolean isCancel) {
        DialogAppointment dialog = new DialogAppointment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", describe);
        args.putBoolean("boolean", isCancel);
        dialog.setArguments(args);
        return dialog;
    }

    public DialogAppointment setOnFollowCallback(OnFollowCallback callback) {
        this.callback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("text"))
                .setNegativeButton(R.string.cancel, (dialog, which) -> result(0, null));
        EditText reason = null;
        if (args.getBoolean("boolean")) {
            reason = new EditText(requireContext());
            reason.setHint("原因（选填）");
            builder.setView(reason);
        }
        // The button lambda needs an effectively final variable, so the maybe-null reason field is
        // copied here first.
        EditText input = reason;
        builder.setPositiveButton(R.string.sure, (dialog, which) ->
                result(1, input == null ? "" : input.getText().toString().trim()));
        return builder.create();
    }

    private void result(int result, String content) {
        if (callback != null) {
            callback.onResult(result, content);
        }
    }
}
