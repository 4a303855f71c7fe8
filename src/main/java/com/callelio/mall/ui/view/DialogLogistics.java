/*
 * A bottom-sheet dialog that lists LogisticsResult entries through LogisticsAdapter. newInstance
 * stores the list under "data", onCreate reads it back, and onCreateView binds it to the
 * dialog_logistics layout. The close and sure views both dismiss the sheet.
 */
package com.callelio.mall.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.R;
import com.callelio.mall.http.entity.LogisticsResult;
import com.callelio.mall.ui.adapter.LogisticsAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class DialogLogistics extends BottomSheetDialogFragment implements View.OnClickListener {

    private ArrayList<LogisticsResult> entity = null;

    public static DialogLogistics newInstance(ArrayList<LogisticsResult> entity) {
        DialogLogistics dialog = new DialogLogistics();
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
            entity = (ArrayList<LogisticsResult>) bundle.getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_logistics, null);
        // With no list, the layout is returned without an adapter and without the close and sure
        // listeners, so those views do nothing.
        if (entity == null) {
            return view;
        }
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new LogisticsAdapter(entity));
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every click that arrives here comes from close or sure, so it simply dismisses the
        // sheet.
        dismissAllowingStateLoss();
    }
}
