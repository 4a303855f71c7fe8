/*
 * Shows a bottom sheet from the dialog_prefect_after layout with a single sure button. onStart
 * expands it through the BottomSheetBehavior kept in onCreateView. Tapping the button hides the
 * sheet and dismisses the fragment without reporting anything.
 */
package com.callelio.mall.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callelio.mall.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogPerfectAfter extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView. onStart and onClick both rely on it, so they need the view to
     * exist.
     */
    private BottomSheetBehavior mBehavior;

    public static DialogPerfectAfter newInstance() {
        DialogPerfectAfter fragment = new DialogPerfectAfter();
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
        View view = View.inflate(getContext(), R.layout.dialog_prefect_after, null);
        mBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        view.findViewById(R.id.sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View view) {
        // The sheet is hidden first and then dismissed with state loss allowed, so it closes even
        // after the host has saved its state.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        dismissAllowingStateLoss();
    }

}
