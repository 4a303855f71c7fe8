/*
 * Gives each screen fragment view inflation from getLayoutId with ButterKnife binding, then calls
 * initView once the view exists. Three lifecycle signals become onVisible and onInVisible
 * callbacks: pager visibility through setUserVisibleHint, hide and show through onHiddenChanged,
 * and resume and pause. Refresh and load-more wiring and API requests mirror the activity base,
 * with the fragment passed to ApiHelper and released in onDestroy.
 */
package com.callelio.mall.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.ApiRequest;

public abstract class BaseFragment extends Fragment {

    private Unbinder bind;

    /**
     * Bound to this fragment's pullToRefresh; the load-more listener below likewise calls the
     * no-arg loadMore.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = this::pullToRefresh;
    /**
     * 加载更多实现
     **/
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = this::loadMore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marked @CallSuper because an override that skips super never reaches initView.
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Computed before super stores the new hint, so flag is true only when visibility actually
        // changes; a repeated call with the same value fires nothing.
        boolean flag = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed the hint is only stored, and onResume later reads it to
        // fire onVisible.
        if (isResumed() && flag) {
            if (getUserVisibleHint()) {
                //调用的情况是：从【其它fragment】切换到【当前fragment】
                onVisible();
            } else {
                //调用的情况是：从【当前fragment】切换到【其它fragment】
                onInVisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //从【显示某个fragment】调用hide()切换到【其它fragment】
            onInVisible();
        } else {
            //从【其它fragment】调用show()切换到【当前fragment】
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires both the pager hint and not being hidden, so a fragment kept hidden in a
        // hide/show container stays silent on resume.
        if (getUserVisibleHint() && !isHidden()) {
            //调用的情况是：重新打开app时, 恢复到【当前fragment】，其余情况和 onHiddenChanged 调用冲突
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause whatever the current visibility, so onInVisible can fire twice in a
        // row, for example after hide() and then a pause.
        onInVisible();
    }

    /**
     * 当自己切换为双可见时
     */
    protected abstract void onVisible();

    /**
     * 当自己切换为双不可见时
     */
    protected abstract void onInVisible();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The same fragment object that requestApi passes to ApiHelper.request.
        ApiHelper.cancel(this);

        if (bind != null) {
            bind.unbind();
        }
    }

    protected void autoRefresh(SwipeRefreshLayout srl) {
        if (srl == null) {
            return;
        }
        srl.setOnRefreshListener(mOnRefreshListener);
        // Posting defers the spinner until layout, and the load starts at once because
        // setRefreshing does not call the listener.
        srl.post(() -> srl.setRefreshing(true));
        mOnRefreshListener.onRefresh();
    }

    protected void loadMore(BaseQuickAdapter adapter, RecyclerView rv) {
        if (adapter == null || rv == null) {
            return;
        }
        adapter.setOnLoadMoreListener(mLoadMoreListener, rv);
    }

    /**
     * 下拉刷新
     */
    protected void pullToRefresh() {
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
    }

    public <T> void requestApi(ApiRequest<T> apiRequest) {
        ApiHelper.request(apiRequest, this);
    }

    public <T> void requestApi(ApiRequest<T> apiRequest, ApiCallBack<T> apiCallBack) {
        ApiHelper.request(apiRequest, apiCallBack, this);
    }

}
