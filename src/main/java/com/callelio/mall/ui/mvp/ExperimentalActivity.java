/*
 * Developer settings screen that shows the configured server address and mini-program environment
 * and lets the user change either or enlarge the font. A new server address is saved through
 * PreferenceConfigUtil before the city preferences are cleared, quit(false) runs and the app
 * restarts. An environment change is only stored and redisplayed.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceCityUtil;
import com.callelio.mall.utils.PreferenceConfigUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;

import java.util.Objects;

// 实验室
public class ExperimentalActivity extends BaseActivity {

    @BindView(R.id.serverAddress)
    AppCompatTextView serverAddress;
    @BindView(R.id.wxEnv)
    AppCompatTextView wxEnv;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experimental;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.experimental_function);
        // Both labels are format strings filled with the stored values when the screen opens.
        serverAddress.setText(String.format(getString(R.string.config_server_address), PreferenceConfigUtil.getInstance().getServerAddress()));
        initWxEnv();
    }

    private void initWxEnv() {
        // The stored env is used as an index into the miniEnv array. changeWxEnv stores item
        // positions from that same array.
        wxEnv.setText(String.format(getString(R.string.wx_mini_program_env_hint), getResources().getStringArray(R.array.miniEnv)[PreferenceConfigUtil.getInstance().getWxMiniEnv()]));
    }

    @OnClick(R.id.fontSize)
    protected void fontSize() {
        // 更改字体大小
        LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.font_size").putExtra("data", 1.5f));
        // After broadcasting the 1.5 factor, the screen relaunches itself with its own intent so
        // it is rebuilt. The zero transitions before and after finish suppress both the exit and
        // enter animations.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @OnClick(R.id.changeServerAddress)
    protected void changeServerAddress() {
        new AlertDialog.Builder(this)
                .setItems(R.array.serverAddress, (dialog, which) -> {
                    String address;
                    // The list position picks one of three fixed addresses; any other position
                    // throws.
                    switch (which) {
                        case 0:
                            address = "https://appapi.example/";
                            break;
                        case 1:
                            address = "http://testadmin.example/test12/mallApp/";
                            break;
                        case 2:
                            address = "http://192.168.1.77:8080/";
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + which);
                    }
                    configAndRestart(address);
                })
                .setPositiveButton(R.string.config_server_address_custom, (dialog, which) -> {
                    // The editor starts with the current address and the cursor at its end.
                    final AppCompatEditText editText = new AppCompatEditText(this);
                    editText.setText(PreferenceConfigUtil.getInstance().getServerAddress());
                    editText.setSelection(Objects.requireNonNull(editText.getText()).length());
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.config_server_address_custom)
                            .setView(editText)
                            .setNegativeButton(R.string.sure, (dialog1, which1) -> {
                                final String address = Objects.requireNonNull(editText.getText()).toString();
                                // A custom address is applied only if Utils.isWebUrl accepts it
                                // and it ends with a slash; otherwise a hint toast is shown and
                                // nothing changes.
                                if (Utils.isWebUrl(address) && address.endsWith("/")) {
                                    configAndRestart(address);
                                } else {
                                    Utils.showToast(R.string.config_server_address_hint);
                                }
                            })
                            .setPositiveButton(R.string.cancel, null)
                            .show();
                })
                .show();
    }

    private void configAndRestart(String address) {
        // Picking the address already in use returns early, so the app does not restart for
        // nothing.
        if (TextUtils.equals(PreferenceConfigUtil.getInstance().getServerAddress(), address)) {
            return;
        }
        PreferenceConfigUtil.getInstance().setServerAddress(address);
        // 重置部分状态保证刷新
        PreferenceCityUtil.getInstance().clear();
        PreferenceUtil.getInstance().quit(false);
        Utils.restartApp();
    }

    @OnClick(R.id.changeWxEnv)
    protected void changeWxEnv() {
        new AlertDialog.Builder(this)
                .setItems(R.array.miniEnv, (dialog, which) -> {
                    // 保存小程序环境
                    PreferenceConfigUtil.getInstance().setWxMiniEnv(which);
                    // The label is refreshed at once; this setting needs no restart.
                    initWxEnv();
                })
                .show();
    }
}
