/*
 * Collects a bank-transfer voucher and sends it through the presenter. Pictures picked in add()
 * are uploaded one at a time with the current OSS token and appear in the grid only after their
 * upload returns a URL; a missing token or a failed upload requests a new token. chooseOrder() and
 * chooseType() fill transferOrder, the amount and transferType. submit() checks order, type,
 * amount and pictures in that order before calling uploadTransferInfo(), and success() and error()
 * both end the loading it shows.
 */
package com.callelio.mall.ui.mvp.transfer;

import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.AvailableTransfer;
import com.callelio.mall.http.entity.Img;
import com.callelio.mall.http.entity.UploadImgToken;
import com.callelio.mall.ui.adapter.RatioImgAdapter;
import com.callelio.mall.ui.entity.TransferEntity;
import com.callelio.mall.utils.OssUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.gallery.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Uploads the voucher of a bank transfer: pictures (sent to OSS as they are picked), the amount,
 * and what the transfer pays. A TransferEntity in "data" fixes the order or recharge ("boolean"
 * true for an order) and the transfer type; without it the user picks the orders and the type.
 */
public class TransferUploadActivity extends BaseMvpActivity<TransferUploadPresenter> implements TransferUploadContract.View {

    @BindView(R.id.order)
    AppCompatTextView order;
    @BindView(R.id.type)
    AppCompatTextView type;
    @BindView(R.id.amount)
    AppCompatEditText amount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Cap on pictures in the grid; add() lets the picker select only the slots still free.
     */
    private static final int MAX_PIC = 9;

    /**
     * Set only when the screen opens for a fixed order or recharge; while it is non-null the order
     * and type pickers do nothing.
     */
    private TransferEntity entity;
    /**
     * Filled by setToken(); stays null until the presenter delivers one, and every upload needs
     * it.
     */
    private UploadImgToken token;
    /**
     * Replaced whole by availableTransferOrder(); each entry's checked flag holds the last
     * confirmed selection.
     */
    private ArrayList<AvailableTransfer> orders = new ArrayList<>();
    private RatioImgAdapter adapter;
    /**
     * Ids of the orders being paid, joined by Utils.listToString, or the entity's order id;
     * submit() refuses an empty value.
     */
    private String transferOrder;
    /**
     * 6 对公, 7 对私; 0 until chosen.
     */
    private int transferType;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_upload;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.transfer_upload_title);
        adapter = new RatioImgAdapter(new ArrayList<>());
        // Three pictures per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        entity = (TransferEntity) getIntent().getSerializableExtra("data");
        if (entity != null) {
            transferOrder = entity.getOrderId();
            // The "boolean" extra defaults to false, so without it the number is labelled as a
            // recharge.
            order.setText(String.format(getString(getIntent().getBooleanExtra("boolean", false) ?
                    R.string.transfer_upload_order_no : R.string.transfer_upload_recharge_no), entity.getOrderNum()));
            // The entity's type cannot be changed later, because chooseType() returns while entity
            // is set.
            setType(entity.getTransferType());
            amount.setText(entity.getAmount());
        }
        getPresenter().start();
    }

    private void setType(int transferType) {
        this.transferType = transferType;
        // Only 6 shows the public label; any other value shows the private one.
        type.setText(String.format(getString(R.string.transfer_upload_type),
                getString(transferType == 6 ? R.string.transfer_to_public : R.string.transfer_to_private)));
    }

    @OnClick(R.id.order)
    void chooseOrder() {
        if (entity != null) return;
        // With no orders loaded, the user gets a toast and a fetch starts; the list shows only on
        // a later tap, after availableTransferOrder() has arrived.
        if (orders.isEmpty()) {
            Utils.showToast(R.string.transfer_upload_no_order);
            getPresenter().getAvailableTransferOrder();
            return;
        }
        String[] names = new String[orders.size()];
        // The dialog edits this copy of the flags; they reach the orders only on confirm, so
        // cancelling keeps the previous selection.
        boolean[] checked = new boolean[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            names[i] = orders.get(i).getOrderNumber() + "  ¥" + orders.get(i).getPayMoney();
            checked[i] = orders.get(i).isChecked();
        }
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    ArrayList<String> ids = new ArrayList<>(), numbers = new ArrayList<>();
                    BigDecimal sum = BigDecimal.ZERO;
                    // Rebuilds ids, numbers and the sum from scratch on each confirm; e.g.
                    // checking orders paying 100 and 50 puts their BigDecimal sum, 150 in value,
                    // in the amount field and both numbers in the label.
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).setChecked(checked[i]);
                        if (!checked[i]) continue;
                        ids.add(orders.get(i).getClazzId());
                        numbers.add(orders.get(i).getOrderNumber());
                        sum = sum.add(Utils.numberFormat(orders.get(i).getPayMoney()));
                    }
                    transferOrder = Utils.listToString(ids);
                    // Clearing every check empties both the label and the amount.
                    order.setText(ids.isEmpty() ? null : String.format(getString(R.string.transfer_upload_order_no), Utils.listToString(numbers)));
                    amount.setText(ids.isEmpty() ? null : sum.toPlainString());
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @OnClick(R.id.type)
    void chooseType() {
        if (entity != null) return;
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.transfer_to_public), getString(R.string.transfer_to_private)},
                        (dialog, which) -> setType(which == 0 ? 6 : 7))
                .show();
    }

    @OnClick(R.id.add)
    void add() {
        // Counts only pictures already uploaded; e.g. with 4 in the grid, the picker allows 5
        // more.
        if (adapter.getData().size() >= MAX_PIC) return;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(MAX_PIC - adapter.getData().size())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each picked file is uploaded on its own, so some may succeed while
                        // others fail.
                        for (LocalMedia media : result) upload(media.getRealPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(String path) {
        // Without a token the picture is dropped and a new token fetched; the user picks again.
        if (token == null) {
            Utils.showToast(R.string.upload_failed);
            getPresenter().getUploadToken();
            return;
        }
        // The callback gets the uploaded URL, or null on failure; a failed picture is not added,
        // and a new token is requested.
        OssUtil.upload(this, token, path, url -> {
            if (url == null) {
                Utils.showToast(R.string.upload_failed);
                getPresenter().getUploadToken();
            } else {
                adapter.addData(Collections.singletonList(new Img(url)));
            }
        });
    }

    @OnClick(R.id.submit)
    void submit() {
        // Checks stop at the first one that fails, so each tap shows only one hint.
        if (TextUtils.isEmpty(transferOrder)) {
            Utils.showToast(R.string.transfer_upload_order_hint);
            return;
        }
        if (transferType == 0) {
            Utils.showToast(R.string.transfer_upload_type_hint);
            return;
        }
        // Utils.isEmpty receives the hint text; a true result ends the submit here.
        if (Utils.isEmpty(amount.getText().toString(), getString(R.string.transfer_upload_amount_hint))) return;
        if (adapter.getData().isEmpty()) {
            Utils.showToast(R.string.transfer_upload_pic_hint);
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        // Sends the grid's URLs in display order.
        for (Img img : adapter.getData()) urls.add(img.getImageUrl());
        // The loading shown here is dismissed by success() or error().
        showLoading();
        // No bank card is chosen on this screen, so cardId stays 0.
        getPresenter().uploadTransferInfo(transferOrder, 0, transferType, urls, amount.getText().toString());
    }

    @Override
    public void setToken(UploadImgToken token) {
        // Used by every later upload until it is replaced.
        this.token = token;
    }

    /**
     * The token stays null; the next picture asks for it again.
     */
    @Override
    public void getTokenError() {
    }

    @Override
    public void availableTransferOrder(ArrayList<AvailableTransfer> list) {
        // Keeps the list object as given; later confirms write checked flags onto its entries.
        orders = list;
    }

    @Override
    public void success() {
        dismissLoading();
        Utils.showToast(R.string.transfer_upload_success);
        // RESULT_OK tells the caller the voucher was accepted before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void error(String msg) {
        dismissLoading();
        Utils.showToast(msg);
    }

    @Override
    protected TransferUploadPresenter createPresenter() {
        return new TransferUploadPresenter();
    }
}
