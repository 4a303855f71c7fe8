/*
 * Shows a fixed-width confirmation dialog for submitting a pre-copy order, with a total amount
 * line and a scrolling list of the Sku items. newInstance stores the total and list in the
 * arguments, onCreate reads them back, and onCreateView builds the window and views from those
 * fields. The scroll view's global-layout listener caps its height, so long lists scroll inside a
 * bounded dialog. Outside touches and the back key are ignored, so the close and sure buttons are
 * the only way out, and each reports to the optional OnConfirmCallback before dismissing.
 */
package com.callelio.mall.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.PreCopyCodeTextAdapter;
import com.callelio.mall.ui.callback.OnConfirmCallback;

import java.util.ArrayList;

/**
 * 【提交预拷货单】 二次确认
 */
public class DialogPreCopyCode extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener, ViewTreeObserver.OnGlobalLayoutListener {

    private Window window;
    private NestedScrollView scrollView;
    private @Nullable OnConfirmCallback callback;
    private String total;
    private ArrayList<Sku> content;

    /**
     * Data travels through the arguments bundle rather than the constructor, so the framework can
     * restore it when it recreates the fragment; the keys "text" and "data" must match those read
     * in onCreate.
     */
    public static DialogPreCopyCode newInstance(String total, ArrayList<Sku> content) {
        DialogPreCopyCode dialog = new DialogPreCopyCode();
        Bundle args = new Bundle();
        args.putString("text", total);
        args.putSerializable("data", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            total = bundle.getString("text");
            // The unchecked cast relies on newInstance having stored an ArrayList of Sku under
            // "data".
            content = (ArrayList<Sku>) bundle.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog == null) return null;
        window = dialog.getWindow();
        if (window == null) return null;
        // Removing the title must happen here, before the dialog receives its content view, or the
        // window feature request is rejected.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = inflater.inflate(R.layout.dialog_pre_copy_code, container, false);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        contentView.findViewById(R.id.sure).setOnClickListener(this);
        ((AppCompatTextView) contentView.findViewById(R.id.amount)).setText(Html.fromHtml(String.format(getString(R.string.submit_pre_copy_code_amount), total)));

        scrollView = contentView.findViewById(R.id.scrollView);
        // This listener is never removed, so the height check runs on every layout pass of the
        // tree.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        ((RecyclerView) contentView.findViewById(R.id.recyclerView)).setAdapter(new PreCopyCodeTextAdapter(content));

        return contentView;
    }

    @Override
    public void onResume() {
        /* 设置 dialog 的窗口大小 */
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Relies on the window captured in onCreateView; the width is fixed and the height keeps
        // the window's existing setting.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_286);
        window.setAttributes(layoutParams);
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The close button calls the no-argument onResult, and any other clicked view, which here
        // can only be sure, calls onResult(0); the dialog is dismissed whether or not a callback
        // is set.
        if (callback != null) {
            if (view.getId() == R.id.close) {
                callback.onResult();
            } else {
                callback.onResult(0);
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onGlobalLayout() {
        // Caps the list at the dp_290 dimension. For example, with a 580px limit and content
        // measuring 900px, the height is set to 580 and a relayout is requested; on the next pass
        // 580 is not greater than 580, so the adjustment stops there.
        int height = (int) getResources().getDimension(R.dimen.dp_290);
        if (scrollView.getHeight() > height) {
            scrollView.getLayoutParams().height = height;
            scrollView.requestLayout();
        }
    }

    public DialogPreCopyCode setOnConfirmCallback(@Nullable OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back never closes this dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
