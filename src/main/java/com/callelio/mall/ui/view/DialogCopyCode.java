/*
 * A bottom-sheet dialog that lists CopyCodeResult entries through CopyCodeAdapter, with a header
 * row holding a close view and a footer row holding a sure view. newInstance stores the list under
 * "data", onCreate reads it back, and onCreateView builds the list only when it is present.
 * Clicking either the close or the sure view dismisses the sheet.
 */
package com.callelio.mall.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.R;
import com.callelio.mall.http.entity.CopyCodeResult;
import com.callelio.mall.ui.adapter.CopyCodeAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class DialogCopyCode extends BottomSheetDialogFragment implements View.OnClickListener {

    private ArrayList<CopyCodeResult> entity;


    public static DialogCopyCode newInstance(ArrayList<CopyCodeResult> entity){
        DialogCopyCode dialog = new DialogCopyCode();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            entity = (ArrayList<CopyCodeResult>) bundle.getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_copy_code, null);
        // With no list, the bare layout is returned with no adapter and no click listeners,
        // leaving only the sheet's own ways to dismiss it.
        if (entity == null) {
            return  view;
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        CopyCodeAdapter adapter = new CopyCodeAdapter(entity);
        // The header and footer are inflated against the list's parent only to get layout params.
        // Passing false means they are not attached to it.
        View headerView =  getLayoutInflater().inflate(R.layout.dialog_copy_code_header, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headerView);
        headerView.findViewById(R.id.close).setOnClickListener(this);

        View footerView =  getLayoutInflater().inflate(R.layout.dialog_copy_code_footer, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footerView);
        footerView.findViewById(R.id.sure).setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both the header's close view and the footer's sure view route here.
        dismissAllowingStateLoss();
    }
}
