/*
 * Shows the detail of one order whose id comes from the "id" intent extra. initView asks
 * BillPresenter for the detail, and the presenter answers through success or error. success fills
 * the paid amount, item count and date (or blanks them when status is 10), loads the SKU list into
 * the adapter, and sets the label and click target of the bottom "sure" button from the status,
 * wallet refund and delivery status. Scrolling fades the toolbar from transparent to white, and
 * the two shared listeners toMain and toWallet serve as click targets for both the back icon and
 * the sure button.
 */
package com.callelio.mall.ui.mvp.bill;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.ui.adapter.BillAdapter;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.wallet.WalletActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;

import java.util.ArrayList;

/**
 * 订单-详情
 */
public class BillActivity extends BaseMvpActivity<BillPresenter> implements BillContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.pay)
    AppCompatTextView pay;
    @BindView(R.id.count)
    AppCompatTextView count;
    @BindView(R.id.date)
    AppCompatTextView date;
    @BindView(R.id.sure)
    AppCompatTextView sure;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created with an empty list in initView before the request is sent, so success always finds
     * it non-null and only has to swap data in with setNewData.
     */
    private BillAdapter adapter;

    /**
     * Logs the event and opens MainActivity without finishing this screen; used by the back icon
     * and by most sure-button states.
     */
    View.OnClickListener toMain = view -> {
        ZhugeUtil.event("【购买】支付成功-联系客服");
        startActivity(new Intent(this, MainActivity.class));
    };
    /**
     * startActivities stacks WalletActivity on top of MainActivity, so Back from the wallet lands
     * on the main screen. The extra value TAB_MINE is read by whoever receives the "home_page" action.
     */
    View.OnClickListener toWallet = view -> {
        ZhugeUtil.event("【购买】支付成功-查看钱包");
        startActivities(new Intent[]{
                new Intent(this, MainActivity.class),
                new Intent(this, WalletActivity.class)
        });
        LocalBroadcastUtil.sendBroadcast(
                new Intent("android.intent.action.home_page")
                        .putExtra("data", MainActivity.TAB_MINE));
    };

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        // getStringExtra yields null when the extra is absent, and that value goes to the
        // presenter unchanged.
        String id = getIntent().getStringExtra("id");

        adapter = new BillAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Sent only after the adapter is attached, because the response callback writes into it.
        getPresenter().billDetail(id);

        // Back does not finish the activity; it goes through toMain like the sure button.
        findViewById(R.id.back).setOnClickListener(toMain);

        initScroll();
    }

    private void initScroll() {
        // Scroll distance at which the toolbar becomes fully opaque: status bar height plus dp_64.
        final int height = StatusBarUtil.getStatusBarHeight(this)
                + getResources().getDimensionPixelSize(R.dimen.dp_64);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: with height 200 px and scrollY 50, alphaD is 0.25 and alpha is (int) 63.75
            // = 63.
            float alphaD = (float) scrollY * 1.0f / height;
            int alpha = (int) (255 * alphaD);
            // Also turns opaque when scrolled to the very bottom (child height minus viewport
            // height), so content too short to scroll a full height still ends with a white
            // toolbar and dark icons.
            if (alphaD >= 1
                    || scrollY == v.getChildAt(0).getMeasuredHeight()
                    - v.getMeasuredHeight()) {
                toolbar.setBackgroundColor(Color.WHITE);
                back.setColorFilter(getResources().getColor(R.color.grayDark));
                title.setTextColor(getResources().getColor(R.color.grayDark));
            } else {
                // While fading, the back icon is tinted with the same translucent white as the
                // background, and the title stays white.
                int color = Color.argb(alpha, 255, 255, 255);
                toolbar.setBackgroundColor(color);
                back.setColorFilter(color);
                title.setTextColor(Color.WHITE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void success(OrderInfo data) {

        //实际支付
        if (data.getStatus() != 10) {
            pay.setText(new SpannableBuilder().alreadyPay(data.getTotalAmount(), data.getCouponAmount()));
            // Format arguments go in this order: product kind first, then product count.
            count.setText(String.format(getString(R.string.bill_total_num)
                    , data.getProductKid(), data.getProductNum()));
            date.setText(data.getArrivalDate());
        } else {
            pay.setText(null);
            count.setText(null);
            date.setText(null);
        }
        adapter.setNewData(data.getSkuList());

        // The label and listener for sure are chosen per status; every path sets both so no stale
        // listener from an earlier response remains.
        switch (data.getStatus()) {
            case 10:
                // The refund text is parsed and its absolute value taken, so "-5" shows 5.0; a
                // positive amount shows the wallet hint, links to toWallet, and the return skips
                // the fallback below.
                if (!TextUtils.isEmpty(data.getWalletRefund())) {
                    float refund = Utils.numberFormat(data.getWalletRefund()).abs().floatValue();
                    if (refund > 0) {
                        sure.setText(String.format(
                                getString(R.string.wallet_refund_hint)
                                , String.valueOf(refund)));
                        sure.setOnClickListener(toWallet);
                        return;
                    }
                }
                // Reached when the refund is empty or parses to zero.
                sure.setText(R.string.order_done_hint);
                sure.setOnClickListener(toMain);
                break;
            // Same refund check as status 10; without a positive refund, delivery status 1 gets
            // the consult hint and any other value the done hint.
            case 4:
                if (!TextUtils.isEmpty(data.getWalletRefund())) {
                    float refund = Utils.numberFormat(data.getWalletRefund()).abs().floatValue();
                    if (refund > 0) {
                        sure.setText(String.format(
                                getString(R.string.wallet_refund_hint)
                                , String.valueOf(refund)));
                        sure.setOnClickListener(toWallet);
                        return;
                    }
                }
                if (data.getDeliverStatus() == 1) {
                    sure.setText(R.string.order_consult_hint);
                    sure.setOnClickListener(toMain);
                }else{
                    sure.setText(R.string.order_done_hint);
                    sure.setOnClickListener(toMain);
                }
                break;
            // Any other status gets the done hint and returns to the main screen.
            default:
                sure.setText(R.string.order_done_hint);
                sure.setOnClickListener(toMain);
                break;
        }
    }

    @Override
    public void error(String msg) {
        // Only shows a toast; views keep whatever they showed before.
        Utils.showToast(msg);
    }
}
