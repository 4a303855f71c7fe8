/*
 * Shows one order and the actions that fit its status. initView reads the order id, sets up the
 * SKU list and a pay_success receiver, and calls refresh, which shows the spinner and asks the
 * presenter for the order. On success every field is filled and the button groups are shown or
 * hidden. Status actions (cancel, receipt, again) go through the presenter and end in
 * operateSuccess or oneMoreSuccess. Copy codes, logistics and add-to-cart are sent straight from
 * here with requestApi. Errors stop the spinner and show a toast.
 */
package com.callelio.mall.ui.mvp.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.CopyCodeResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LogisticsResult;
import com.callelio.mall.http.entity.OrderCancelMsg;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.OrderInfoList;
import com.callelio.mall.http.entity.OrderReturnMsg;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuCheck;
import com.callelio.mall.ui.adapter.OrderDetailItemAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.mvp.checkout.CheckoutActivity;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.ui.view.DialogConfirm;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.ui.view.DialogCopyCode;
import com.callelio.mall.ui.view.DialogLogistics;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 订单详情 of the order in the "id" extra: receiver, logistics, the order's SKUs (each can be added
 * to the cart again), amounts, and the actions of its status as in the order list.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderPresenter> implements OrderContract.View, OnOperateCallback {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.status)
    AppCompatTextView status;
    @BindView(R.id.namePhone)
    AppCompatTextView namePhone;
    @BindView(R.id.address)
    AppCompatTextView address;
    @BindView(R.id.logistics)
    AppCompatTextView logistics;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.orderNo)
    AppCompatTextView orderNo;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.totalAmount)
    AppCompatTextView totalAmount;
    @BindView(R.id.waitPay)
    View waitPay;
    @BindView(R.id.waitReceipt)
    View waitReceipt;
    @BindView(R.id.copyCode)
    View copyCode;
    @BindView(R.id.again)
    View again;
    private OrderDetailItemAdapter adapter;
    /**
     * Order id from the "id" extra, sent with every request on this screen.
     */
    private String orderId;
    /**
     * The last loaded order; it is null until the first success, and pay checks it.
     */
    private OrderInfo orderInfo;

    /**
     * A payment made from this order's checkout reloads it.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is not read: every pay_success broadcast reloads this order.
            refresh();
        }
    };

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.order_detail);
        orderId = getIntent().getStringExtra("id");
        // setOnOperateCallback returns the adapter, so the row's add button reaches onClick here.
        adapter = new OrderDetailItemAdapter(new ArrayList<>()).setOnOperateCallback(this);
        recyclerView.setAdapter(adapter);
        // A pull calls the same refresh as the first load.
        refreshLayout.setOnRefreshListener(this::refresh);
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.pay_success");
        refresh();
    }

    private void refresh() {
        // setRefreshing is posted to the view's queue, so it runs after the current call returns,
        // including the first call from initView.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        getPresenter().orderDetail(orderId);
    }

    /**
     * Statuses as in the order list: 1 to pay, 4 to ship, 5 to receive, 8 and 9 done, -1 and 10
     * closed.
     */
    @Override
    public void success(OrderInfo data) {
        // Stops the spinner first, then replaces orderInfo, which pay reads.
        refreshLayout.setRefreshing(false);
        orderInfo = data;
        int state = data.getStatus();
        // Example: status 1 with payTypeLock 1 shows order_wait_pay_lock, and 9 shows order_done.
        // A status not listed, such as 2, sets null and leaves the text empty.
        status.setText(state == 1 ? getString(data.getPayTypeLock() == 1 ? R.string.order_wait_pay_lock : R.string.order_wait_pay)
                : state == 4 ? getString(R.string.order_wait_send)
                : state == 5 ? getString(R.string.order_wait_receipt)
                : state == 8 || state == 9 ? getString(R.string.order_done)
                : state == -1 || state == 10 ? getString(R.string.order_close) : null);
        namePhone.setText(String.format(getString(R.string.name_phone), data.getAddressName(), data.getMobile()));
        address.setText(data.getAddress());
        // The logistics line is hidden when empty, but its text is formatted either way.
        logistics.setVisibility(TextUtils.isEmpty(data.getLogistics()) ? View.GONE : View.VISIBLE);
        logistics.setText(String.format(getString(R.string.logistics_info_hint), data.getLogistics()));
        orderNo.setText(String.format(getString(R.string.order_no_hint), data.getOrderNumber()));
        time.setText(String.format(getString(R.string.order_time), data.getCreatedAt()));
        // An unpaid order shows its total amount; every other status shows the paid amount.
        totalAmount.setText(String.format(getString(R.string.price_total), state == 1 ? data.getTotalAmount() : data.getPayAmount()));
        adapter.setNewData(data.getSkuList());

        boolean isVirtual = false;
        for (Sku sku : data.getSkuList()) {
            // One SKU of product type 0 is enough: types 1 and 0 make isVirtual true, and the
            // copy-code button then shows whatever the status.
            isVirtual |= sku.getProductType() == 0;
        }
        // Example: status 4 shows none of the three status groups, only copy code if the order is
        // virtual.
        waitPay.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        waitReceipt.setVisibility(state == 5 ? View.VISIBLE : View.GONE);
        copyCode.setVisibility(isVirtual ? View.VISIBLE : View.GONE);
        again.setVisibility(state == 8 || state == 9 || state == -1 || state == 10 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // The dialog is added with commitAllowingStateLoss, so no exception follows if state was
        // already saved.
        getSupportFragmentManager().beginTransaction()
                .add(DialogConfirm.newInstance(null, getString(R.string.order_cancel_hint), 0,
                        getString(R.string.cancel), getString(R.string.cancel_none))
                        .setOnConfirmCallback(values -> {
                            // values[0] == 0 means the first button, here cancel; the -1 passed
                            // matches the closed status listed on success.
                            if (values.length > 0 && values[0] == 0) {
                                getPresenter().editOrder(orderId, 4, -1, "");
                            }
                        }), "confirm").commitAllowingStateLoss();
    }

    /**
     * An order waiting for its bank transfer to be checked can only be asked about.
     */
    @OnClick(R.id.pay)
    void pay() {
        // Before the order has loaded, orderInfo is null and pay goes straight to checkout.
        if (orderInfo != null && orderInfo.getTransferStatus() == 1) {
            consult();
        } else {
            startActivity(new Intent(this, CheckoutActivity.class).putExtra("id", orderId));
        }
    }

    @OnClick(R.id.consult)
    void consult() {
        getSupportFragmentManager().beginTransaction().add(new DialogConsult(), "dial").commitAllowingStateLoss();
    }

    @OnClick(R.id.copyCode)
    void copyCode() {
        requestApi(Api.checkoutInfo(orderId, null), new UIApiCallBack<HttpResponse<ArrayList<CopyCodeResult>>>(this) {
            @Override
            public void onSuccess(HttpResponse<ArrayList<CopyCodeResult>> response) {
                super.onSuccess(response);
                // An empty list shows a toast instead of an empty dialog.
                if (response.getData().isEmpty()) {
                    Utils.showToast(getString(R.string.copy_code_none));
                } else {
                    // The dialog gets the whole code list.
                    getSupportFragmentManager().beginTransaction()
                            .add(DialogCopyCode.newInstance(response.getData()), "copy_code").commitAllowingStateLoss();
                }
            }
        });
    }

    @OnClick(R.id.checkLogistics)
    void checkLogistics() {
        requestApi(Api.logisticsInfo(orderId), new UIApiCallBack<HttpResponse<ArrayList<LogisticsResult>>>(this) {
            @Override
            public void onSuccess(HttpResponse<ArrayList<LogisticsResult>> response) {
                super.onSuccess(response);
                // Same shape as copyCode: no entries give a toast; otherwise the logistics dialog
                // opens.
                if (response.getData().isEmpty()) {
                    Utils.showToast(getString(R.string.logistics_none));
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .add(DialogLogistics.newInstance(response.getData()), "logistics").commitAllowingStateLoss();
                }
            }
        });
    }

    @OnClick(R.id.receipt)
    void receipt() {
        getSupportFragmentManager().beginTransaction()
                .add(DialogConfirm.newInstance(null, getString(R.string.sure_receiver), 0,
                        getString(R.string.sure), getString(R.string.cancel))
                        .setOnConfirmCallback(values -> {
                            // Confirming passes 8, which matches a done status listed on success;
                            // operateSuccess then reloads.
                            if (values.length > 0 && values[0] == 0) {
                                getPresenter().editOrder(orderId, 0, 8, "");
                            }
                        }), "confirm").commitAllowingStateLoss();
    }

    @OnClick(R.id.again)
    void again() {
        // The presenter answers with the order's SKUs through oneMoreSuccess.
        getPresenter().oneMore(orderId);
    }

    /**
     * The row's add button puts one piece of that SKU in the cart.
     */
    @Override
    public void onClick(int position) {
        // A position past the loaded SKUs is ignored.
        if (position >= adapter.getData().size()) {
            return;
        }
        Sku sku = adapter.getData().get(position);
        ArrayList<UniversalRequestBody.Sku> data = new ArrayList<>();
        // Each tap sends a one-element list with quantity 1, keeping the SKU's warehouse, supplier
        // and route city.
        data.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), 1, sku.getSupplierId(), sku.getRouteCityId()));
        // Success and failure both end in a toast; the order itself is not reloaded.
        requestApi(Api.addCart(new Gson().toJson(data)), new UIApiCallBack<HttpResponse<String>>(this) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                Utils.showToast(R.string.add_cart_success);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                Utils.showToast(msg);
            }
        });
    }

    @Override
    public void operateSuccess() {
        // Any successful status change reloads the whole order.
        refresh();
    }

    @Override
    public void oneMoreSuccess(ArrayList<Sku> skuArrayList) {
        // PreOrderActivity gets the SKUs and the label "再来一单" under pre_class.
        startActivity(new Intent(this, PreOrderActivity.class)
                .putExtra("data", skuArrayList).putExtra("pre_class", "再来一单"));
    }

    @Override
    public void error(String msg) {
        // Stops the spinner whichever request failed.
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
    }

    /**
     * Callbacks of the shared OrderContract.View that this screen leaves empty.
     */
    @Override
    public void success(OrderInfoList data) {
    }

    @Override
    public void loadMoreFail() {
    }

    @Override
    public void cancelReview(OrderCancelMsg entity) {
    }

    @Override
    public void returnReview(OrderReturnMsg entity) {
    }

    @Override
    public void checkResult(SkuCheck skuCheck) {
    }

    @Override
    public void updateUnpaidSuccess() {
    }
}
