/*
 * Shows one tab of orders filtered by a status code, loading them ten at a time from the presenter
 * and letting the user act on each order through its row buttons. getInstance stores the status,
 * and initView reads it and sets up the adapter. It then loads page 1 at once, except for statuses
 * 1 and 4, which load on every onVisible. Row buttons reach onChange, which opens dialogs or calls
 * the presenter; the presenter answers through the OrderContract.View methods here, and
 * operateSuccess reloads page 1. Paying runs onChange, then checkResult, then possibly
 * updateUnpaidSuccess, all acting on payOrder.
 */
package com.callelio.mall.ui.mvp.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpFragment;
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
import com.callelio.mall.ui.adapter.ListOrderAdapter;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.ui.callback.OnOrderOperateCallback;
import com.callelio.mall.ui.mvp.checkout.CheckoutActivity;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.ui.view.DialogAgio;
import com.callelio.mall.ui.view.DialogConfirm;
import com.callelio.mall.ui.view.DialogConfirmRv;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.ui.view.DialogCopyCode;
import com.callelio.mall.ui.view.DialogLogistics;
import com.callelio.mall.ui.view.DialogNormal;
import com.callelio.mall.ui.view.DialogPreCopyCode;
import com.callelio.mall.ui.view.DialogReplenish;
import com.callelio.mall.ui.view.DialogReturn;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

public class OrderListFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View,
        BaseQuickAdapter.OnItemClickListener, OnOrderOperateCallback, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ListOrderAdapter adapter;
    /**
     * Holds the last order the user tapped; the dialog results below read this field. payOrder is
     * the order whose pay button was tapped: the stock-check reply and the steps after it act on
     * that one, even if another row is tapped before the reply comes.
     */
    private OrderInfo orderInfo, payOrder;
    /**
     * status is the list filter taken from the "type" argument (0 if absent); current is the page
     * the next load-more asks for, and page is the total page count from the last non-empty reply.
     */
    private int status = 0, current = 1, page = 1;

    /**
     * Stores type in the arguments under "type", which initView reads back into status; arguments
     * are kept when Android re-creates the fragment.
     */
    public static Fragment getInstance(int type) {
        Bundle data = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        data.putInt("type", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("type", 0);
        }

        // The refresh listener always asks for page 1, so pulling down restarts paging.
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        adapter = new ListOrderAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // Statuses 5 and 8 get a hint header row, with text chosen by status. Because that row
        // takes an adapter position, onChange subtracts getHeaderLayoutCount before indexing the
        // data.
        switch (status) {
            case 5:
            case 8:
                View header = getLayoutInflater().inflate(R.layout.header_order_list_hint, (ViewGroup) recyclerView.getParent(), false);
                adapter.addHeaderView(header);
                AppCompatTextView hint = header.findViewById(R.id.hint);
                hint.setText(status == 5 ? R.string.receipt_hint : R.string.after_sale_hint);
                break;
        }

        adapter.setOnItemClickListener(this);
        adapter.setOnOrderOperateCallback(this);

        // Statuses 1 and 4 load in onVisible instead, so they reload each time the tab becomes
        // visible; every other status loads once here.
        if (!(status == 1 || status == 4)) {
            autoRefresh();
        }
    }

    /**
     * Records a view event with the order number and its items written as title*count, each
     * followed by a comma; for example, items A with count 2 and B with count 1 give "A*2,B*1,".
     */
    private void track(OrderInfo info) {
        StringBuilder builder = new StringBuilder();
        for (Sku sku : info.getSkuList()) {
            builder.append(sku.getTitle()).append("*").append(sku.getProductCount()).append(",");
        }
        ZhugeUtil.event("查看订单", "订单编号", info.getOrderNumber(), "订单商品", builder.toString());
    }

    /**
     * Records an event whose name is built from the action type, carrying the order number.
     */
    private void trackAction(String type, OrderInfo info) {
        ZhugeUtil.event("订单-" + type, "订单编号", info.getOrderNumber());
    }

    /**
     * The spinner is set through post so it is applied on a later pass of the view's message
     * queue, while the page-1 request starts at once; success or error turns it off.
     */
    private void autoRefresh() {
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        mOnRefreshListener.onRefresh();
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The page size 10 must match onLoadMoreRequested and the check in success, which
            // treats fewer than 10 rows as the last page.
            getPresenter().orderList(status, 1, 10);
        }
    };

    /**
     * Has no body, so a single-order reply changes nothing in this list.
     */
    @Override
    public void success(OrderInfo response) {

    }

    @Override
    public void loadMoreFail() {
        // Stops both the pull spinner and the load-more footer; current is left unchanged, so a
        // later load-more asks for the same page again.
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    public void success(OrderInfoList response) {
        refreshLayout.setRefreshing(false);
        ArrayList<OrderInfo> result = response.getRecords();
        // An empty reply for page 1 clears the list and shows the empty view; an empty later page
        // ends load-more. Both leave current and page unchanged.
        if (result.isEmpty() && response.getCurrent() > 1) {
            adapter.loadMoreEnd(true);
        } else if (result.isEmpty()) {
            View view = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
            AppCompatTextView textView = view.findViewById(R.id.view);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.empty_order, 0, 0);
            textView.setText(R.string.order_none);
            adapter.setNewData(null);
            adapter.setEmptyView(view);
        } else {
            // For example, a reply for page 2 of 5 with 10 rows is appended, load-more stays open,
            // and current becomes 3. A reply for page 5 of 5, or one with fewer than 10 rows, ends
            // load-more.
            current = response.getCurrent();
            page = response.getPages();
            if (current == 1) {
                adapter.setNewData(result);
            } else {
                adapter.addData(result);
            }
            if (result.size() < 10 || current == page) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
            // Incremented after the adapter calls, so current always names the next page to
            // request.
            current++;
        }
    }

    @Override
    public void checkResult(SkuCheck response) {
        // A null reply is ignored and no dialog or screen opens.
        if (response == null) return;
        // Sorts items by type into three lists. soldOut starts true and stays true only while
        // every item in the third list has type 3. Type 5 items take precedence over type 4, and
        // type 4 over the rest, so at most one dialog opens.
        boolean contains5 = false, contains4 = false, soldOut = true;
        ArrayList<Sku> list5 = new ArrayList<>(), list4 = new ArrayList<>(), list = new ArrayList<>();
        for (Sku sku : response.getList()) {
            if (sku.getType() == 5) {
                list5.add(sku);
                contains5 = true;
            } else if (sku.getType() == 4) {
                list4.add(sku);
                contains4 = true;
            } else {
                list.add(sku);
                soldOut &= sku.getType() == 3;
            }
        }

        // When any item has type 5, confirming starts a reorder of payOrder through oneMore, whose
        // reply reaches oneMoreSuccess; this callback does not look at values.
        if (contains5) {
            getChildFragmentManager().beginTransaction()
                    .add(DialogConfirmRv.newInstance(getString(R.string.sure), null, list5)
                            .setOnConfirmCallback(new OnConfirmCallback() {
                                @Override
                                public void onResult(int... values) {
                                    getPresenter().oneMore(payOrder.getOrderId());
                                }
                            }), "confirm").commitAllowingStateLoss();
        } else if (contains4) {
            // When any item has type 4, the dialog shows the total money, and any result carrying
            // a value opens checkout for payOrder.
            getChildFragmentManager().beginTransaction()
                    .add(DialogPreCopyCode.newInstance(response.getTotalMoney(), list4)
                            .setOnConfirmCallback(new OnConfirmCallback() {
                                @Override
                                public void onResult(int... values) {
                                    if (values.length > 0) {
                                        startActivity(new Intent(requireActivity(), CheckoutActivity.class)
                                                .putExtra("id", payOrder.getOrderId()));
                                    }
                                }
                            }), "confirm").commitAllowingStateLoss();
        } else if (!list.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // If every item has type 3, the dialog has one button labelled with order_cancel.
            // Otherwise the confirm button shows the formatted total money and a second button
            // carries order_cancel.
            String sure = soldOut ? getString(R.string.order_cancel) : String.format(getString(R.string.submit_order_go_on), response.getTotalMoney());
            String cancel = soldOut ? null : getString(R.string.order_cancel);
            // soldOut is reassigned in the loop, so it is not effectively final; the anonymous
            // callback needs this final copy.
            final boolean finalSoldOut = soldOut;
            transaction.add(DialogConfirmRv.newInstance(sure, cancel, list).setOnConfirmCallback(new OnConfirmCallback() {
                @Override
                public void onResult(int... values) {
                    // On a dialog where some items are not sold out, value 0 updates the unpaid
                    // order, whose success reaches updateUnpaidSuccess and checkout. Any other
                    // value, or any value when everything is sold out, sends the same editOrder
                    // call that case 1 sends after its confirm. A call with no values does
                    // nothing.
                    if (values.length > 0) {
                        if (finalSoldOut) {
                            getPresenter().editOrder(payOrder.getOrderId(), 4, -1, "");
                        } else if (values[0] == 0) {
                            getPresenter().updateUnpaidOrder(payOrder.getOrderId(), 0, 1, 1);
                        } else {
                            getPresenter().editOrder(payOrder.getOrderId(), 4, -1, "");
                        }
                    }
                }
            }), "confirm").commitAllowingStateLoss();
        } else {
            // Reached only when the reply lists no items, so checkout opens straight away.
            startActivity(new Intent(requireActivity(), CheckoutActivity.class).putExtra("id", payOrder.getOrderId()));
        }
    }

    @Override
    public void updateUnpaidSuccess() {
        // Answers the updateUnpaidOrder call from checkResult and uses payOrder, so a row tapped
        // in the meantime does not change which order is paid.
        startActivity(new Intent(requireActivity(), CheckoutActivity.class).putExtra("id", payOrder.getOrderId()));
    }

    @Override
    public void operateSuccess() {
        // Any successful edit reloads from page 1, so the row states match the server.
        autoRefresh();
    }

    @Override
    public void error(String msg) {
        // Stops the pull spinner and shows the message; the load-more footer is left as it is.
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
    }

    @Override
    public void cancelReview(OrderCancelMsg data) {
        // Shows the cancel remark and amount from the review reply in a plain dialog.
        getChildFragmentManager().beginTransaction()
                .add(DialogNormal.newInstance(getString(R.string.refund_review),
                        new SpannableBuilder().cancelMsg(data.getCancelRemark(), data.getCancelAmount()),
                        null, null), "dial").commitAllowingStateLoss();
    }

    @Override
    public void returnReview(OrderReturnMsg data) {
        // Status 2 shows only the rejection remark; any other status hands the whole reply to
        // DialogReturn.
        if (data.getStatus() == 2) {
            getChildFragmentManager().beginTransaction()
                    .add(DialogNormal.newInstance(getString(R.string.return_reject),
                            new SpannableBuilder().returnRejectMsg(data.getRemark()), null, null), "tip")
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(DialogReturn.newInstance(data), "tip")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped order and records a view event with its items.
        orderInfo = (OrderInfo) adapter.getData().get(position);
        startActivity(new Intent(requireActivity(), OrderDetailActivity.class).putExtra("id", orderInfo.getOrderId()));
        track(orderInfo);
    }

    @Override
    public void onChange(int position, int type) {
        // Turns the adapter position into a data index by removing header rows; for example, with
        // the hint header of status 5 or 8, position 3 becomes data index 2. type names the tapped
        // row button. Any type not handled below only updates orderInfo.
        orderInfo = (OrderInfo) adapter.getData().get(position - adapter.getHeaderLayoutCount());
        switch (type) {
            case 1://取消订单
                // Value 0 sends editOrder(id, 4, -1, ""). The event after this is recorded when
                // the dialog opens, whether or not the user confirms.
                DialogConfirm confirm = DialogConfirm.newInstance(null,
                        getString(R.string.order_cancel_hint), 0,
                        getString(R.string.cancel), getString(R.string.cancel_none))
                        .setOnConfirmCallback(new OnConfirmCallback() {
                            @Override
                            public void onResult(int... values) {
                                if (values.length > 0 && values[0] == 0) {
                                    getPresenter().editOrder(orderInfo.getOrderId(), 4, -1, "");
                                }
                            }
                        });
                getChildFragmentManager().beginTransaction()
                        .add(confirm, "confirm").commitAllowingStateLoss();
                ZhugeUtil.event("【购买】订单释放", "订单总金额", orderInfo.getTotalAmount(), "订单编号", orderInfo.getOrderNumber());
                break;
            case 2:
                // transferStatus 1 opens the consult dialog instead of paying. Otherwise payOrder
                // is set to this row and a price and stock check is sent, answered in checkResult.
                if (orderInfo.getTransferStatus() == 1) {
                    getChildFragmentManager().beginTransaction()
                            .add(new DialogConsult(), "dial").commitAllowingStateLoss();
                } else {
                    payOrder = orderInfo;
                    getPresenter().checkSkuPriceAndStock(new Gson().toJson(new UniversalRequestBody.CheckPriceStock(orderInfo.getOrderId(), null, 0, null, 0)));
                }
                trackAction("点击付款", orderInfo);
                break;
            case 3:
            case 8:
                // Cases 3 and 8 share this. Status 4, or status 8 with returnStatus 0, opens the
                // consult dialog; every other order fetches its return review, which returnReview
                // shows.
                if (orderInfo.getStatus() == 4 || (orderInfo.getStatus() == 8 && orderInfo.getReturnStatus() == 0)) {
                    getChildFragmentManager().beginTransaction().add(new DialogConsult(), "dial")
                            .commitAllowingStateLoss();
                    trackAction("点击咨询", orderInfo);
                } else {
                    getPresenter().orderReturnReview(orderInfo.getOrderId());
                    trackAction("退货流程", orderInfo);
                }
                break;
            case 4:
                // Fetches copy-code data for the order. An empty list shows a toast instead of a
                // dialog, and the event is recorded at tap time whatever the reply is.
                requestApi(Api.checkoutInfo(orderInfo.getOrderId(), null),
                        new UIApiCallBack<HttpResponse<ArrayList<CopyCodeResult>>>(requireActivity()) {
                            @Override
                            public void onSuccess(HttpResponse<ArrayList<CopyCodeResult>> response) {
                                super.onSuccess(response);
                                if (response.getData().isEmpty()) {
                                    Utils.showToast(getString(R.string.copy_code_none));
                                } else {
                                    getChildFragmentManager().beginTransaction()
                                            .add(DialogCopyCode.newInstance(response.getData()), "copy_code").commitAllowingStateLoss();
                                }
                            }
                        });
                trackAction("查看抄码", orderInfo);
                break;
            case 5://查看物流
                // Unlike the copy-code case, this event is recorded only after a reply reaches
                // onSuccess, and it reads orderInfo at that moment.
                requestApi(Api.logisticsInfo(orderInfo.getOrderId()),
                        new UIApiCallBack<HttpResponse<ArrayList<LogisticsResult>>>(requireActivity()) {
                            @Override
                            public void onSuccess(HttpResponse<ArrayList<LogisticsResult>> response) {
                                super.onSuccess(response);
                                if (response.getData().isEmpty()) {
                                    Utils.showToast(getString(R.string.logistics_none));
                                } else {
                                    getChildFragmentManager().beginTransaction().add(DialogLogistics.newInstance(response.getData()), "logistics").commitAllowingStateLoss();
                                }
                                trackAction("查看物流", orderInfo);
                            }
                        });
                break;
            case 6://确认收货
                // Value 0 sends editOrder(id, 0, 8, ""), after which operateSuccess reloads the
                // list.
                confirm = DialogConfirm.newInstance(null,
                        getString(R.string.sure_receiver), 0,
                        getString(R.string.sure), getString(R.string.cancel))
                        .setOnConfirmCallback(new OnConfirmCallback() {
                            @Override
                            public void onResult(int... values) {
                                if (values.length > 0 && values[0] == 0) {
                                    getPresenter().editOrder(orderInfo.getOrderId(), 0, 8, "");
                                }
                            }
                        });
                getChildFragmentManager().beginTransaction()
                        .add(confirm, "confirm").commitAllowingStateLoss();
                trackAction("确认收货", orderInfo);
                break;
            case 7:
                // The reply reaches oneMoreSuccess, which opens PreOrderActivity with the returned
                // items.
                getPresenter().oneMore(orderInfo.getOrderId());
                trackAction("点击再来一单", orderInfo);
                break;
            case 9://补差价
                // Shows the total, difference, wallet refund and extra amounts. Any result, with
                // or without values, opens checkout for orderInfo as it stands then.
                getChildFragmentManager().beginTransaction().add(DialogAgio.newInstance(orderInfo.getTotalAmount(), orderInfo.getAgioAmount(),
                        orderInfo.getWalletRefund(),orderInfo.getLessOrUpAmount())
                        .setOnConfirmCallback(new OnConfirmCallback() {
                            @Override
                            public void onResult(int... values) {
                                startActivity(new Intent(requireActivity(), CheckoutActivity.class).putExtra("id", orderInfo.getOrderId()));
                            }
                        }), "confirm").commitAllowingStateLoss();
                trackAction("补差价", orderInfo);
                break;
            case 10:
                ArrayList<Sku> list = new ArrayList<>();
                // Keeps items with waitSupplement above zero whose groupStatus is not 3; the
                // dialog opens even when no item matches.
                for (Sku sku : orderInfo.getSkuList()) {
                    if (sku.getWaitSupplement() > 0 && sku.getGroupStatus() != 3) {
                        list.add(sku);
                    }
                }
                getChildFragmentManager().beginTransaction().add(DialogReplenish.newInstance(list), "confirm")
                        .commitAllowingStateLoss();
                trackAction("待补货", orderInfo);
                break;
            case 11:
                // The reply is shown by cancelReview.
                getPresenter().orderCancelReview(orderInfo.getOrderId());
                trackAction("点击取消订单审核中", orderInfo);
                break;
        }
    }

    @Override
    public void oneMoreSuccess(ArrayList<Sku> result) {
        // Passes the reorder items under "data" and the fixed source label under "pre_class".
        startActivity(new Intent(requireActivity(), PreOrderActivity.class)
                .putExtra("data", result).putExtra("pre_class", "再来一单"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void onVisible() {
        // These statuses skip the initial load in initView, so each time the tab becomes visible
        // it reloads from page 1.
        if (status == 1 || status == 4) {
            autoRefresh();
        }
    }

    @Override
    protected void onInVisible() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for page current, which success has already moved past the last loaded page.
        getPresenter().orderList(status, current, 10);
    }
}
