/*
 * Anchor entry screen with two routes: the reserve button opens AnchorReserveActivity and the
 * anytime button opens AnchorAnytimeActivity. BaseActivity gets the layout and the default action
 * bar from the two getters.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.Intent;

import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;

public class AnchorHomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_home;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.live_anchor);
    }

    @OnClick(R.id.reserve)
    void reserve() {
        startActivity(new Intent(this, AnchorReserveActivity.class));
    }

    @OnClick(R.id.anytime)
    void anytime() {
        startActivity(new Intent(this, AnchorAnytimeActivity.class));
    }
}
