/*
 * An empty fragment that only supplies the fragment_place_holder layout; its init and visibility
 * callbacks do nothing, and getInstance returns a new instance on each call.
 */
package com.callelio.mall.ui.mvp;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseFragment;

public class PlaceHolderFragment extends BaseFragment {

    public static PlaceHolderFragment getInstance() {
        return new PlaceHolderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_holder;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInVisible() {

    }
}
