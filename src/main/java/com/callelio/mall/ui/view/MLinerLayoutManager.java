package com.callelio.mall.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that survives a layout pass run while the adapter's data and its
 * notifications are out of step ("Inconsistency detected"): that pass is skipped, the next one
 * lays the list out from the current data.
 */
public class MLinerLayoutManager extends LinearLayoutManager {

    public MLinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignore) {
        }
    }
}
