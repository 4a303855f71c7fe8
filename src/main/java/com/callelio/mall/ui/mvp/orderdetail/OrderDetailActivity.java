/*
 * Shows one order's details and offers the actions allowed by the order's status. initView reads
 * the order id from the launching intent, wires the list adapter and swipe-refresh, and starts a
 * load. The presenter answers through showOrderInfo, showWechatPay, showPreOrder or showError.
 * showOrderInfo stores the order in orderDetail, and updateOrderViews, pay and logistics read it
 * from there, so those handlers depend on a load having finished. The pay type chosen in pay() is
 * kept in payType until the later showWechatPay callback, and a local pay-success broadcast
 * reloads the order.
 */
package com.callelio.mall.ui.mvp.orderdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.callelio.mall.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.dao.model.ProductItem;
import com.callelio.mall.http.entity.CopyCode;
import com.callelio.mall.http.entity.LogisticsResult;
import com.callelio.mall.http.entity.SectionProductItem;
import com.callelio.mall.http.entity.SectionSku;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.OrderDetailAdapter;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.view.DialogAddress;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.ui.view.DialogCopyCode;
import com.callelio.mall.ui.view.DialogLogistics;
import com.callelio.mall.ui.view.DialogPay;

import app.lib.core.http.HttpRequest;
import app.lib.core.http.HttpCallback;
import app.lib.core.http.OrderApi;
import app.lib.core.http.entity.CategoryGroup;
import app.lib.core.http.entity.HttpResult;
import app.lib.core.http.entity.OrderInfo;
import app.lib.core.http.entity.SkuGroup;
import app.lib.core.http.entity.WechatPayParams;
import app.lib.core.ui.mvp.orderdetail.OrderDetailPresenter;
import app.lib.core.ui.mvp.orderdetail.OrderDetailPresenterImpl;
import app.lib.core.ui.mvp.orderdetail.OrderDetailView;
import app.lib.core.util.AlipayHelper;
import app.lib.core.util.ToastUtils;
import app.lib.core.util.WechatPay;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity implements OrderDetailView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Pay-type codes from DialogPay's listener; pay() stores them in payType and showWechatPay
     * matches them again to pick the payment SDK.
     */
    private static final int PAY_TYPE_WECHAT = 1;
    private static final int PAY_TYPE_ALI = 2;

    /**
     * Read from the "id" intent extra, and 0 when that extra is absent; every presenter and API
     * call in this class passes it.
     */
    public long orderId;
    /**
     * Assigned only in setPresenter; each click handler and every reload calls it, so it must be
     * set before refreshData runs.
     */
    public OrderDetailPresenter presenter;
    /**
     * Null until the first showOrderInfo; updateOrderViews returns early while it is null.
     */
    public OrderInfo orderDetail;
    public OrderDetailAdapter orderDetailAdapter;
    /**
     * Stays 0 until the user picks a type in the pay dialog; showWechatPay does nothing for 0 or
     * any value other than the two constants.
     */
    public int payType = 0;

    /**
     * The binding class fills these view fields from the layout, and unbind sets them back to
     * null.
     */
    @BindView(2131296489)
    public AppCompatTextView namePhone;
    @BindView(2131296401)
    public AppCompatTextView detail;
    @BindView(2131296472)
    public AppCompatTextView logistics;
    @BindView(2131296548)
    public RecyclerView recyclerView;
    @BindView(2131296503)
    public AppCompatTextView orderNo;
    @BindView(R.id.time)
    public AppCompatTextView time;
    @BindView(2131296338)
    public AppCompatTextView amountTitle;
    @BindView(2131296648)
    public AppCompatTextView totalAmount;

    @BindView(2131296676)
    public RelativeLayout waitPay;
    @BindView(2131296672)
    public RelativeLayout waitCopyCode;
    @BindView(2131296681)
    public RelativeLayout waitPayTail;
    @BindView(2131296691)
    public RelativeLayout waitSend;
    @BindView(2131296686)
    public RelativeLayout waitReceipt;
    @BindView(2131296328)
    public RelativeLayout afterSale;
    @BindView(2131296555)
    public RelativeLayout returnBack;
    @BindView(2131296372)
    public RelativeLayout close;
    /**
     * Copy-code labels inside three of the action panels; updateOrderViews shows them only when
     * product_type is 0.
     */
    @BindView(2131296682)
    public AppCompatTextView waitPayTailCopyCode;
    @BindView(2131296693)
    public AppCompatTextView waitSendCopyCode;
    @BindView(2131296687)
    public AppCompatTextView waitReceiptCopyCode;

    @BindView(2131296549)
    public SwipeRefreshLayout refreshLayout;


    @Override
    public int getLayoutId() {
        return 2131492892;
    }

    @Override
    public int getBottomLayoutId() {
        return 2131492901;
    }

    @Override
    public void initView() {
        // The instance is not stored here; the presenter field is filled only through
        // setPresenter.
        new OrderDetailPresenterImpl(this, this);

        setToolbarTitle(2131624117);

        // Returning here leaves the adapter and refresh listener unset, so no load is started.
        if (getIntent() == null) {
            return;
        }

        orderId = getIntent().getLongExtra("id", 0);

        orderDetailAdapter = new OrderDetailAdapter(new ArrayList<>());
        orderDetailAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(orderDetailAdapter);

        refreshLayout.setOnRefreshListener(refreshListener);

        refreshData();
    }

    /**
     * Posts the spinner change to run after layout, so the indicator shows on first open; the load
     * itself starts at once through the same listener a swipe uses.
     */
    public final void refreshData() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshListener.onRefresh();
    }

    /**
     * Hides all eight panels and then shows at most one, so a status change between loads never
     * leaves two visible. A status without a case (0, 6 or 7) shows no panel and keeps the
     * total_amount heading.
     */
    public final void updateOrderViews() {
        if (orderDetail == null) {
            return;
        }

        // These are the default heading and amount; cases 1 to 3 overwrite both with a
        // status-specific figure.
        amountTitle.setText(getString(2131624126));
        totalAmount.setText(String.format(getString(2131624106), orderDetail.getTotal_amount()));

        waitPay.setVisibility(View.GONE);
        waitCopyCode.setVisibility(View.GONE);
        waitPayTail.setVisibility(View.GONE);
        waitSend.setVisibility(View.GONE);
        waitReceipt.setVisibility(View.GONE);
        afterSale.setVisibility(View.GONE);
        returnBack.setVisibility(View.GONE);
        close.setVisibility(View.GONE);

        // Show only the action bar that matches the order status
        switch (orderDetail.getStatus()) {
            case -1:
                close.setVisibility(View.VISIBLE);
                break;
            // Status 1 shows pay_amount. When pay() is later opened from this state, it charges
            // need_money instead.
            case 1:
                waitPay.setVisibility(View.VISIBLE);
                amountTitle.setText(getString(2131624128));
                totalAmount.setText(String.format(getString(2131624106), orderDetail.getPay_amount()));
                break;
            case 2:
                waitCopyCode.setVisibility(View.VISIBLE);
                amountTitle.setText(getString(2131624119));
                totalAmount.setText(String.format(getString(2131624106), orderDetail.getPay_money()));
                break;
            // Example: status 3 with product_type 0 shows waitPayTail, its copy-code label and
            // tail_money; with product_type 1 the label is hidden.
            case 3:
                waitPayTail.setVisibility(View.VISIBLE);
                waitPayTailCopyCode.setVisibility(orderDetail.getProduct_type() == 0 ? View.VISIBLE : View.GONE);
                amountTitle.setText(getString(2131624129));
                totalAmount.setText(String.format(getString(2131624106), orderDetail.getTail_money()));
                break;
            case 4:
                waitSend.setVisibility(View.VISIBLE);
                waitSendCopyCode.setVisibility(orderDetail.getProduct_type() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 5:
                waitReceipt.setVisibility(View.VISIBLE);
                waitReceiptCopyCode.setVisibility(orderDetail.getProduct_type() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 8:
                afterSale.setVisibility(View.VISIBLE);
                break;
            case 9:
                returnBack.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(2131296678)
    public void cancelOrder() {
        // Only the positive button sends the status update; the negative button has a null
        // listener and just dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(2131624115)
                .setPositiveButton(2131624241, (dialog, which) -> presenter.updateOrderStatus(orderId, 4, -1, ""))
                .setNegativeButton(2131623996, null)
                .show();
    }

    @OnClick(2131296690)
    public void done() {
        new AlertDialog.Builder(this).setMessage(2131624242)
                .setPositiveButton(2131624241, (dialog, which) -> presenter.updateOrderStatus(orderId, 0, 8, ""))
                .setNegativeButton(2131623996, null)
                .show();
    }

    @OnClick(2131296677)
    public void changeAddress() {
        DialogAddress.newInstance(orderId).show(getSupportFragmentManager(), "change_address");
    }

    /**
     * Two buttons lead here; the order's status decides which amount is charged.
     */
    @OnClick({ 2131296680, 2131296685 })
    public void pay() {
        DialogPay dialog = DialogPay.newInstance();
        dialog.setOnPayTypeListener(type -> {
            payType = type;

            String orderNo = orderDetail.getOrder_number();
            // Status 1 charges need_money; any other status charges tail_money.
            String money = orderDetail.getStatus() == 1 ? orderDetail.getNeed_money() : orderDetail.getTail_money();

            if (TextUtils.equals("release", "mini")) {
                switch (type) {
                    case PAY_TYPE_WECHAT:
                        WechatPay.getInstance(OrderDetailActivity.this).pay(orderNo, money);
                        break;
                    case PAY_TYPE_ALI:
                        AlipayHelper.getInstance(OrderDetailActivity.this).pay(orderNo, money);
                        break;
                }
            }
            else {
                // In this path the presenter gets payment parameters and replies through
                // showWechatPay, which reads payType set just above.
                presenter.payOrder(orderNo, type, money);
            }
        });
        dialog.show(getSupportFragmentManager(), "pay");
    }

    /**
     * Creates one LogisticsResult for each sku across all groups, so a group with no skus adds
     * nothing. If no entries result, a toast appears instead of the dialog.
     */
    @OnClick(2131296689)
    public void logistics() {
        ArrayList<LogisticsResult> logisticsResults = new ArrayList<>();
        for (SkuGroup skuGroup : orderDetail.getProductSkuList()) {
            for (Sku sku : skuGroup.getList()) {
                logisticsResults.add(new LogisticsResult(sku.getProduct_name(), sku.getSku_name(), sku.getExpress_info()));
            }
        }
        if (logisticsResults.isEmpty()) {
            ToastUtils.show(getString(2131624085));
        }
        else {
            DialogLogistics.newInstance(logisticsResults).show(getSupportFragmentManager(), "logistics");
        }
    }

    @OnClick(2131296329)
    public void again() {
        presenter.buyAgain(orderId);
    }

    @OnClick({ 2131296673, 2131296692, 2131296331 })
    public void consult() {
        new DialogConsult().show(getSupportFragmentManager(), "dial");
    }

    @OnClick({ 2131296682, 2131296693, 2131296687 })
    public void copyCode() {
        // Fetches the codes for this order directly, without the presenter; the second argument is
        // passed as 0L.
        HttpRequest.request(OrderApi.getCopyCodes(orderId, 0L),
                new HttpCallback<HttpResult<ArrayList<CopyCode>>>(this) {
                    @Override
                    public void onSuccess(HttpResult<ArrayList<CopyCode>> result) {
                        // The base callback runs before the dialog is shown with the returned
                        // list.
                        super.onSuccess(result);
                        DialogCopyCode.newInstance(result.getData()).show(OrderDetailActivity.this.getSupportFragmentManager(), "copy_code");
                    }
                }, this);
    }

    /**
     * Runs the single load path shared by swipe, refreshData, refreshOrder and the pay-result
     * receiver.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.loadOrderDetail(orderId);
        }
    };

    @Override
    public void setPresenter(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshOrder() {
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {
        // Stops the spinner before anything else; showError does the same, so either outcome ends
        // the refresh.
        refreshLayout.setRefreshing(false);

        // Must be stored before updateOrderViews, which reads the field rather than the argument.
        this.orderDetail = orderInfo;
        updateOrderViews();

        namePhone.setText(String.format(getString(2131624101), orderInfo.getAddr_name(), orderInfo.getMobile()));
        detail.setText(orderInfo.getAddress());
        // A null or empty express info is replaced with an empty string, because String.format
        // would otherwise print "null".
        logistics.setText(String.format(getString(2131624086),
                TextUtils.isEmpty(orderInfo.getExpress_info()) ? "" : orderInfo.getExpress_info()));
        orderNo.setText(String.format(getString(2131624122), orderInfo.getOrder_number()));
        time.setText(String.format(getString(2131624125), orderInfo.getCreated_at()));

        // Flattens the groups into one header row per group followed by its sku rows. For example,
        // groups of 2 and 1 skus give five rows: header, sku, sku, header, sku.
        ArrayList<SectionSku> sectionSkuArrayList = new ArrayList<>();
        for (SkuGroup skuGroup : orderInfo.getProductSkuList()) {
            sectionSkuArrayList.add(new SectionSku(true, skuGroup.getProduct_category_name(), false));
            for (Sku sku : skuGroup.getList()) {
                sectionSkuArrayList.add(new SectionSku(sku));
            }
        }

        // Replaces the whole list, so rows from an earlier load do not remain.
        orderDetailAdapter.setNewData(sectionSkuArrayList);
    }

    @Override
    public void showWechatPay(WechatPayParams wechatPayParams) {
        // payType comes from the last pay-dialog choice. The Alipay branch uses only the url field
        // of the same parameter object.
        switch (payType) {
            case PAY_TYPE_WECHAT:
                WechatPay.getInstance(this).pay(
                        wechatPayParams.getAppid(),
                        wechatPayParams.getPartnerid(),
                        wechatPayParams.getPrepayid(),
                        wechatPayParams.getNoncestr(),
                        wechatPayParams.getTimestamp(),
                        wechatPayParams.getPackageValue(),
                        wechatPayParams.getSign());
                break;
            case PAY_TYPE_ALI:
                AlipayHelper.getInstance(this).pay(wechatPayParams.getUrl());
                break;
        }
    }

    @Override
    public void showPreOrder(ArrayList<CategoryGroup> categoryGroups) {
        // Rebuilds the order's items for PreOrderActivity as header rows plus product rows. Each
        // row gets quantity 1, and the deposit is "0" when product_type is 1, otherwise the sku's
        // own deposit.
        ArrayList<SectionProductItem> productItems = new ArrayList<>();
        for (CategoryGroup categoryGroup : categoryGroups) {
            productItems.add(new SectionProductItem(true, categoryGroup.getCategory_name(), false));
            for (Sku sku : categoryGroup.getList()) {
                ProductItem productItem = new ProductItem(sku.getSku_id(), sku.getStatus(),
                        sku.getProduct_type(), categoryGroup.getCategory_name(), sku.getProduct_name(), sku.getImages(),
                        sku.getSku_name(), sku.getActual_stocks(), sku.getProduct_count(),
                        sku.getPrice(), sku.getProduct_type() == 1 ? String.valueOf(0) : sku.getDeposit(), 1, "");
                productItems.add(new SectionProductItem(productItem));
            }
        }

        Intent intent = new Intent(this, PreOrderActivity.class);
        // The list travels as the "data" extra, so SectionProductItem and ProductItem must be
        // serializable for the intent.
        intent.putExtra("data", productItems);
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        refreshLayout.setRefreshing(false);
        ToastUtils.show(error);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows are ignored. A sku row opens ProductActivity with a shared-element
        // transition named "share", taken from a child view of the tapped row.
        SectionSku item = (SectionSku) adapter.getData().get(position);
        if (!item.isHeader) {
            Intent intent = new Intent(this, ProductActivity.class);
            intent.putExtra("data", (Serializable) item.t);
            startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, view.findViewById(2131296452), "share").toBundle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume but unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("android.intent.action.pay_success"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    /**
     * Any local broadcast with the pay_success action reloads the order, whichever payment path
     * started it.
     */
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadOrderDetail(orderId);
        }
    };
}
