/*
 * Shows a queue of popup categories from a PopupResult extra, one at a time, in this order:
 * transfer vouchers, pending payment or refund orders, ladder refunds, coupons, then general
 * popups. showPop picks the first non-empty list and binds it to the ViewPager2 banner, or to the
 * coupon RecyclerView. It also rewires the close button so a tap clears that list and calls
 * showPop again. When every list is empty the activity finishes with a fade. A page callback
 * drives the shared indicator, and a global layout listener caps the scroll area's height.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.OrderAgioOrRefund;
import com.callelio.mall.http.entity.OrderLadderRefund;
import com.callelio.mall.http.entity.OverSoldResult;
import com.callelio.mall.http.entity.PopupResult;
import com.callelio.mall.http.entity.RemindResult;
import com.callelio.mall.http.entity.TransferVoucher;
import com.callelio.mall.ui.adapter.AgioOrRefundAdapter;
import com.callelio.mall.ui.adapter.CouponGetAdapter;
import com.callelio.mall.ui.adapter.LadderRefundAdapter;
import com.callelio.mall.ui.adapter.PopupAdapter;
import com.callelio.mall.ui.adapter.TransferNotifyAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.callback.OnOrderOperateCallback;
import com.callelio.mall.ui.mvp.bill.BillActivity;
import com.callelio.mall.ui.mvp.bill.LadderRefundActivity;
import com.callelio.mall.ui.mvp.bill.OverSoldActivity;
import com.callelio.mall.ui.mvp.checkout.CheckoutActivity;
import com.callelio.mall.ui.mvp.order.OrderDetailActivity;
import com.callelio.mall.ui.mvp.transfer.TransferActivity;
import com.callelio.mall.ui.mvp.wallet.WalletActivity;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.transforms.Indicator;
import com.callelio.mall.utils.transforms.IndicatorView;

// 弹窗
public class DialogActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Page indicator shared by every banner category; showPop resets its count each time it
     * switches category.
     */
    private Indicator indicator;
    /**
     * showPop and the close handlers clear these lists in place as categories are dismissed, so
     * what remains is the rest of the queue.
     */
    private PopupResult data;
    /**
     * Kept as fields so the operate callbacks can look up the tapped item by position; each one
     * stays null until its category has been shown.
     */
    private TransferNotifyAdapter adapterTransfer;
    private LadderRefundAdapter adapterLadder;
    private AgioOrRefundAdapter adapterAgioOrRefund;

    @BindView(R.id.list)
    View list;
    @BindView(R.id.banner)
    ViewPager2 banner;
    @BindView(R.id.indicator)
    RelativeLayout indicatorView;
    @BindView(R.id.coupon)
    View coupon;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.getNow)
    View getNow;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initView() {
        data = (PopupResult) getIntent().getSerializableExtra("data");
        // Registered before content is bound, so the height cap is checked on every layout pass
        // that follows.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        indicator = new IndicatorView(this)
                .setIndicatorStyle(2)
                .setIndicatorSelectorColor(getResources().getColor(R.color.primaryBlueDark));
        indicatorView.addView(indicator.getView(), indicator.getParams());
        banner.registerOnPageChangeCallback(callback);
        showPop();
    }

    /**
     * isEmpty is called on each list directly, so every getter must return a non-null list when
     * data is present.
     */
    private boolean isAllEmpty() {
        return data == null ||
                (data.getTransferVouchers().isEmpty() && data.getLadderGroupList().isEmpty() && data.getWaitPayOrBackMoneyOrderList().isEmpty() && data.getCouponListPopUps().isEmpty() && data.getPopupsList().isEmpty());
    }

    /**
     * Bound by ButterKnife. Once showPop wires a category, that category's listener replaces this
     * one on the same view, so a tap then moves to the next category instead of finishing.
     */
    @OnClick(R.id.close)
    public void close() {
        finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    private void showPop() {
        // This is the base case of the recursion from the close handlers: clearing the last
        // non-empty list ends the activity.
        if (isAllEmpty()) {
            finish();
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            return;
        }
        // The coupon panel replaces the banner list when coupons are the next category to show;
        // otherwise the banner list is shown.
        if (data.getTransferVouchers().isEmpty() && data.getLadderGroupList().isEmpty() && data.getWaitPayOrBackMoneyOrderList().isEmpty() && !data.getCouponListPopUps().isEmpty()) {
            list.setVisibility(View.GONE);
            coupon.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            coupon.setVisibility(View.GONE);
        }
        // Example: with 2 vouchers, 3 general popups and the other lists empty, the banner shows
        // the vouchers with a 2-dot indicator. Close clears them and shows the popups with 3 dots,
        // and closing again finishes.
        if (!data.getTransferVouchers().isEmpty()) {
            if (indicator != null) {
                indicator.initIndicatorCount(data.getTransferVouchers().size());
            }
            adapterTransfer = new TransferNotifyAdapter(data.getTransferVouchers())
                    .setOnOperateCallback(mTransferCallback);
            banner.setAdapter(adapterTransfer);
            findViewById(R.id.close).setOnClickListener(view -> {
                data.getTransferVouchers().clear();
                showPop();
            });
        } else if (!data.getWaitPayOrBackMoneyOrderList().isEmpty()) {
            if (indicator != null) {
                indicator.initIndicatorCount(data.getWaitPayOrBackMoneyOrderList().size());
            }
            adapterAgioOrRefund = new AgioOrRefundAdapter(data.getWaitPayOrBackMoneyOrderList())
                    .setOnOperateCallback(mAgioOrRefundCallback);
            banner.setAdapter(adapterAgioOrRefund);
            findViewById(R.id.close).setOnClickListener(view -> {
                data.getWaitPayOrBackMoneyOrderList().clear();
                showPop();
            });
        } else if (!data.getLadderGroupList().isEmpty()) {
            if (indicator != null) {
                indicator.initIndicatorCount(data.getLadderGroupList().size());
            }
            adapterLadder = new LadderRefundAdapter(data.getLadderGroupList())
                    .setOnOperateCallback(mLadderCallback);
            banner.setAdapter(adapterLadder);
            findViewById(R.id.close).setOnClickListener(view -> {
                data.getLadderGroupList().clear();
                showPop();
            });
        } else if (!data.getCouponListPopUps().isEmpty()) {
            if (indicator != null) {
                // Coupons go into the RecyclerView, so the indicator shows no dots. Both "get now"
                // and close just dismiss the coupon category.
                indicator.initIndicatorCount(0);
            }
            CouponGetAdapter adapter = new CouponGetAdapter(data.getCouponListPopUps());
            recyclerView.setAdapter(adapter);
            getNow.setOnClickListener(view -> {
                data.getCouponListPopUps().clear();
                showPop();
            });
            findViewById(R.id.close).setOnClickListener(view -> {
                data.getCouponListPopUps().clear();
                showPop();
            });
        } else if (!data.getPopupsList().isEmpty()) {
            if (indicator != null) {
                indicator.initIndicatorCount(data.getPopupsList().size());
            }
            PopupAdapter adapter = new PopupAdapter(data.getPopupsList());
            adapter.setOnItemClickListener(this);
            banner.setAdapter(adapter);
            findViewById(R.id.close).setOnClickListener(view -> {
                data.getPopupsList().clear();
                showPop();
            });
        }
    }

    /**
     * Status 1 with category 1 fetches the over-sold result for the voucher's clazzId. Status 1
     * with any other category dismisses all vouchers, and any other status opens TransferActivity.
     */
    OnOperateCallback mTransferCallback = new OnOperateCallback() {
        @Override
        public void onClick(int position) {
            if (adapterTransfer != null && position < adapterTransfer.getData().size()) {
                final TransferVoucher entity = adapterTransfer.getData().get(position);
                if (entity.getStatus() == 1) {
                    if (entity.getCategory() == 1) { // 超卖
                        requestApi(Api.overSold(entity.getClazzId()), new ApiCallBack<HttpResponse<OverSoldResult>>() {
                            @Override
                            public void onSuccess(HttpResponse<OverSoldResult> response) {
                                super.onSuccess(response);
                                // OverSoldActivity opens only when data is present, content is
                                // non-blank and the coupon list is non-empty; otherwise
                                // BillActivity opens for the same id.
                                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getContent()) && response.getData().getCoupon() != null && !response.getData().getCoupon().isEmpty()) {
                                    startActivity(new Intent(DialogActivity.this, OverSoldActivity.class)
                                            .putExtra("id", entity.getClazzId())
                                            .putExtra("data", response.getData()));
                                } else {
                                    startActivity(new Intent(DialogActivity.this, BillActivity.class)
                                            .putExtra("id", entity.getClazzId()));
                                }
                            }
                        });
                    } else {
                        data.getTransferVouchers().clear();
                        showPop();
                    }
                } else {
                    startActivity(new Intent(DialogActivity.this, TransferActivity.class));
                }
            }
        }
    };

    OnOperateCallback mLadderCallback = new OnOperateCallback() {
        @Override
        public void onClick(int position) {
            if (adapterLadder != null && position < adapterLadder.getData().size()) {
                final OrderLadderRefund entity = adapterLadder.getData().get(position);
                // Starts the ladder refund screen with the tapped entity as its extra, and this
                // popup stays open underneath.
                startActivity(new Intent(DialogActivity.this, LadderRefundActivity.class).putExtra("data", entity));
            }
        }
    };

    OnOrderOperateCallback mAgioOrRefundCallback = new OnOrderOperateCallback() {
        @Override
        public void onChange(int position, int type) {
            if (adapterAgioOrRefund != null && position < adapterAgioOrRefund.getData().size()) {
                final OrderAgioOrRefund entity = adapterAgioOrRefund.getData().get(position);
                // Type 1 opens the order detail and 2 the checkout for the same order id, while 3
                // to 5 open the wallet. Any other type is ignored.
                if (type == 1) { // 订单详情
                    startActivity(new Intent(DialogActivity.this, OrderDetailActivity.class)
                            .putExtra("id", entity.getOrderId())
                    );
                } else if (type == 2) { // 收银台
                    startActivity(new Intent(DialogActivity.this, CheckoutActivity.class)
                            .putExtra("id", entity.getOrderId())
                    );
                } else if (type == 3 || type == 4 || type == 5) { // 钱包
                    startActivity(new Intent(DialogActivity.this, WalletActivity.class));
                }
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 避免position > 数据集合大小导致的crash, 尤其是你有了headerView和footerView, 不加这个检查篇数可能out of bounds
        if (position < adapter.getData().size()) {
            // The cast means this listener only works for adapters whose items are RemindResult,
            // as with the popups list.
            final RemindResult entity = (RemindResult) adapter.getData().get(position);
            final String url = entity.getDetailUrl();
            // A rapid repeat tap is dropped here, so a second page is not opened.
            if (Utils.isFastClick()) {
                return;
            }
            // Only web URLs open the in-app browser and log an analytics event with the title and
            // link; any other URL does nothing.
            if (Utils.isWebUrl(url)) { // 外链
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", Utils.assemblyOtherParameters(url)));
                ZhugeUtil.event("首页-查看弹窗详情", "名称", entity.getTitle(), "链接", url);
            }
        }
    }

    /**
     * Forwards all three ViewPager2 events so the indicator follows scrolling and selection.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (indicator != null) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (indicator != null) {
                indicator.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (indicator != null) {
                indicator.onPageScrollStateChanged(state);
            }
        }
    };

    @Override
    public void onGlobalLayout() {
        // Example: if the scroll view lays out at 600 px and dp_250 resolves to 500 px, its height
        // is fixed to 500. Later passes see 500, which is not greater, so no more layout is
        // requested. Shorter content keeps its own height.
        final int full = (int) getResources().getDimension(R.dimen.dp_250);
        if (scrollView != null && scrollView.getHeight() > full) {
            final ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = full;
            scrollView.requestLayout();
        }
    }
}
