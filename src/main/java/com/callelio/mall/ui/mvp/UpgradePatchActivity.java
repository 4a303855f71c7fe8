/*
 * Shows a screen announcing version "4.7.2". Its single button restarts the app through
 * Utils.restartApp, and back presses are swallowed.
 */
package com.callelio.mall.ui.mvp;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.utils.Utils;

public class UpgradePatchActivity extends BaseActivity {

    @BindView(R.id.versionName)
    AppCompatTextView versionName;

    @Override
    protected void initView() {
        versionName.setText(String.format(getString(R.string.app_upgrade_version), "4.7.2"));
    }

    @OnClick(R.id.upgrade)
    void upgrade() {
        Utils.restartApp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_patch;
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }


    /**
     * Not calling super keeps the activity from finishing on back.
     */
    @Override
    public void onBackPressed() {
        //什么都不做
    }
}
