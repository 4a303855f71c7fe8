/*
 * Shows one category of orders in a pull-to-refresh list and turns each row's action buttons into
 * dialogs, confirmations or presenter calls. The activity is both the view of
 * OrderListPresenterImpl and the adapter's click and action listener. initViews creates the
 * presenter, reads the order type from the launching intent and starts the first load. Every
 * reload goes through refresh, which shows the spinner and asks the presenter for orders of
 * orderType; the answer arrives in showOrders or showError, and both stop the spinner. The chosen
 * pay method waits in payType until startPay receives the payment parameters.
 */
package com.callelio.mall.ui.mvp.orderlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.dao.model.ProductItem;
import com.callelio.mall.http.entity.CopyCode;
import com.callelio.mall.http.entity.LogisticsResult;
import com.callelio.mall.http.entity.SectionProductItem;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.ListOrderAdapter;
import com.callelio.mall.ui.mvp.orderdetail.OrderDetailActivity;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.ui.view.DialogAddress;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.ui.view.DialogCopyCode;
import com.callelio.mall.ui.view.DialogLogistics;
import com.callelio.mall.ui.view.DialogPay;

import app.shop.core.http.OrderApi;
import app.shop.core.http.HttpRequest;
import app.shop.core.http.HttpCallback;
import app.shop.core.http.entity.HttpResult;
import app.shop.core.http.entity.OrderInfo;
import app.shop.core.http.entity.SkuGroup;
import app.shop.core.http.entity.WechatPayParams;
import app.shop.core.http.entity.CategoryGroup;
import app.shop.core.ui.listener.OrderListContract;
import app.shop.core.ui.listener.PayTypeListener;
import app.shop.core.ui.mvp.orderlist.OrderListPresenter;
import app.shop.core.ui.mvp.orderlist.OrderListView;
import app.shop.core.ui.mvp.orderlist.OrderListPresenterImpl;
import app.shop.core.util.AlipayHelper;
import app.shop.core.util.ToastUtils;
import app.shop.core.util.WechatPay;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity implements OrderListContract, OrderListView,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.hint)
    public AppCompatTextView hint;
    /**
     * Null until setPresenter runs; refreshListener dereferences it, so nothing may call refresh
     * before initViews has created the presenter.
     */
    public OrderListPresenter presenter;
    public ListOrderAdapter adapter;
    /**
     * Comes from the intent's "type" extra and defaults to 0; it selects both the hint text and
     * which orders loadOrders fetches.
     */
    public int orderType = 0;
    /**
     * Holds the method picked in DialogPay (1 goes to WeChat, 2 to Alipay in startPay); it is kept
     * here because startPay arrives later without it.
     */
    public int payType = 0;

    @Override
    public int getMenuId() {
        return 2131492892;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews() {
        // the presenter registers itself through setPresenter
        new OrderListPresenterImpl(this, this);
        // Without an intent the title and hint are left untouched, so orderType stays 0 and the
        // hint keeps its layout visibility until showOrders runs.
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("type", 0);
            setTitleText(intent.getStringExtra("text"));
            updateHint();
        }
        refreshLayout.setOnRefreshListener(refreshListener);
        // Starts with an empty list so the RecyclerView has an adapter before the first response;
        // showOrders swaps in real data.
        adapter = new ListOrderAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnOrderActionListener(this);
        refresh();
    }

    /**
     * The spinner change is posted to the view's queue, while the load starts at once by calling
     * the listener directly, because setting the refreshing state in code does not invoke
     * onRefresh.
     */
    public final void refresh() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshListener.onRefresh();
    }

    /**
     * Maps orderType to a hint: 1 shows the deposit hint, 4 the tail-payment hint and 5 a string
     * given by its raw resource id; any other type hides the hint. It never makes the hint visible
     * again, so callers that need it shown must set VISIBLE first.
     */
    public final void updateHint() {
        switch (orderType) {
            case 1:
                hint.setText(getString(R.string.hint_pay_deposit));
                break;
            case 4:
                hint.setText(getString(R.string.hint_pay_tail));
                break;
            case 5:
                hint.setText(getString(2131624169));
                break;
            default:
                hint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared by the pull gesture and refresh, so both paths load the same orderType.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.loadOrders(orderType);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    @Override
    public void setPresenter(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrders(ArrayList<OrderInfo> data) {
        refreshLayout.setRefreshing(false);
        // For an empty result the hint is hidden, the rows are cleared and the empty layout is
        // inflated with the RecyclerView's parent for layout params but not attached, because the
        // adapter places it itself.
        if (data.isEmpty()) {
            hint.setVisibility(View.GONE);
            View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(),
                    false);
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            // The hint is made visible before updateHint, which hides it again for types that have
            // no hint.
            hint.setVisibility(View.VISIBLE);
            updateHint();
            adapter.setNewData(data);
        }
    }

    /**
     * Only stops the spinner and shows the message; rows from the last successful load stay in the
     * adapter.
     */
    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.show(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter row is an OrderInfo; the detail screen gets the order id
        // under the "id" extra.
        startActivity(new Intent(this, OrderDetailActivity.class).putExtra("id",
                ((OrderInfo) adapter.getData().get(position)).getOrder_id()));
    }

    @Override
    public void onRefreshRequested() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 订阅接收支付成功或失败广播
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver,
                new IntentFilter("android.intent.action.pay_success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver,
                new IntentFilter("android.intent.action.pay_failed"));
    }

    /**
     * Success and failure both reload the list, so the rows show whatever status the server now
     * reports.
     */
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /**
     * Dispatches a row button by its type code; each branch reads the order at position from the
     * adapter at tap time, and unknown codes do nothing.
     */
    @Override
    public void onOrderAction(int position, final int type) {
        switch (type) {
            case 0: // 修改收货地址
                DialogAddress.newInstance(adapter.getData().get(position).getOrder_id()).show(getSupportFragmentManager(),
                        "change_address");
                break;
            case 1:// 取消订单
                final OrderInfo order = adapter.getData().get(position);
                // The status update runs only from the positive button; the negative button just
                // dismisses.
                new AlertDialog.Builder(this).setMessage(R.string.hint_confirm_cancel_order).setPositiveButton(
                        R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.updateOrderStatus(order.getOrder_id(), 4, -1, "");
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
                break;
            case 2:
            case 9:// 支付尾款
                // Type 2 pays need_money and type 9 pays tail_money; the type is copied to a final
                // so the listener can still branch on it after the dialog closes.
                final int orderStatus = type;
                final OrderInfo order1 = adapter.getData().get(position);
                DialogPay pay = DialogPay.newInstance();
                pay.setOnPayTypeListener(new PayTypeListener() {
                    @Override
                    public void onPayTypeSelected(int payType) {
                        // Stored on the activity because startPay, the later callback that
                        // receives the payment parameters, needs the chosen method.
                        OrderListActivity.this.payType = payType;
                        String orderNumber = order1.getOrder_number();
                        String money;
                        if (orderStatus == 2) {
                            money = order1.getNeed_money();
                        } else {
                            money = order1.getTail_money();
                        }
                        if (TextUtils.equals("release", "mini")) {
                            switch (payType) {
                                case 1:
                                    WechatPay.getInstance(OrderListActivity.this).payOrder(orderNumber, money);
                                    break;
                                case 2:
                                    AlipayHelper.getInstance(OrderListActivity.this).payOrder(orderNumber, money);
                                    break;
                            }
                        } else {
                            // The presenter takes the order number, method and amount; startPay is
                            // the view callback that receives the resulting parameters.
                            presenter.requestPay(orderNumber, payType, money);
                        }
                    }
                });
                pay.show(getSupportFragmentManager(), "pay");
                break;
            case 3: // 联系客服
            case 8: // 联系客服
                new DialogConsult().show(getSupportFragmentManager(), "dial");
                break;
            case 4:// 查看核销码
                final OrderInfo order2 = adapter.getData().get(position);
                // Calls the API here instead of through the presenter; the codes dialog opens only
                // in onSuccess, after the base callback's own handling.
                HttpRequest.request(OrderApi.getCopyCodes(order2.getOrder_id(), 0L),
                        new HttpCallback<HttpResult<ArrayList<CopyCode>>>(this) {
                            @Override
                            public void onSuccess(HttpResult<ArrayList<CopyCode>> s) {
                                super.onSuccess(s);
                                DialogCopyCode.newInstance(s.getData()).show(getSupportFragmentManager(), "copy_code");
                            }
                        }, this);
                break;
            case 5: //查看物流
                final OrderInfo order3 = adapter.getData().get(position);
                // Flattens every SKU of every group into one row of product name, SKU name and
                // express info; for example two groups of two SKUs give four rows.
                ArrayList<LogisticsResult> request = new ArrayList<>();
                for (SkuGroup productSkuList : order3.getProductSkuList()) {
                    for (Sku sku : productSkuList.getList()) {
                        request.add(new LogisticsResult(sku.getProduct_name(), sku.getSku_name(), sku.getExpress_info()));
                    }
                }
                // An order with no SKUs shows a toast instead of an empty dialog; returning here
                // has the same effect as break, since nothing follows the switch.
                if (request.isEmpty()) {
                    ToastUtils.show(getString(R.string.hint_no_logistics_result));
                    return;
                }
                DialogLogistics.newInstance(request).show(getSupportFragmentManager(), "logistics");
                break;
            case 6: // 删除订单
                final OrderInfo order4 = adapter.getData().get(position);
                new AlertDialog.Builder(this).setMessage(R.string.hint_confirm_delete_order)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirmed deletion goes through the same presenter status call
                                // as cancellation, with different arguments.
                                presenter.updateOrderStatus(order4.getOrder_id(), 0, 8, "");
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
                break;
            case 7: // 继续预约
                final OrderInfo order5 = adapter.getData().get(position);
                // Rebooking continues in openPreOrder, the view callback that receives the
                // category data.
                presenter.continueOrder(order5.getOrder_id());
                break;
        }
    }

    @Override
    public void startPay(WechatPayParams params) {
        // Uses the method saved in payType: 1 passes the WeChat fields, 2 passes only the URL to
        // Alipay, and any other value does nothing.
        switch (payType) {
            case 1:
                WechatPay.getInstance(this).pay(params.getAppid(), params.getPartnerid(), params.getPrepayid(), params.getNoncestr(), params.getTimestamp(), params.getPackageValue(), params.getSign());
                break;
            case 2:
                AlipayHelper.getInstance(this).pay(params.getUrl());
                break;
        }
    }

    @Override
    public void openPreOrder(ArrayList<CategoryGroup> data) {
        // Builds a sectioned list, with one header item per category followed by one ProductItem
        // per SKU in that category.
        ArrayList<SectionProductItem> products = new ArrayList<>();
        for (CategoryGroup group : data) {
            products.add(new SectionProductItem(true, group.getCategory_name(), false));
            for (Sku sku : group.getList()) {
                ProductItem item = new ProductItem(sku.getSku_id(), sku.getStatus(), sku.getProduct_type(),
                        group.getCategory_name(), sku.getProduct_name(), sku.getImages(),
                        sku.getSku_name(), sku.getActual_stocks(), sku.getProduct_count(),
                        sku.getPrice(), sku.getProduct_type() == 1 ? String.valueOf(0) : sku.getDeposit(),
                        1, "");
                products.add(new SectionProductItem(item));
            }
        }
        // The list travels as a Serializable extra, so every SectionProductItem in it must be
        // serializable when the intent is sent.
        startActivity(new Intent(this, PreOrderActivity.class).putExtra("data", products));
    }
}
