/*
 * Shows the purchase-process screen under a transparent status bar with its own toolbar; the back
 * button closes it.
 */
package com.callelio.mall.ui.mvp;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;

import lib.common.core.util.ImmersiveUtils;

/**
 * 购买流程
 */
public class BuyProcessActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public int getHeaderLayoutId() {
        // Returns 0 instead of a header layout id; the toolbar in the content layout takes the
        // header's place.
        return 0;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_buy_process;
    }

    @Override
    public void initData() {
        ImmersiveUtils.setStatusBarTransparent(this);
        // Called after the status bar is made transparent, so the toolbar is adjusted for that
        // state.
        ImmersiveUtils.adjustToolbar(this, this.toolbar);
    }
}
