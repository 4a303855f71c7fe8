/*
 * Presents a bottom sheet with two payment choices and reports the picked one to an
 * OnPayTypeCallback as 1 or 2. onCreateView inflates dialog_pay and keeps the sheet's
 * BottomSheetBehavior, and onStart expands it. Each click hides the sheet and dismisses the
 * fragment.
 */
package com.callelio.mall.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnPayTypeCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogPay extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and used by onStart and onClick, so both need the view to have been
     * created.
     */
    private BottomSheetBehavior mBehavior;
    private OnPayTypeCallback callback;

    public static DialogPay newInstance() {
        DialogPay fragment = new DialogPay();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_pay, null);
        mBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        view.findViewById(R.id.aliPay).setOnClickListener(this);
        view.findViewById(R.id.wxPay).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 1: WeChat Pay, 2: Alipay
        if (id == R.id.wxPay && this.callback != null) {
            this.callback.onChange(1);
        } else if (id == R.id.aliPay && this.callback != null) {
            this.callback.onChange(2);
        }
        // The sheet closes after either choice. When no callback is set, it closes without
        // reporting anything.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        dismissAllowingStateLoss();
    }

    /**
     * Must be set before the user picks an option. Until then, clicks only close the sheet.
     */
    public void setOnPayTypeCallback(OnPayTypeCallback callback) {
        this.callback = callback;
    }

}
