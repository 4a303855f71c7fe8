/*
 * Collects what the anchor enters for a scheduled live and submits it in a single createLive
 * request. On start the screen loads an image-upload token and the warehouse list; the user then
 * picks warehouses (all checked by default), a future start time, an optional cropped cover that
 * is uploaded straight away to get its URL, and products chosen on LiveCategoryActivity. submit()
 * checks the required values, turns the selected products and checked warehouses into id lists,
 * and opens the anchor's live list once the request succeeds. The token, warehouse flags, cover
 * URL and start time are fields shared between these steps.
 */
package com.callelio.mall.ui.mvp.live;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.callelio.mall.utils.OssUtil;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Announces a live for a later time: the same title, warehouses, highlights, intro, cover and
 * products as AnchorAnytimeActivity plus the start time. The live is created with type 1 and
 * shows in the anchor's live list; nothing is broadcast here.
 */
public class AnchorReserveActivity extends BaseActivity implements OnOperateCallback {
    @BindView(R.id.name)
    AppCompatEditText name;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.warehouse)
    AppCompatTextView warehouse;
    @BindView(R.id.lighting)
    AppCompatEditText lighting;
    @BindView(R.id.introduce)
    AppCompatEditText introduce;
    @BindView(R.id.cover)
    AppCompatImageView cover;
    @BindView(R.id.productList)
    RecyclerView list;
    @BindView(R.id.avatarNick)
    View avatarNick;

    /**
     * The product list the adapter shows; a result from the category screen replaces it as a
     * whole.
     */
    private ArrayList<SkuChoose> selected = new ArrayList<>();
    private ListProductSelectAdapter adapter;
    /**
     * Null until the token request returns; upload() refuses to start without it.
     */
    private UploadImgToken token;
    /**
     * Indexed in step with warehouses: warehouseBol[i] tells whether warehouses.get(i) is
     * selected.
     */
    private boolean[] warehouseBol;
    private ArrayList<Warehouse> warehouses;
    /**
     * Null until a cover upload succeeds; submit() sends it whatever its value, since no check
     * covers it.
     */
    private String coverUrl;
    /**
     * The chosen start time, null until both date and time are picked.
     */
    private Calendar start;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_reserve;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.live_appointment);

        String nick = PreferenceUtil.getInstance().getNickname();
        if (!TextUtils.isEmpty(nick)) {
            // Fills the title with the user's nickname through a format placeholder; the user can
            // still edit it.
            name.setText(String.format(getString(R.string.live_name_place_holder), nick));
        }
        GlideApp.with(this).load("").error(R.mipmap.live_cover_default).into(cover);

        adapter = new ListProductSelectAdapter(selected).setOnOperateCallback(this);
        list.setLayoutManager(new MLinerLayoutManager(this));
        list.setAdapter(adapter);

        // The token and warehouse requests go out together, and neither depends on the other.
        getUploadToken();
        getWarehouse();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so after returning from UserInfoActivity the prompt
        // disappears once the stored profile counts as complete.
        avatarNick.setVisibility(PreferenceUtil.getInstance().hasAvatarNickname() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.avatarNick)
    void avatarNick() {
        startActivity(new Intent(this, UserInfoActivity.class));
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

    /**
     * Every warehouse starts checked, as on the anytime screen.
     */
    private void getWarehouse() {
        requestApi(Api.warehouse(), new ApiCallBack<HttpResponse<ArrayList<Warehouse>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<Warehouse>> data) {
                super.onSuccess(data);
                warehouses = data.getData();
                // Each new load resets the selection to all-checked, replacing any earlier choice.
                warehouseBol = new boolean[warehouses.size()];
                Arrays.fill(warehouseBol, true);
                setWarehouse();
            }
        });
    }

    @OnClick(R.id.warehouse)
    void warehouse() {
        // When the list has not loaded yet, a tap requests it again instead of opening an empty
        // dialog.
        if (warehouses == null || warehouses.isEmpty()) {
            getWarehouse();
            return;
        }
        String[] names = new String[warehouses.size()];
        for (int i = 0; i < names.length; i++) names[i] = warehouses.get(i).getName();
        // The dialog edits a copy, so pressing cancel leaves warehouseBol as it was; only the
        // positive button commits the copy.
        boolean[] checked = warehouseBol.clone();
        new AlertDialog.Builder(this).setMultiChoiceItems(names, checked,
                (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    warehouseBol = checked;
                    setWarehouse();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void setWarehouse() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < warehouseBol.length; i++) {
            if (warehouseBol[i]) names.add(warehouses.get(i).getName());
        }
        // Joins the names of the checked warehouses only, in list order.
        warehouse.setText(Utils.listToString(names));
    }

    @OnClick(R.id.time)
    void time() {
        Calendar now = Calendar.getInstance();
        // The date picker opens the time picker once a date is chosen, and both start at the
        // current date and time.
        new DatePickerDialog(this, (view, year, month, day) ->
                new TimePickerDialog(this, (timeView, hour, minute) -> {
                    Calendar chosen = Calendar.getInstance();
                    // Seconds are set to zero, so picking the current minute today lands at or
                    // before now and is rejected; the start has to be at least the next minute.
                    chosen.set(year, month, day, hour, minute, 0);
                    if (!chosen.after(Calendar.getInstance())) {
                        Utils.showToast(R.string.live_time_late);
                        return;
                    }
                    start = chosen;
                    time.setText(format(start));
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static String format(Calendar calendar) {
        // Gives minute precision in 24-hour form, the same string shown in the time view and sent
        // as the start time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(calendar.getTime());
    }

    @OnClick(R.id.cover)
    void cover() {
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
                        // Single selection with direct return yields exactly one item, and its
                        // cropped file path is what gets uploaded.
                        upload(result.get(0).getCutPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(String path) {
        // Without a token the pick is dropped and a new token fetched; the user picks again.
        if (token == null) {
            Utils.showToast(R.string.upload_failed);
            getUploadToken();
            return;
        }
        // The callback gets null on failure; then a fresh token is fetched so the next pick can
        // upload.
        OssUtil.upload(this, token, path, url -> {
            if (url == null) {
                Utils.showToast(R.string.upload_failed);
                getUploadToken();
                return;
            }
            coverUrl = url;
            // The preview loads the local file, while the uploaded URL is what gets submitted.
            GlideApp.with(this).load(path).error(R.mipmap.live_cover_default).into(cover);
        });
    }

    @OnClick(R.id.productAdd)
    void add() {
        // Hands the current selection to the category screen under request code 1 so it can open
        // with those products already chosen.
        startActivityForResult(new Intent(this, LiveCategoryActivity.class).putExtra("data", (ArrayList) adapter.getData()), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches add(); any other result, or one without data, leaves the list
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("data") != null) {
            selected = (ArrayList<SkuChoose>) data.getSerializableExtra("data");
            adapter.setNewData(selected);
        }
    }

    /**
     * delete
     */
    @Override
    public void onClick(int position) {
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @OnClick(R.id.submit)
    void submit() {
        // Drops a tap that comes too soon after the previous one, so the live cannot be created
        // twice.
        if (Utils.isFastClick()) {
            return;
        }
        PreferenceUtil preference = PreferenceUtil.getInstance();
        // The form is read and sent inside the login-gated block, so the values are taken at the
        // moment it runs.
        Utils.needLogin(this, "预约直播", () -> {
            String title = Objects.requireNonNull(name.getText()).toString();
            // Checks run in order (title, time, warehouse text, avatar, nickname) and stop at the
            // first that reports an empty value, each paired with its own hint string.
            if (Utils.isEmpty(title, getString(R.string.live_name_require))
                    || Utils.isEmpty(start == null ? null : format(start), getString(R.string.live_time_require))
                    || Utils.isEmpty(warehouse.getText().toString(), getString(R.string.live_warehouse_require))
                    || Utils.isEmpty(preference.getAvatar(), getString(R.string.live_user_avatar_hint))
                    || Utils.isEmpty(preference.getNickname(), getString(R.string.live_user_nick_hint))) {
                return;
            }
            // Product ids follow adapter order; an empty list is not rejected here.
            ArrayList<String> skus = new ArrayList<>();
            for (SkuChoose choose : adapter.getData()) skus.add(choose.getSkuId());
            ArrayList<String> warehouseIds = new ArrayList<>();
            // Walks both arrays by the same index, so an id is added exactly when its flag is set.
            for (int i = 0; i < warehouses.size(); i++) {
                if (warehouseBol[i]) warehouseIds.add(warehouses.get(i).getId());
            }
            UniversalRequestBody.LiveBook book = new UniversalRequestBody.LiveBook(title,
                    Objects.requireNonNull(lighting.getText()).toString(),
                    Objects.requireNonNull(introduce.getText()).toString(),
                    coverUrl, skus, warehouseIds, format(start));
            // On success the user is taken to the anchor's live list, and this screen closes so
            // that going back does not reopen the submitted form.
            requestApi(Api.createLive(new Gson().toJson(book)), new UIApiCallBack<HttpResponse<LiveInfo>>(this) {
                @Override
                public void onSuccess(HttpResponse<LiveInfo> data) {
                    super.onSuccess(data);
                    Utils.showToast(R.string.live_reserve_success);
                    startActivity(new Intent(AnchorReserveActivity.this, LiveAnchorListActivity.class));
                    finish();
                }
            });
        });
    }
}
