/*
 * Shows the order screen inside the default custom action bar, with the "mine order" title set
 * from initView.
 */
package com.callelio.mall.ui.mvp.order;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;

public class OrderActivity extends BaseActivity {
  @Override protected void initView() {
    setBarTitle(R.string.mine_order);
  }

  @Override protected int getCustomActionBarId() {
    return R.layout.action_bar_default;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_order;
  }
}
