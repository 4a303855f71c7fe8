package com.callelio.mall.utils.transforms;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Page indicator of a pager: its view is added to the pager's RelativeLayout parent with its params
 * and is fed the pager's page-change events.
 */
public interface Indicator {

    void initIndicatorCount(int pagerCount);

    View getView();

    RelativeLayout.LayoutParams getParams();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
