/*
 * Form for starting an unscheduled live broadcast. initView fetches an upload token and the
 * warehouse list. The user then fills in the title, selling points and introduction, picks
 * warehouses in a multi-choice dialog, optionally uploads a cropped cover image to OSS, and adds
 * products through LiveCategoryActivity. start() validates the form, creates the live through the
 * API, keeps the returned LiveInfo and hands it to TCCameraAnchorActivity. The token, warehouse
 * arrays, coverUrl, selected and liveInfo fields carry state between these asynchronous steps.
 */
package com.callelio.mall.ui.mvp.live;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.SkuChoose;
import com.callelio.mall.http.entity.UploadImgToken;
import com.callelio.mall.http.entity.Warehouse;
import com.callelio.mall.ui.adapter.ListProductSelectAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.mvp.profile.UserInfoActivity;
import com.callelio.mall.ui.view.MLinerLayoutManager;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.gallery.GlideEngine;
import com.callelio.mall.utils.gallery.ImageFileCropEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.liteav.liveroom.ui.anchor.TCCameraAnchorActivity;
import com.tencent.liteav.liveroom.ui.common.utils.TCUtils;
import com.tencent.liteav.liveroom.user.UserModel;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

public class AnchorAnytimeActivity extends BaseActivity implements OnOperateCallback {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.name)
    AppCompatEditText name;
    @BindView(R.id.warehouse)
    AppCompatTextView warehouse;
    @BindView(R.id.lighting)
    AppCompatEditText lighting;
    @BindView(R.id.introduce)
    AppCompatEditText introduce;
    @BindView(R.id.introduceHint)
    AppCompatTextView introduceHint;
    @BindView(R.id.cover)
    AppCompatImageView cover;
    @BindView(R.id.coverChoose)
    AppCompatImageView coverChoose;
    @BindView(R.id.productList)
    RecyclerView list;
    @BindView(R.id.avatarNick)
    View avatarNick;

    /**
     * Products chosen in LiveCategoryActivity, replaced whole by each result with request code 1;
     * start() reads their sku ids.
     */
    private ArrayList<SkuChoose> selected;
    private ListProductSelectAdapter adapter;
    /**
     * STS credentials for the OSS upload; null until getUploadToken succeeds, and fetched again
     * after an upload service error.
     */
    private UploadImgToken token;
    /**
     * Check state parallel to warehouseStr and warehouses: index i in all three refers to the same
     * warehouse, since getWarehouse fills them together.
     */
    private boolean[] warehouseBol;
    private ArrayList<String> warehouseStr;
    private ArrayList<Warehouse> warehouses;
    /**
     * Public object URL of the uploaded cover; stays null when no upload has succeeded and is sent
     * as is in that case.
     */
    private String coverUrl;

    /**
     * Live created by the last successful createLive call; once set, start() reuses it instead of
     * creating another.
     */
    LiveInfo liveInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_anytime;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.live_anchor);

        // Lifts every StrictMode thread-policy check for the thread running initView.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        AppCompatTextView menu = getCustomActionBar().findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText(R.string.live_list);
        menu.setOnClickListener(v -> startActivity(new Intent(this, LiveAnchorListActivity.class)));

        // The watcher is attached before setText(null) so that call fires afterTextChanged and the
        // counter shows 0 from the start.
        introduce.addTextChangedListener(watcher);
        introduce.setText(null);

        String nick = PreferenceUtil.getInstance().getNickname();
        if (!TextUtils.isEmpty(nick)) {
            name.setText(String.format(getString(R.string.live_name_place_holder), nick));
        }

        // An empty model makes the load fail, so the error drawable shows as the default cover.
        GlideApp.with(this).load("").error(R.mipmap.live_cover_default).into(cover);

        selected = new ArrayList<>();
        adapter = new ListProductSelectAdapter(selected).
                setOnOperateCallback(this);
        list.setLayoutManager(new MLinerLayoutManager(this));
        list.setAdapter(adapter);

        // Both requests are asynchronous; the token and warehouse fields stay null until their
        // callbacks run.
        getUploadToken();
        getWarehouse();
    }

    private void getUploadToken() {
        requestApi(Api.uploadImgToken(), new ApiCallBack<HttpResponse<UploadImgToken>>() {
            @Override
            public void onSuccess(HttpResponse<UploadImgToken> data) {
                super.onSuccess(data);
                token = data.getData();
            }
        });
    }

    private void getWarehouse() {
        requestApi(Api.warehouse(), new ApiCallBack<HttpResponse<ArrayList<Warehouse>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<Warehouse>> data) {
                super.onSuccess(data);
                warehouses = data.getData();
                warehouseStr = new ArrayList<>();
                // Every warehouse starts checked, so the label lists all names until the user
                // unchecks some.
                warehouseBol = new boolean[warehouses.size()];
                for (int i = 0; i < warehouses.size(); i++) {
                    warehouseStr.add(warehouses.get(i).getName());
                    warehouseBol[i] = true;
                }
                setWarehouse();
            }
        });
    }

    @OnClick(R.id.warehouse)
    void warehouse() {
        // With no warehouse data yet, a tap only retries the fetch, and the dialog opens on a
        // later tap.
        if (warehouses == null || warehouses.isEmpty()) {
            getWarehouse();
            return;
        }
        // Checks are written straight into warehouseBol as they change, so they persist even on
        // Cancel. The label is refreshed whenever the dialog closes.
        new AlertDialog.Builder(this).setMultiChoiceItems(warehouseStr.toArray(new String[]{}), warehouseBol,
                (dialog, which, isChecked) -> warehouseBol[which] = isChecked)
                .setPositiveButton(R.string.sure, (dialog, which) -> setWarehouse())
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> setWarehouse())
                .show();
    }

    /**
     * Joins the names of the checked warehouses with commas, e.g. checks [true, false, true] over
     * A, B, C give "A,C". With none checked the label becomes empty, which start() then rejects.
     * Requires warehouseBol and warehouseStr to be set.
     */
    private void setWarehouse() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < warehouseBol.length; i++) {
            if (warehouseBol[i]) {
                if (!TextUtils.isEmpty(text)) {
                    text.append(",");
                }
                text.append(warehouseStr.get(i));
            }
        }
        warehouse.setText(text);
    }

    @OnClick({R.id.cover, R.id.coverChoose})
    void cover() {
        // Request code 0 is matched in onRequestPermissionsResult, which opens the gallery once
        // access is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            gallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array can arrive when the request is interrupted, so nothing is shown.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The rationale flag picks between two messages: true when the user can still be
                // asked again, false after "don't ask again" or when the permission was never
                // requested.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                new AlertDialog.Builder(this)
                        .setMessage(showRationale ? R.string.permission_storage_use_hint : R.string.permission_storage_hint)
                        .setNegativeButton(R.string.ignore, null)
                        .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's system details page, where the permission can
                                // be granted by hand.
                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                i.setData(Uri.parse("package:" + getPackageName()));
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        }).setCancelable(false).show();
            } else {
                gallery();
            }
        }
    }

    /**
     * Uploads the file at path under a randomized key and stores its public URL in coverUrl. The
     * name must contain a dot, since the base name and extension are split at the last one. For
     * example, "IMG_01.jpg" gives base "IMG_01" and extension "jpg", and the key becomes "dsf/"
     * plus the MD5 of the base and 6 random characters, plus ".jpg".
     */
    private void upload(String name, String path) {
        // Without a token the user sees a failure, a new token is requested, and the user must
        // pick the image again.
        if (token == null) {
            Utils.showToast(R.string.upload_failed);
            getUploadToken();
            return;
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 设置连接超时时间
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());
        // A new client is built on each upload from the current token's credentials.
        OSS client = new OSSClient(this, "https://oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
        String fileName = name.substring(0, name.lastIndexOf("."));
        String ext = name.substring(name.lastIndexOf(".") + 1);
        String key = "dsf/" + Utils.MD5(fileName + Utils.getRandomStr(6)) + "." + ext;
        PutObjectRequest put = new PutObjectRequest(
                "dsfimgs",
                key,
                path);

        ObjectMetadata metadata;
        try {
            metadata = new ObjectMetadata();
            // A local file path is not a valid URL, so this usually throws and the catch leaves
            // metadata without a content length.
            metadata.setContentLength(new URL(path).openConnection().getContentLength());
        } catch (Exception ignore) {
            metadata = new ObjectMetadata();
        }
        put.setMetadata(metadata);
        client.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Runs on an SDK callback thread; the field is set here and the views are
                        // only touched through runOnUiThread.
                        coverUrl = "https://dsfimgs.oss-cn-zhangjiakou.aliyuncs.com/" + key;
                        runOnUiThread(() -> {
                            GlideApp.with(AnchorAnytimeActivity.this)
                                    .load(path)
                                    .error(R.mipmap.live_cover_default)
                                    .into(cover);
                            // Hiding the picker overlay reveals the chosen image in the cover
                            // view.
                            coverChoose.setVisibility(View.GONE);
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Utils.showToast(R.string.upload_failed);
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Utils.logE("ErrorCode" + serviceException.getErrorCode());
                            Utils.logE("RequestId" + serviceException.getRequestId());
                            Utils.logE("HostId" + serviceException.getHostId());
                            Utils.logE("RawMessage" + serviceException.getRawMessage());
                            // A service-side error triggers a token refresh so the next attempt
                            // can use new credentials.
                            getUploadToken();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt disappears after the user returns from
        // UserInfoActivity with an avatar and nickname set.
        avatarNick.setVisibility(PreferenceUtil.getInstance().hasAvatarNickname() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.avatarNick)
    protected void avatarNick() {
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1 is the one add() uses when opening LiveCategoryActivity.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            Serializable skus = data.getSerializableExtra("data");
            if (skus == null) {
                return;
            }
            selected = (ArrayList<SkuChoose>) skus;
            adapter.setNewData(selected);
            list.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
            // Posted so the scroll runs after the list has been laid out with its new rows and
            // getTop is current.
            scrollView.post(() -> scrollView.scrollTo(0, list.getTop()));
        }
    }

    /**
     * delete
     */
    @Override
    public void onClick(int position) {
        // Called by the adapter's delete action with the row position; hides the list when the
        // last row is removed.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
        list.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void gallery() {
        // Single-image pick without the camera entry; with direct return the chosen image goes
        // straight to cropping and then to onResult.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // getCutPath is the cropped file, so the upload sends the crop, not the
                        // original.
                        String path = result.get(0).getCutPath();
                        upload(new File(path).getName(), path);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @OnClick({R.id.f, R.id.ff, R.id.productAdd})
    void add() {
        // Sends the current rows so the next screen can show them as already selected; the edited
        // list comes back through onActivityResult with code 1.
        startActivityForResult(new Intent(this, LiveCategoryActivity.class).putExtra("data", (ArrayList) adapter.getData()), 1);
    }

    @OnClick(R.id.start)
    void start() {
        if (Utils.isFastClick()) {
            return;
        }
        PreferenceUtil preference = PreferenceUtil.getInstance();

        // The label is passed to Utils.needLogin together with the block to run.
        Utils.needLogin(this, "开始随时播", () -> {
            // After createLive succeeded but startLive stopped on a missing permission, a new tap
            // goes straight to startLive with the existing live.
            if (liveInfo != null) {
                startLive(preference);
                return;
            }

            String title = Objects.requireNonNull(name.getText()).toString();
            // Checks run in order and stop at the first empty value: title, warehouse label,
            // avatar, nickname. Each one passes its own message.
            if (Utils.isEmpty(title, getString(R.string.live_name_require))
                    || Utils.isEmpty(warehouse.getText().toString(), getString(R.string.live_warehouse_require))
                    || Utils.isEmpty(preference.getAvatar(), getString(R.string.live_user_avatar_hint))
                    || Utils.isEmpty(preference.getNickname(), getString(R.string.live_user_nick_hint))
            ) {
                return;
            }

            ArrayList<String> skus = new ArrayList<>();
            if (selected != null && !selected.isEmpty()) {
                for (SkuChoose choose : selected) {
                    skus.add(choose.getSkuId());
                }
            }
            ArrayList<String> warehouse = new ArrayList<>();
            if (warehouses != null && !warehouses.isEmpty()) {
                // Relies on warehouseBol having the same length as warehouses, which getWarehouse
                // guarantees by building both together.
                if (warehouseBol != null && warehouseBol.length > 0) {
                    for (int i = 0; i < warehouses.size(); i++) {
                        if (warehouseBol[i]) {
                            warehouse.add(warehouses.get(i).getId());
                        }
                    }
                }
            }

            UniversalRequestBody.LiveAnytime anytime = new UniversalRequestBody.LiveAnytime(title,
                    Objects.requireNonNull(lighting.getText()).toString(),
                    Objects.requireNonNull(introduce.getText()).toString(),
                    coverUrl, skus, warehouse, 2);
            // The body is serialized with Gson; the UI callback receives the created LiveInfo and
            // launches the broadcast.
            requestApi(Api.createLive(new Gson().toJson(anytime)), new UIApiCallBack<HttpResponse<LiveInfo>>(this) {
                @Override
                public void onSuccess(HttpResponse<LiveInfo> data) {
                    liveInfo = data.getData();
                    startLive(preference);
                }
            });
        });
    }

    /**
     * Needs liveInfo to be set. Without camera and audio permission it shows a toast and returns,
     * leaving this screen open and liveInfo kept for a retry.
     */
    final void startLive(PreferenceUtil preference) {
        if (!TCUtils.checkRecordPermission(this)) {
            Utils.showToast(R.string.trtcliveroom_tips_start_camera_audio);
            return;
        }

        startActivity(new Intent(this, TCCameraAnchorActivity.class)
                .putExtra("room_id", liveInfo.getRoomId())
                .putExtra("room_title", liveInfo.getTitle())
                .putExtra("id", liveInfo.getId())
                .putExtra("data", new UserModel(String.valueOf(preference.getUserId()), preference.getNickname(), preference.getAvatar())));
        // Finishing removes the form, so going back from the broadcast does not return to it.
        finish();
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the introduction's current length in the counter; an empty or null text counts
            // as 0.
            introduceHint.setText(String.format(getString(R.string.live_introduce_count), TextUtils.isEmpty(s) ? 0 : s.length()));
        }
    };
}
