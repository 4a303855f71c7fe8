/*
 * Builds a 60dp row with a spinner and a hint, and drives it only from onStateChanged. The hint
 * follows the pull, release and idle states. Entering Refreshing both shows the spinner and runs
 * the callback.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-down header that moves to the previous category: released past its height it shows a
 * spinner and runs the callback; the screen ends it with finishRefresh() once the data is shown.
 */
public class RefreshCustomHeader extends SimpleComponent implements RefreshHeader {
    private final TextView text;
    private final ProgressBar progress;
    private final OnSimpleCallback callback;

    public RefreshCustomHeader(Context context, OnSimpleCallback callback) {
        super(context, null, 0);
        this.callback = callback;
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        row.addView(progress, new LinearLayout.LayoutParams((int) (18 * density), (int) (18 * density)));
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setPadding((int) (6 * density), 0, 0, 0);
        text.setText("下拉查看上一个分类");
        row.addView(text);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The spinner shows only in Refreshing; every other state, including the one after the
        // refresh ends, hides it.
        progress.setVisibility(newState == RefreshState.Refreshing ? View.VISIBLE : View.GONE);
        if (newState == RefreshState.ReleaseToRefresh) {
            text.setText("释放查看上一个分类");
        } else if (newState == RefreshState.Refreshing) {
            text.setText("加载中...");
            // The callback runs once per entry into Refreshing, so each release past the threshold
            // asks for exactly one load.
            if (callback != null) callback.onResult();
        } else if (newState == RefreshState.None || newState == RefreshState.PullDownToRefresh) {
            text.setText("下拉查看上一个分类");
        }
    }
}
