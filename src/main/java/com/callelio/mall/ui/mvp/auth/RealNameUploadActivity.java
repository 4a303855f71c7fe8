/*
 * Collects two image URLs and a code and sends them to the presenter one at a time. Picking an
 * image uploads it with the token fetched in initView and keeps the returned URL. Submit checks
 * that all three are present, then starts at type 1. step holds the type in flight so that
 * success() can send the next one. A failed upload fetches a fresh token and keeps the previous
 * URL for that slot.
 */
package com.callelio.mall.ui.mvp.auth;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.RealNameAuthResult;
import com.callelio.mall.http.entity.UploadImgToken;
import com.callelio.mall.utils.OssUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.gallery.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Uploads the business licence and ID card images and the supervision code. The images go to OSS
 * when picked; submit sends the three items in turn (type 1, 2, then 3) and closes with RESULT_OK
 * after the last. "data" may carry the items on file, "text" is the submit label.
 */
public class RealNameUploadActivity extends BaseMvpActivity<RealNamePresenter> implements RealNameContract.View {

    @BindView(R.id.license)
    AppCompatImageView license;
    @BindView(R.id.card)
    AppCompatImageView card;
    @BindView(R.id.code)
    AppCompatEditText code;
    @BindView(R.id.submit)
    AppCompatTextView submit;

    /**
     * Null until the first fetch answers; fetched again after any failed upload.
     */
    private UploadImgToken token;
    /**
     * Start as the URLs on file, if any, and each successful upload replaces its slot; submit
     * checks both.
     */
    private String licenseUrl, cardUrl;
    /**
     * The item type sent last.
     */
    private int step;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_upload;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.real_name_auth);
        submit.setText(getIntent().getStringExtra("text"));

        // Each part on file fills its slot; parts that are absent leave their slot null.
        RealNameAuthResult data = (RealNameAuthResult) getIntent().getSerializableExtra("data");
        if (data != null) {
            if (data.getBusiness() != null) licenseUrl = data.getBusiness().getImageUrl();
            if (data.getIdCard() != null) cardUrl = data.getIdCard().getImageUrl();
            if (data.getSupperCode() != null) code.setText(data.getSupperCode().getSupervisionCode());
        }
        // A null URL makes Glide's load fail, so the placeholder set as the error image shows.
        Glide.with(this).load(licenseUrl).error(R.mipmap.place_holder_business_license).into(license);
        Glide.with(this).load(cardUrl).error(R.mipmap.place_holder_id_card).into(card);

        getPresenter().getUploadToken();
    }

    @OnClick({R.id.license, R.id.card})
    void choose(View view) {
        // The tapped view picks the slot: license is type 1, any other view (the card) type 2.
        final int type = view.getId() == R.id.license ? 1 : 2;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Single mode with direct return hands back one item, so index 0 is the
                        // pick.
                        upload(type, result.get(0).getRealPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(int type, String path) {
        // Without a token the pick is dropped and a new token fetched; the user picks again.
        if (token == null) {
            Utils.showToast(R.string.upload_failed);
            getPresenter().getUploadToken();
            return;
        }
        // OssUtil calls back with the uploaded URL, or with null when the upload fails.
        OssUtil.upload(this, token, path, url -> {
            if (url == null) {
                Utils.showToast(R.string.upload_failed);
                // The slot keeps its earlier URL; only the token is renewed.
                getPresenter().getUploadToken();
                return;
            }
            if (type == 1) licenseUrl = url;
            else cardUrl = url;
            // The preview loads the local file, not the uploaded URL, so it shows without a second
            // download.
            Glide.with(this).load(path).into(type == 1 ? license : card);
        });
    }

    @OnClick(R.id.submit)
    void submit() {
        // Checked in order license, card, code; because the checks short-circuit, the first that
        // returns true ends submit before anything is sent.
        if (Utils.isEmpty(licenseUrl, getString(R.string.real_name_license_hint))
                || Utils.isEmpty(cardUrl, getString(R.string.real_name_card_hint))
                || Utils.isEmpty(code.getText().toString(), getString(R.string.real_name_code_hint))) {
            return;
        }
        // Starts the chain at type 1; types 2 and 3 are sent from success().
        send(1);
    }

    /**
     * Type 3 carries only the code text; types 1 and 2 carry only their own image URL.
     */
    private void send(int type) {
        // Recorded before sending so that success() knows which type follows.
        step = type;
        UniversalRequestBody.RealName body = type == 3
                ? new UniversalRequestBody.RealName(3, null, code.getText().toString())
                : new UniversalRequestBody.RealName(type, type == 1 ? licenseUrl : cardUrl, null);
        getPresenter().preAuth(type, new Gson().toJson(body));
    }

    /**
     * The previous item was accepted: the next one is sent.
     */
    @Override
    public void success() {
        // For example, after type 1 is accepted step is 1, so type 2 is sent and step becomes 2.
        send(step + 1);
    }

    @Override
    public void successWithFinish() {
        Utils.showToast(R.string.real_name_upload_success);
        // The result carries no intent data, only the result code.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setUploadToken(UploadImgToken uploadImgToken) {
        // Replaces any earlier token; the next upload uses this one.
        token = uploadImgToken;
    }

    @Override
    public void setAuthInfo(RealNameAuthResult data) {
    }

    @Override
    public void error(String message) {
        Utils.showToast(message);
    }

    /**
     * The failure was already shown by the request's own toast; submit starts again from type 1.
     */
    @Override
    public void errorWithType(int type, String message) {
    }

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter();
    }
}
