/*
 * Asks the server for the latest upgrade information. When its version code is higher than this
 * build's, it stores the information and opens UpgradeActivity with it. The extra named "boolean"
 * marks a check the user asked for; only then does an up-to-date result show a toast.
 */
package com.callelio.mall.ui.service;

import android.content.Intent;

import com.callelio.mall.R;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.UpgradeEntity;
import com.callelio.mall.ui.mvp.UpgradeActivity;
import com.callelio.mall.utils.PreferenceUpgradeUtil;
import com.callelio.mall.utils.Utils;

public class CheckUpdateService extends BaseIntentService {

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A null intent or a missing extra counts as an automatic check, so no toast is shown.
        final boolean isCheck = intent != null && intent.getBooleanExtra("boolean", false);
        ApiHelper.request(Api.checkUpgrade(), new ApiCallBack<HttpResponse<UpgradeEntity>>() {
            @Override
            public void onSuccess(HttpResponse<UpgradeEntity> data) {
                super.onSuccess(data);
                UpgradeEntity upgradeEntity = data.getData();
                // 62 is the version code of this build
                if (62 < upgradeEntity.getVersionCode()) {
                    PreferenceUpgradeUtil.getInstance().setUpgradeInfo(upgradeEntity);
                    // NEW_TASK is required to start an activity from a service. CLEAR_TOP with
                    // SINGLE_TOP reuses an UpgradeActivity already on top instead of stacking
                    // another one.
                    startActivity(new Intent(CheckUpdateService.this, UpgradeActivity.class).putExtra("data", upgradeEntity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (isCheck)
                    Utils.showToast(R.string.latest_version);
            }
        }, this);
    }
}
