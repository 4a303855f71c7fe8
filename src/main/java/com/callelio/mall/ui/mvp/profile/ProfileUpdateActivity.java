/*
 * Edits the shop's operate type, name and address. initView fills the form from PreferenceUtil,
 * choose() lets the user pick a type from a dialog, and update() checks the form, copies the
 * values and hands them to ProfileUpdatePresenter. The presenter calls back success(), which
 * stores the copy in preferences and returns RESULT_OK, or error(), which shows the message. The
 * save view's checked state works as a guard: update() unchecks it while a request runs and
 * error() checks it again.
 */
package com.callelio.mall.ui.mvp.profile;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;

import java.util.Objects;

/**
 * 修改个人资料信息界面：更改操作类型、店铺名以及地址
 */
public class ProfileUpdateActivity extends BaseMvpActivity<ProfileUpdatePresenter>
        implements ProfileUpdateContract.View {

    @BindView(R.id.accountName)
    AppCompatTextView accountName;
    @BindView(R.id.operateType)
    AppCompatTextView operateType;
    @BindView(R.id.shopName)
    AppCompatEditText shopName;
    @BindView(R.id.shopAddress)
    AppCompatEditText shopAddress;
    @BindView(R.id.save)
    CheckableTextView save;

    /**
     * A 1-based operate type, as stored in preferences; 0 or less means none is chosen, which
     * blocks saving.
     */
    private int type;

    /** Values passed with the running save request, cached by success(). */
    private int savedType;
    private String savedShop;
    private String savedShopAddress;

    @Override
    protected void initView() {
        setBarTitle(R.string.update_shop);
        // 显示当前信息
        final PreferenceUtil pref = PreferenceUtil.getInstance();
        accountName.setText(pref.getMobile());
        type = pref.getOperateType();
        final String[] operateType = getResources().getStringArray(R.array.operateType);
        // Same index rule as on the profile screen: type 3 shows element 2, and an out-of-range
        // type leaves the text unchanged.
        if (type > 0 && operateType.length >= type)
            this.operateType.setText(operateType[type - 1]);
        shopName.setText(pref.getShop());
        shopAddress.setText(pref.getShopAddress());

        // Puts the cursor at the end of each prefilled text.
        if (!TextUtils.isEmpty(pref.getShop())) shopName.setSelection(pref.getShop().length());
        if (!TextUtils.isEmpty(pref.getShopAddress()))
            shopAddress.setSelection(pref.getShopAddress().length());
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_update;
    }

    @Override
    protected ProfileUpdatePresenter createPresenter() {
        return new ProfileUpdatePresenter();
    }

    @OnClick(R.id.operateType)
    protected void choose() {
        new AlertDialog.Builder(this)
                .setItems(R.array.operateType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog gives a 0-based index; adding 1 keeps type in the 1-based
                        // form stored in preferences, so the first item gives 1.
                        type = which + 1;
                        operateType.setText(getResources().getStringArray(R.array.operateType)[which]);

                        ZhugeUtil.event("店铺资料-更改店铺信息-更改经营类型");
                    }
                }).show();
    }

    @OnClick(R.id.save)
    protected void update() {
        // An unchecked save view ignores the tap, which stops a second request while one is in
        // flight.
        if (!save.isChecked()) return;

        if (type <= 0) {
            Utils.showToast(getString(R.string.operate_type_hint));
            return;
        }
        // requireNonNull throws if the edit field returns null text.
        final String shopName = Objects.requireNonNull(this.shopName.getText()).toString();
        if (Utils.isEmpty(shopName, getString(R.string.shop_name_hint))) return;
        final String shopAddress = Objects.requireNonNull(this.shopAddress.getText()).toString();
        if (Utils.isEmpty(shopAddress, getString(R.string.shop_address_hint))) return;

        // Copied before the request so success() writes what was actually sent, even if the form
        // or type changes while waiting.
        savedType = type;
        savedShop = shopName;
        savedShopAddress = shopAddress;
        getPresenter().update(type, shopName, shopAddress);
        // Unchecked after the request is sent, so later taps return at the top of update() until
        // error() checks it again; on success the activity finishes instead.
        save.setChecked(false);

        ZhugeUtil.event("店铺资料-更改店铺信息-保存");
    }

    @Override
    public void success() {
        // The values sent by update() are cached, not the fields as they are now.
        final PreferenceUtil pref = PreferenceUtil.getInstance();
        pref.setOperateType(savedType);
        pref.setShop(savedShop);
        pref.setShopAddress(savedShopAddress);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void error(String message) {
        Utils.showToast(message);
        // Checking the view again lets the user retry with the form as it stands.
        save.setChecked(true);
    }
}
