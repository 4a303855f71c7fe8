/*
 * Shows a first-run screen with a clickable agreement text and a list explaining the location,
 * voice and storage permissions. Tapping agree records the current time and a device-info sync
 * flag in PreferenceUtil, opens MainActivity and closes this screen. getCustomActionBarId returns
 * 0, and initView makes the status bar transparent in dark mode.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.ui.adapter.PermissionAdapter;
import com.callelio.mall.ui.entity.OverviewEntity;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class PermissionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.protocol)
    AppCompatTextView protocol;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.darkMode(this);

        // This scrolling movement method is replaced a few lines below by LinkMovementMethod, so
        // only link handling stays active; the links produced by getClickableHtml need it to
        // respond to taps.
        protocol.setMovementMethod(ScrollingMovementMethod.getInstance());
        protocol.setText(Utils.getClickableHtml(this,getString(R.string.read_and_agree)));
        protocol.setClickable(true);
        protocol.setMovementMethod(LinkMovementMethod.getInstance());


        // The list order is the order in which the three permission rows appear.
        ArrayList<OverviewEntity> data = new ArrayList<>();
        data.add(new OverviewEntity(R.mipmap.permisson_location, getString(R.string.permission_location), getString(R.string.permission_location_text)));
        data.add(new OverviewEntity(R.mipmap.permisson_voice, getString(R.string.permission_voice), getString(R.string.permission_voice_text)));
        data.add(new OverviewEntity(R.mipmap.permisson_stroage, getString(R.string.permission_storage), getString(R.string.permission_storage_text)));
        PermissionAdapter adapter = new PermissionAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.agree)
    public void agree() {
        // Both preference writes happen before MainActivity starts, so they are already stored
        // when it starts.
        PreferenceUtil.getInstance().setLastUpdateTime(System.currentTimeMillis());
        PreferenceUtil.getInstance().setNeedSyncDeviceInfo(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
