/*
 * Shows the user's real-name authentication state: business license image, ID card image,
 * supervision code and a list of auth entries. initView asks the presenter for the data, and the
 * presenter answers through setAuthInfo, which stores the result and fills every view. Tapping any
 * of the three sections or submit opens RealNameUploadActivity with the stored result under
 * request code 1. A RESULT_OK return fetches again so the page shows the new state. Of the view
 * callbacks, only error acts here, by showing a toast.
 */
package com.callelio.mall.ui.mvp.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.RealNameAuthResult;
import com.callelio.mall.http.entity.UploadImgToken;
import com.callelio.mall.ui.adapter.TextAuthAdapter;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.Utils;

public class RealNameActivity extends BaseMvpActivity<RealNamePresenter> implements RealNameContract.View {

    @BindView(R.id.licenseTitle) CheckableTextView licenseTitle;

    @BindView(R.id.license) AppCompatImageView license;

    @BindView(R.id.cardTitle) CheckableTextView cardTitle;

    @BindView(R.id.card) AppCompatImageView card;

    @BindView(R.id.codeTitle) CheckableTextView codeTitle;

    @BindView(R.id.code) AppCompatTextView code;

    @BindView(R.id.authListLayout) View authListLayout;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView(R.id.submit) CheckableTextView submit;

    /**
     * Latest result from setAuthInfo; it stays null until the first fetch succeeds, in which case
     * submit passes null as the "data" extra.
     */
    private RealNameAuthResult data;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.real_name_auth);

        getPresenter().getAuthInfo();
    }

    @OnClick({R.id.businessLicense, R.id.idCard, R.id.supervisorCode, R.id.submit})
    void submit() {
        // Request code 1 must match the check in onActivityResult, or the page would not refresh
        // after an upload.
        startActivityForResult(new Intent(this, RealNameUploadActivity.class)
                .putExtra("text", getString(R.string.upload_again))
                .putExtra("data", data), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the upload screen triggers a refetch; cancelling leaves
        // the shown data unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getPresenter().getAuthInfo();
        }
    }

    @Override
    public void setAuthInfo(RealNameAuthResult data) {
        this.data = data;

        // A title is checked when its item is missing, e.g. business present with an empty image
        // URL still counts as missing and checks the title.
        licenseTitle.setChecked(data.getBusiness() == null || TextUtils.isEmpty(data.getBusiness().getImageUrl()));
        Glide.with(this)
                .load(data.getBusiness() != null ? (Object) data.getBusiness().getImageUrl() : (Object) R.mipmap.place_holder_business_license)
                .override(720, 440)
                .into(license);

        cardTitle.setChecked(data.getIdCard() == null || TextUtils.isEmpty(data.getIdCard().getImageUrl()));
        Glide.with(this)
                .load(data.getIdCard() != null ? (Object) data.getIdCard().getImageUrl() : (Object) R.mipmap.place_holder_id_card)
                .override(720, 440)
                .into(card);

        codeTitle.setChecked(data.getSupperCode() == null || TextUtils.isEmpty(data.getSupperCode().getSupervisionCode()));
        // A missing supervision code passes null, which clears any text left from an earlier
        // result.
        code.setText(data.getSupperCode() != null ? data.getSupperCode().getSupervisionCode() : null);

        // The whole list section is hidden when the list is null or empty, so the RecyclerView is
        // only touched when there are entries.
        if (data.getAuthList() == null || data.getAuthList().isEmpty()) {
            authListLayout.setVisibility(View.GONE);
        } else {
            authListLayout.setVisibility(View.VISIBLE);

            // The adapter is created on the first non-empty result; later refreshes replace its
            // data instead of building a new adapter.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(new TextAuthAdapter(data.getAuthList()));
            } else {
                ((TextAuthAdapter) recyclerView.getAdapter()).setNewData(data.getAuthList());
            }
        }

        // submit is checked when at least one item is present, the inverse of the titles: with
        // only an ID card URL, cardTitle is unchecked while submit is checked.
        submit.setChecked((data.getBusiness() != null && !TextUtils.isEmpty(data.getBusiness().getImageUrl()))
                || (data.getIdCard() != null && !TextUtils.isEmpty(data.getIdCard().getImageUrl()))
                || (data.getSupperCode() != null && !TextUtils.isEmpty(data.getSupperCode().getSupervisionCode())));
    }

    @Override
    public void setUploadToken(UploadImgToken uploadImgToken) {

    }

    @Override
    public void success() {

    }

    @Override
    public void successWithFinish() {

    }

    @Override
    public void error(String message) {
        Utils.showToast(message);
    }

    @Override
    public void errorWithType(int type, String message) {

    }

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter();
    }
}
