/*
 * Shows the order screen: a toolbar adjusted for the status bar, with OrderBaseFragment hosted as
 * a child in the container, and a white status bar set each time the fragment becomes visible.
 */
package com.callelio.mall.ui.mvp.order;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.utils.StatusBarUtil;

/**
 * 主页->订单 (dummy program): the order status tabs of OrderBaseFragment under a title bar.
 */
public class OrderFragment extends BaseFragment {

    /**
     * The arguments bundle stays empty; nothing is put into it.
     */
    public static Fragment getInstance() {
        Bundle bundle = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setPaddingSmart(requireContext(), requireView().findViewById(R.id.toolbar));
        // Added once; after a re-creation the child manager restores it.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, OrderBaseFragment.getInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onVisible() {
        // Set on every onVisible rather than once in initView, so coming back to this screen
        // applies the white bar again.
        StatusBarUtil.darkMode(requireActivity(), Color.WHITE, 1.0f);
    }

    @Override
    protected void onInVisible() {

    }
}
