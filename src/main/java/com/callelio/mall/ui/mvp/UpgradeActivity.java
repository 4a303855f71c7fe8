/*
 * Shows an app upgrade dialog and drives downloading and installing the APK. Upgrade data comes
 * either from the "data" intent extra or from Api.checkUpgrade. init stores entity and
 * isConstraint, which update() and onBackPressed read later, and fills the text views. Tapping
 * upgrade installs an APK already sitting at a version-specific path, or starts UpgradeManager,
 * whose progress and error callbacks set the button's label and enabled state on the UI thread.
 */
package com.callelio.mall.ui.mvp;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.UpgradeEntity;
import com.callelio.mall.utils.PreferenceUpgradeUtil;
import com.callelio.mall.utils.UpgradeManager;
import com.callelio.mall.utils.Utils;

import java.io.File;
import java.util.Objects;

public class UpgradeActivity extends BaseActivity implements UpgradeManager.OnUpdateListener {

    @BindView(R.id.versionName)
    AppCompatTextView versionName;
    @BindView(R.id.size)
    AppCompatTextView size;
    @BindView(R.id.info)
    AppCompatTextView info;
    @BindView(R.id.upgrade)
    AppCompatTextView upgrade;
    @BindView(R.id.cancel)
    AppCompatTextView cancel;
    //升级信息
    private UpgradeEntity entity;
    //是否强制更新，默认否
    private int isConstraint = 0;

    @Override
    protected void initView() {
        //弹窗升级
        UpgradeEntity serializableExtra = (UpgradeEntity) getIntent().getSerializableExtra("data");
        // An upgrade handed in by the caller skips the network check entirely.
        if (serializableExtra != null) {
            init(serializableExtra);
            return;
        }

        //检查更新
        checkUpgrade();
    }

    //检查更新
    private void checkUpgrade() {
        //检查更新
        requestApi(Api.checkUpgrade(),
                new UIApiCallBack<HttpResponse<UpgradeEntity>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<UpgradeEntity> response) {
                        super.onSuccess(response);
                        // data may be null. Only a versionCode above 62 is cached and shown: for
                        // example, 63 fills the screen, while 62 or lower leaves the views empty.
                        UpgradeEntity data = response.getData();
                        // 62 是当前应用的版本号
                        if (data != null && 62 < data.getVersionCode()) {
                            //缓存升级信息
                            PreferenceUpgradeUtil.getInstance()
                                    .setUpgradeInfo(data);
                            //初始化
                            init(data);
                        }
                    }
                });
    }

    //初始化数据
    private void init(UpgradeEntity entity) {
        // Kept so update() can read apkUrl and versionName when the button is tapped.
        this.entity = entity;
        //是否强制更新
        this.isConstraint = entity.getIsConstraint();
        //版本名称
        this.versionName.setText(String.format(getString(R.string.app_upgrade_version), entity.getVersionName()));
        //升级包大小
        this.size.setText(String.format(getString(R.string.app_upgrade_size), entity.getSize()));
        //升级内容
        this.info.setText(entity.getUpgradeInfo().replace(";", "\n"));
        //是否可取消
        this.cancel.setVisibility(isConstraint == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // When the update is forced (isConstraint == 1), back is swallowed; any other value
        // behaves normally.
        if (this.isConstraint != 1) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.upgrade)
    void update() {
        // Taps that Utils.isFastClick flags are ignored.
        if (Utils.isFastClick()) return;

        // With no entity, or an empty apkUrl or versionName, the tap re-runs the network check
        // instead of downloading.
        if (entity != null && !TextUtils.isEmpty(this.entity.getApkUrl()) && !TextUtils.isEmpty(this.entity.getVersionName())) {
            // For versionName "1.2.0" this is <external Downloads dir>/dsf_1.2.0.apk.
            // requireNonNull throws if that directory is unavailable.
            String path = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath() + File.separator + "dsf_" + entity.getVersionName() + ".apk";
            boolean apkFile = Utils.isApkFile(this, path);
            // If Utils.isApkFile accepts the file at that path, it is installed without
            // downloading again.
            if (apkFile) {
                upgrade.setText(R.string.install_app);
                Utils.installApk(this, path);
                return;
            }

            // UpgradeManager reports back to this activity through update(String) and error().
            new UpgradeManager(this)
                    .setUpdateListener(this)
                    .downloadApk(entity.getApkUrl(), entity.getVersionName());
        } else {
            checkUpgrade();
        }
    }

    @OnClick(R.id.cancel)
    void close() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    public void update(String progress) {
        // Calls that arrive while finishing, after the view is cleared, or with empty progress are
        // dropped.
        if (isFinishing() || upgrade == null || TextUtils.isEmpty(progress)) {
            return;
        }
        runOnUiThread(() -> {
            // Only the exact text "100%" re-enables the button as install. Any other value, such
            // as "45%", becomes the label and disables the button so the download cannot be
            // restarted midway.
            if (TextUtils.equals(progress, "100%")) {
                upgrade.setText(R.string.install_app);
                upgrade.setEnabled(true);
                upgrade.setClickable(true);
            } else {
                upgrade.setText(progress);
                upgrade.setEnabled(false);
                upgrade.setClickable(false);
            }
        });
    }

    @Override
    public void error() {
        if (isFinishing() || upgrade == null) {
            return;
        }
        // Re-enabling the button lets the next tap run update() again, which checks for the file
        // or downloads anew.
        runOnUiThread(() -> {
            upgrade.setText(R.string.upgrade_error);
            upgrade.setEnabled(true);
            upgrade.setClickable(true);
        });
    }
}
