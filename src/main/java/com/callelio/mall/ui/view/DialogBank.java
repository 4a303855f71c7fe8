/*
 * Bottom sheet listing bank entries passed in as a serializable list. Tapping a row reports its
 * position to the callback and then closes the sheet through onClick; the close button only closes
 * it.
 */
package com.callelio.mall.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.BankInfo;
import com.callelio.mall.ui.adapter.BankSheetAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class DialogBank extends BottomSheetDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private OnOperateCallback callback;
    private ArrayList<BankInfo> entity;

    public static DialogBank newInstance(ArrayList<BankInfo> entity) {
        DialogBank dialog = new DialogBank();
        Bundle args = new Bundle();
        args.putSerializable("data", entity);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            entity = (ArrayList<BankInfo>) bundle.getSerializable("data");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_bank, null);
        // With no list, the bare layout is returned without an adapter and without a listener on
        // the close button.
        if (entity == null) return view;

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        BankSheetAdapter adapter = new BankSheetAdapter(entity);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.close).setOnClickListener(this);
        return view;
    }

    public DialogBank setCallback(OnOperateCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a callback, tapping a row neither reports nor dismisses.
        if (callback != null) {
            callback.onClick(position);
            // Reuses onClick only to dismiss; the row view passed in is ignored there.
            onClick(view);
        }
    }
}
