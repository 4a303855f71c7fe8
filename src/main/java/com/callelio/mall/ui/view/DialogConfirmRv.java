/*
 * A confirmation dialog that lists Sku items in a RecyclerView inside a height-capped
 * NestedScrollView, with up to two action texts. newInstance puts the top text under "text", the
 * bottom text under "url" and the list under "data". onCreate reads them back and onCreateView
 * binds them to the dialog_confirm_rv layout. The sure view reports onResult(0), sure2 reports
 * onResult(1), and the close view only dismisses. A global layout listener caps the scroll height,
 * and onResume sets the window width.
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
import com.callelio.mall.ui.adapter.PurchaseRemindAdapter;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

/**
 * 列表 & 确认 or 取消
 */
public class DialogConfirmRv extends DialogFragment implements View.OnClickListener,
        DialogInterface.OnKeyListener, ViewTreeObserver.OnGlobalLayoutListener {

    private String bottom, top;
    private ArrayList<Sku> content;
    private Window window;
    private OnConfirmCallback callback;
    private NestedScrollView scrollView;

    public static DialogConfirmRv newInstance(String topStr, String bottomStr, ArrayList<Sku> list) {
        DialogConfirmRv dialog = new DialogConfirmRv();
        Bundle bundle = new Bundle();
        bundle.putString("text", topStr);
        bundle.putString("url", bottomStr);
        // The list is stored as a Serializable, so its Sku elements must be serializable for the
        // arguments to be saved.
        bundle.putSerializable("data", list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            top = bundle.getString("text");
            bottom = bundle.getString("url");
            // The unchecked cast relies on this key holding the ArrayList written by newInstance.
            // Without arguments, content stays null and is passed to the adapter as is.
            content = (ArrayList<Sku>) bundle.getSerializable("data");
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
        View view = inflater.inflate(R.layout.dialog_confirm_rv, container, false);
        view.findViewById(R.id.close).setOnClickListener(this);
        AppCompatTextView tvSure = view.findViewById(R.id.sure);
        AppCompatTextView tvSure2 = view.findViewById(R.id.sure2);
        tvSure.setOnClickListener(this);
        tvSure2.setOnClickListener(this);
        scrollView = view.findViewById(R.id.scrollView);
        // The listener is never removed, so onGlobalLayout runs on every later layout pass as
        // well.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        ((RecyclerView) view.findViewById(R.id.recyclerView)).setAdapter(new PurchaseRemindAdapter(content));
        // An empty or null text hides its action view, so a caller can show one action, both or
        // neither.
        tvSure.setVisibility(TextUtils.isEmpty(top) ? View.GONE : View.VISIBLE);
        tvSure2.setVisibility(TextUtils.isEmpty(bottom) ? View.GONE : View.VISIBLE);
        // Text containing a digit goes through SpannableBuilder at size 13. The top line passes -1
        // where the bottom line passes the blue color, and text without digits is set plainly.
        if (Utils.isContainDigit(top)) {
            tvSure.setText(new SpannableBuilder().append(top, -1, 13));
        } else {
            tvSure.setText(top);
        }
        if (Utils.isContainDigit(bottom)) {
            tvSure2.setText(new SpannableBuilder().append(bottom, getResources().getColor(R.color.blue), 13));
        } else {
            tvSure2.setText(bottom);
        }
        return view;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = window.getAttributes();
        // This dialog uses the wider dp_286 width.
        params.width = (int) getResources().getDimension(R.dimen.dp_286);
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Results go out only when a callback is set, but every click on close, sure or sure2 ends
        // in dismissal.
        if (callback != null) {
            switch (v.getId()) {
                case R.id.sure:
                    callback.onResult(0);
                    break;
                case R.id.sure2:
                    callback.onResult(1);
                    break;
                default:
                    break;
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onGlobalLayout() {
        //限制滚动区域的最大高度
        int maxHeight = (int) getResources().getDimension(R.dimen.dp_290);
        // If the content lays out taller than dp_290, the height is set to exactly dp_290 and a
        // new layout is requested. On that next pass the height equals the maximum and the check
        // fails, so the adjustment does not repeat.
        if (scrollView.getHeight() > maxHeight) {
            scrollView.getLayoutParams().height = maxHeight;
            scrollView.requestLayout();
        }
    }

    public DialogConfirmRv setOnConfirmCallback(OnConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key means only the dialog's own views can close it.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
