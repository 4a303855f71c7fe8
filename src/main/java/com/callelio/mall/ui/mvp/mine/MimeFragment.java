/*
 * Shows the user page. initView creates the presenter and sets up immersive mode and
 * pull-to-refresh. A refresh asks the presenter to load user info. Success saves the user through
 * LoginUtils and an error shows a toast, and both stop the refresh spinner. Two click handlers
 * open the profile or account screen for a logged-in user and LoginActivity otherwise.
 */
package com.callelio.mall.ui.mvp.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.ui.mvp.AccountActivity;
import com.callelio.mall.ui.mvp.ProfileActivity;
import com.callelio.mall.ui.mvp.login.LoginActivity;

import app.mall.core.data.model.UserInfo;
import app.mall.core.ui.contract.mine.MinePresenter;
import app.mall.core.ui.contract.mine.MinePresenterImpl;
import app.mall.core.ui.contract.mine.MineView;
import app.mall.core.util.ImmersiveUtils;
import app.mall.core.util.LoginUtils;
import app.mall.core.util.ToastUtils;

public class MimeFragment extends BaseFragment implements MineView {

    @BindView(2131296645) public Toolbar toolbar;
    @BindView(2131296549) public SwipeRefreshLayout refreshLayout;
    @BindView(2131296341) public AppCompatImageView avatar;
    @BindView(2131296493) public AppCompatTextView nick;

    public MinePresenter presenter;

    public static Fragment newInstance() {
        // The arguments Bundle is empty, so no values are passed in.
        Bundle args = new Bundle();
        Fragment fragment = new MimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return 2131492943;
    }

    @Override public void onDataEmpty() {

    }

    @Override public void initView() {
        // The result is not kept here; the presenter field is filled only through setPresenter.
        // The cast requires the host activity to be a BaseActivity, or a ClassCastException is
        // thrown.
        new MinePresenterImpl((BaseActivity) getActivity(), this);
        ImmersiveUtils.setImmersive(getActivity());
        ImmersiveUtils.adjustToolbar(getActivity(), toolbar);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override public void setPresenter(MinePresenter presenter) {
        // refreshListener calls this field, so setPresenter must have run before the first pull to
        // refresh.
        this.presenter = presenter;
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override public void onRefresh() {
            // The spinner started by the pull is stopped in onUserInfoLoaded or onLoadError.
            presenter.loadUserInfo();
        }
    };

    @Override public void onUserInfoLoaded(UserInfo userInfo) {
        refreshLayout.setRefreshing(false);
        // The loaded user is saved but not shown here; nick changes only when showNickname is
        // called.
        LoginUtils.saveUser(userInfo);
    }

    @Override public void onLoadError(String message) {
        refreshLayout.setRefreshing(false);
        ToastUtils.show(message);
    }

    @Override public void showNickname() {
        nick.setText(LoginUtils.getNickname());
    }

    @OnClick(2131296521) public void profile() {
        // Logged-out users are sent to LoginActivity instead of the profile screen.
        startActivity(new Intent(getActivity(), LoginUtils.isLoggedIn() ? ProfileActivity.class : LoginActivity.class));
    }

    @OnClick(2131296300) public void account() {
        startActivity(new Intent(getActivity(), LoginUtils.isLoggedIn() ? AccountActivity.class : LoginActivity.class));
    }

}
