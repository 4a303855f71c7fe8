/*
 * Shows a 60dp row with a spinner and a hint, and switches between two modes on the flag passed to
 * setNoMoreData. In normal mode, onStateChanged maps the layout's load states to the hint text and
 * the spinner. In no-more-data mode, onStateChanged does nothing and onMoving tracks the pull
 * itself: a full pull arms the footer and the release fires the callback.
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
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer. While there is more data it loads the next page as usual; once the list has no
 * more data, pulling it past its height and letting go runs the callback (move to the next
 * category) instead.
 */
public class RefreshCustomFooter extends SimpleComponent implements RefreshFooter {
    private static final String PULL = "上拉加载更多";
    private static final String PULL_NEXT = "已经到底了，上拉查看下一个分类";
    private final TextView text;
    private final ProgressBar progress;
    private final OnSimpleCallback callback;
    private boolean noMoreData;
    private boolean armed;

    public RefreshCustomFooter(Context context, OnSimpleCallback callback) {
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
        text.setText(PULL);
        row.addView(text);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Clearing armed and the spinner means a switch between modes never carries a
        // half-finished pull over.
        armed = false;
        progress.setVisibility(GONE);
        text.setText(noMoreData ? PULL_NEXT : PULL);
        // Returning true tells the refresh layout that this footer shows the no-more-data state
        // itself.
        return true;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (!noMoreData) return;
        if (isDragging) {
            // percent is the pull offset over the footer's height. A 60dp footer at density 3 is
            // 180px tall, so pulling 200px gives about 1.11 and arms it, while dropping back to
            // 150px before release gives about 0.83 and disarms it.
            armed = percent >= 1f;
            text.setText(armed ? "释放查看下一个分类" : PULL_NEXT);
        } else if (armed) {
            // The first non-drag move after a release fires the callback. armed is cleared first,
            // so the rebound moves that follow do not fire it again.
            armed = false;
            text.setText(PULL_NEXT);
            if (callback != null) callback.onResult();
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) return;
        progress.setVisibility(newState == RefreshState.Loading ? View.VISIBLE : View.GONE);
        if (newState == RefreshState.ReleaseToLoad) {
            text.setText("释放加载更多");
        } else if (newState == RefreshState.Loading) {
            text.setText("加载中...");
        } else if (newState == RefreshState.None || newState == RefreshState.PullUpToLoad) {
            text.setText(PULL);
        }
    }
}
