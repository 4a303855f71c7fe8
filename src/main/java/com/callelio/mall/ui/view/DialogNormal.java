/*
 * Shows a centered, title-less dialog with a title, a body text and up to two text buttons plus a
 * close control. newInstance packs the four values into the argument bundle, onCreate reads them
 * back, onCreateView binds them to the dialog_normal layout, and onResume sets the window width.
 * Only the top button reports to the OnConfirmCallback, with the value 0, and every click
 * dismisses the dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnConfirmCallback;

import java.io.Serializable;

public class DialogNormal extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Cached in onCreateView; onResume resizes only when both this and window were set, so no
     * resize happens when no dialog exists.
     */
    private Dialog dialog;
    private Window window;
    private String title;
    /**
     * Declared Serializable to fit the bundle, but onCreateView casts it to CharSequence, so
     * callers must pass text such as a String.
     */
    private Serializable content;
    private String top;
    private String bottom;
    private OnConfirmCallback callback;

    /**
     * The keys "type" and "boolean" hold the button labels despite their names, and onCreate must
     * read the same keys. A null or empty top or bottom label hides that button.
     */
    public static DialogNormal newInstance(String title, Serializable content, String top, String bottom) {
        DialogNormal fragment = new DialogNormal();
        Bundle args = new Bundle();
        args.putString("text", title);
        args.putSerializable("data", content);
        args.putString("type", top);
        args.putString("boolean", bottom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("text");
            content = args.getSerializable("data");
            top = args.getString("type");
            bottom = args.getString("boolean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and no view is created
        // then.
        if (dialog == null) return null;
        window = dialog.getWindow();
        if (window == null) return null;
        // Must run before the inflated view is attached to the dialog, because window features
        // cannot be requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_normal, container,false);
        view.findViewById(R.id.close).setOnClickListener(this);
        AppCompatTextView tv = view.findViewById(R.id.title);
        tv.setText(title);
        AppCompatTextView tvContent = view.findViewById(R.id.content);
        tvContent.setText((CharSequence) content);
        AppCompatTextView mTop = view.findViewById(R.id.top);
        mTop.setVisibility(TextUtils.isEmpty(top) ? View.GONE : View.VISIBLE);
        mTop.setText(top);
        mTop.setOnClickListener(this);
        AppCompatTextView mBottom = view.findViewById(R.id.bottom);
        mBottom.setVisibility(TextUtils.isEmpty(bottom) ? View.GONE : View.VISIBLE);
        mBottom.setText(bottom);
        mBottom.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width comes from the dp_286 dimension resource, converted to pixels and
            // truncated to int. The height keeps its current value.
            params.width = (int) getResources().getDimension(R.dimen.dp_286);
            window.setAttributes(params);
        }
    }

    public DialogNormal setOnConfirmCallback(OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top && callback != null) {
            callback.onResult(0);
        }
        // Runs for the close control, both buttons and a top click with no callback. Allowing
        // state loss lets the dialog close even after the host's state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes both its down and up events, so back never
        // closes the dialog. Touching outside still does.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
