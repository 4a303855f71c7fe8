/*
 * One page of the coupon screen. It reads its coupon type from the arguments and asks the
 * presenter for that type's list on creation and on each swipe refresh, then shows the result in a
 * RecyclerView or an empty view. The presenter answers through success or error, and both stop the
 * refresh spinner. Tapping a coupon opens a dialog with its type, name and explanation.
 */
package com.callelio.mall.ui.mvp.coupon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpFragment;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.ui.adapter.CouponAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.view.DialogCoupon;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class CouponFragment extends BaseMvpFragment<CouponPresenter> implements CouponContract.View, OnOperateCallback {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Coupon type sent with each list request; it stays 0 when no arguments are set.
     */
    private int type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInVisible() {
    }

    private CouponAdapter adapter;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getPresenter().getList(type);
        }
    };

    /**
     * The type is stored in the arguments bundle under "type" so that initView can read it back,
     * including after the system recreates the fragment.
     */
    public static Fragment getInstance(int type) {
        Bundle bundle = new Bundle();
        CouponFragment fragment = new CouponFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.type = arguments.getInt("type", 0);
        }
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        adapter = new CouponAdapter(new ArrayList<>());
        adapter.setOnOperateCallback(this);
        recyclerView.setAdapter(adapter);
        autoRefresh();
    }

    private void autoRefresh() {
        // The spinner is switched on through post, so it runs after the current message; the
        // request itself goes out immediately.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        mOnRefreshListener.onRefresh();
    }

    @Override
    public void success(ArrayList<CouponResult> data) {
        refreshLayout.setRefreshing(false);
        // A null list and an empty list both show the empty view. setNewData(null) first clears
        // any coupons left from an earlier load.
        if (data == null || data.isEmpty()) {
            View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view,
                    (ViewGroup) recyclerView.getParent(), false);
            AppCompatTextView textView = emptyView.findViewById(R.id.view);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.empty_coupon, 0, 0);
            textView.setText(R.string.empty_coupon);
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(data);
        }

    }

    @Override
    public void error(String msg) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
    }

    @Override
    public void onClick(int position) {
        // The position indexes the adapter's current data, so it must come from the list the
        // adapter is showing.
        CouponResult result = adapter.getData().get(position);
        // The dialog is added on the child fragment manager under the tag "tip".
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved.
        getChildFragmentManager().beginTransaction()
                .add(DialogCoupon.newInstance(result.getType(), result.getName(), result.getExplain()), "tip")
                .commitAllowingStateLoss();
    }
}
