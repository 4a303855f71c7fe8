/*
 * Builds the account tab from three lists and the user's data. initView sets up adapters for the
 * order tabs, the recharge offers and the entrances, and registers for order-count and
 * unread-message broadcasts. Each time the tab becomes visible, a logged-in user triggers refresh,
 * while a logged-out one sends the home-page broadcast. Presenter replies fill the header
 * (setData), the recharge row (setRechargeDiscount) and the server entrances (setOtherEntrance),
 * and each entrance change rebuilds the grid through showEntrances. A single onItemClick handles
 * all three lists and tells them apart by adapter.
 */
package com.callelio.mall.ui.mvp.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpFragment;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.EntranceResult;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.User;
import com.callelio.mall.ui.adapter.MineOverviewAdapter;
import com.callelio.mall.ui.adapter.OrderOverviewAdapter;
import com.callelio.mall.ui.adapter.RechargeAdapter;
import com.callelio.mall.ui.entity.OverviewEntity;
import com.callelio.mall.ui.mvp.CustomerServiceActivity;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.SettingActivity;
import com.callelio.mall.ui.mvp.WebViewActivity;
import com.callelio.mall.ui.mvp.auth.RealNameActivity;
import com.callelio.mall.ui.mvp.collection.CollectionActivity;
import com.callelio.mall.ui.mvp.coupon.CouponActivity;
import com.callelio.mall.ui.mvp.invoice.InvoiceActivity;
import com.callelio.mall.ui.mvp.live.AnchorHomeActivity;
import com.callelio.mall.ui.mvp.order.OrderActivity;
import com.callelio.mall.ui.mvp.profile.ProfileActivity;
import com.callelio.mall.ui.mvp.profile.UserInfoActivity;
import com.callelio.mall.ui.mvp.quarantine.QuarantineActivity;
import com.callelio.mall.ui.mvp.recharge.PayActivity;
import com.callelio.mall.ui.mvp.transfer.TransferActivity;
import com.callelio.mall.ui.mvp.wallet.WalletActivity;
import com.callelio.mall.ui.service.StatusService;
import com.callelio.mall.ui.view.CircleImageView;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.unicorn.UnicornUtil;

import java.util.ArrayList;

/**
 * 主页->我的: the user, the order counts, the wallet and its recharge offers, the entrances of the
 * user's screens plus those the server adds, settings and customer service.
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    AppCompatImageView background;
    @BindView(R.id.setting)
    AppCompatImageView setting;
    @BindView(R.id.consult)
    AppCompatImageView consult;
    @BindView(R.id.service)
    AppCompatImageView service;
    /**
     * Badge for the unread customer-service count; it is hidden at zero.
     */
    @BindView(R.id.serviceUnReadCount)
    AppCompatTextView unReadCount;
    @BindView(R.id.profile)
    View profileView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.nick)
    AppCompatTextView nick;
    @BindView(R.id.wallet)
    AppCompatTextView wallet;
    @BindView(R.id.orderView)
    RecyclerView orderView;
    @BindView(R.id.rechargeLayout)
    View rechargeLayout;
    @BindView(R.id.rechargeRv)
    RecyclerView rechargeView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderOverviewAdapter orderAdapter;
    private RechargeAdapter rechargeAdapter;
    private MineOverviewAdapter adapter;
    /**
     * The server's entrances from the last setOtherEntrance, kept so showEntrances can rebuild the
     * grid at any time; the list starts empty.
     */
    private ArrayList<EntranceResult> entrances = new ArrayList<>();

    /**
     * order_notify carries the counts of orders to pay, to ship and to receive; message_notify the
     * customer service's unread messages.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Runs on the local broadcasts registered in initView; any other action falls through the
        // switch.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "android.intent.action.order_notify":
                    int[] counts = intent.getIntArrayExtra("data");
                    if (counts != null) {
                        // Counts start at the second order entry, since the first entry (all
                        // orders) has none. Example: counts {2, 0, 1} set to-pay to 2, to-ship to
                        // 0 and to-receive to 1, and leave after-sale as it was. With five entries
                        // at most four counts are used; any extra ones are ignored.
                        for (int i = 0; i < counts.length && i + 1 < orderAdapter.getData().size(); i++) {
                            orderAdapter.getData().get(i + 1).setCount(counts[i]);
                        }
                        orderAdapter.notifyDataSetChanged();
                    }
                    break;
                case "android.intent.action.message_notify":
                    // A missing extra reads as 0, which hides the badge.
                    int count = intent.getIntExtra("data", 0);
                    unReadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    unReadCount.setText(String.valueOf(count));
                    break;
            }
        }
    };

    public static Fragment getInstance() {
        // Created with an empty arguments bundle; nothing is read from it.
        Bundle args = new Bundle();
        Fragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initView() {
        // Pads the toolbar below the status bar, which onVisible makes immersive.
        StatusBarUtil.setPaddingSmart(requireContext(), toolbar);
        refreshLayout.setOnRefreshListener(this::refresh);

        // The type of an order entry is the tab OrderActivity opens on.
        ArrayList<OverviewEntity> orders = new ArrayList<>();
        // The order of this list fixes the indexes that order_notify's counts map onto.
        orders.add(new OverviewEntity(R.mipmap.order_all, getString(R.string.order_all), true, 0));
        orders.add(new OverviewEntity(R.mipmap.order_wait_pay, getString(R.string.order_wait_pay), true, 1));
        orders.add(new OverviewEntity(R.mipmap.order_wait_send, getString(R.string.order_wait_send), true, 2));
        orders.add(new OverviewEntity(R.mipmap.order_wait_receipt, getString(R.string.order_wait_receipt), true, 3));
        orders.add(new OverviewEntity(R.mipmap.order_after_sale, getString(R.string.order_after_sale), true, 4));
        orderAdapter = new OrderOverviewAdapter(orders);
        orderAdapter.setOnItemClickListener(this);
        orderView.setAdapter(orderAdapter);

        // Starts empty; setRechargeDiscount fills it and shows its section.
        rechargeAdapter = new RechargeAdapter(new ArrayList<>());
        rechargeAdapter.setOnItemClickListener(this);
        rechargeView.setAdapter(rechargeAdapter);

        adapter = new MineOverviewAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // With no server entrances yet, the grid shows only the built-in screens.
        showEntrances();

        // Registered after the adapters exist, since the receiver uses orderAdapter.
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.order_notify", "android.intent.action.message_notify");
    }

    @Override
    protected void onVisible() {
        // Runs every time the tab is shown, so the data reloads whenever the tab comes back into
        // view.
        StatusBarUtil.immersive(requireActivity());
        if (PreferenceUtil.getInstance().isLogin()) {
            // The spinner is set here by hand because refresh only sends requests; setData or
            // error stops it.
            refreshLayout.setRefreshing(true);
            refresh();
        } else {
            // Logged out (in settings, say): like the main screen's gate, the account is not shown; home is.
            LocalBroadcastUtil.sendBroadcast("android.intent.action.home_page");
        }
    }

    @Override
    protected void onInVisible() {

    }

    /**
     * A pull to refresh runs the same requests as showing the tab, but without the login check.
     */
    private void refresh() {
        getPresenter().getUserData();
        getPresenter().start();
        Utils.startService(requireContext(), new Intent(requireContext(), StatusService.class));
    }

    /**
     * The user's own screens (the anchor entry only for a user who may go live), then the server's.
     */
    private void showEntrances() {
        // Rebuilt from scratch on each call, so the grid's order is fixed here: built-in screens
        // first, then the anchor entry, then the server's entries in the order received.
        ArrayList<OverviewEntity> list = new ArrayList<>();
        list.add(new OverviewEntity(R.mipmap.mine_wallet, getString(R.string.wallet), 0, WalletActivity.class));
        list.add(new OverviewEntity(R.mipmap.mine_coupon, getString(R.string.mine_coupon), 0, CouponActivity.class));
        list.add(new OverviewEntity(R.mipmap.mine_collection, getString(R.string.mine_collection), 0, CollectionActivity.class));
        list.add(new OverviewEntity(R.mipmap.mine_invoice, getString(R.string.mine_invoice), 0, InvoiceActivity.class));
        list.add(new OverviewEntity(R.mipmap.mine_transfer, getString(R.string.mine_transfer), 0, TransferActivity.class));
        list.add(new OverviewEntity(R.mipmap.mine_quarantine, getString(R.string.mine_quarantine), 0, QuarantineActivity.class));
        list.add(new OverviewEntity(R.mipmap.mine_profile, getString(R.string.mine_profile), 0, ProfileActivity.class));
        list.add(new OverviewEntity(R.mipmap.mine_real_name, getString(R.string.real_name_auth), 0, RealNameActivity.class));
        PreferenceUtil preference = PreferenceUtil.getInstance();
        // Either live flag adds the anchor entry; both flags are read afresh at every rebuild.
        if (preference.getReserveLive() || preference.getAnytimeLive()) {
            list.add(new OverviewEntity(R.mipmap.mine_anchor, getString(R.string.live_anchor), 0, AnchorHomeActivity.class));
        }
        for (EntranceResult entrance : entrances) {
            // Server entries carry a URL and a login flag instead of a target screen, which routes
            // their clicks to open.
            list.add(new OverviewEntity(entrance.getIconUrl(), entrance.getActivityName(), entrance.getTargetUrl(), entrance.isNeedLogin()));
        }
        adapter.setNewData(list);
    }

    @Override
    public void setData(User data) {
        refreshLayout.setRefreshing(false);
        // The loaded user replaces the stored one.
        PreferenceUtil.getInstance().setUserInfo(data);
        // An empty nickname falls back to the phone number.
        nick.setText(TextUtils.isEmpty(data.getNickname()) ? data.getPhone() : data.getNickname());
        wallet.setText(String.format(getString(R.string.wallet_amount), data.getWalletAmount()));
        GlideApp.with(this).load(data.getAvatar()).error(R.mipmap.place_holder).into(avatar);
        // Rebuilt here as well, so the anchor entry follows the current live flags.
        showEntrances();
    }

    @Override
    public void setRechargeDiscount(ArrayList<RechargeDiscount> data) {
        // Null or empty hides the whole recharge section.
        rechargeLayout.setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
        rechargeAdapter.setNewData(data);
    }

    @Override
    public void setOtherEntrance(ArrayList<EntranceResult> data) {
        // Null becomes an empty list, so showEntrances can loop without a check.
        entrances = data == null ? new ArrayList<>() : data;
        showEntrances();
    }

    @Override
    public void error(String msg) {
        // Stops the spinner that onVisible or a pull started.
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
    }

    @OnClick(R.id.setting)
    public void setting() {
        startActivity(new Intent(requireActivity(), SettingActivity.class));
        ZhugeUtil.event("我的-设置");
    }

    @OnClick(R.id.consult)
    public void consult() {
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
        // been saved, where commit would throw.
        getChildFragmentManager().beginTransaction().add(new DialogConsult(), "dial").commitAllowingStateLoss();
        ZhugeUtil.event("我的-电话咨询");
    }

    @OnClick(R.id.service)
    public void service() {
        // Customer service opens only from UnicornUtil's callback, once setUserInfo calls it back.
        UnicornUtil.getInstance().setUserInfo(() -> startActivity(new Intent(requireActivity(), CustomerServiceActivity.class).putExtra("text", "我的")));
        ZhugeUtil.event("我的-在线客服");
    }

    @OnClick(R.id.profile)
    public void info() {
        startActivity(new Intent(requireActivity(), UserInfoActivity.class));
        ZhugeUtil.event("我的-个人信息");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves the order, recharge and entrance adapters; a stale position past the
        // end of the data is ignored.
        if (position >= adapter.getData().size()) {
            return;
        }
        // Recharge items are checked first: they are RechargeDiscount objects, and the
        // OverviewEntity cast below would throw for them.
        if (adapter == rechargeAdapter) {
            startActivity(new Intent(requireActivity(), PayActivity.class).putExtra("data", (RechargeDiscount) adapter.getData().get(position)));
            return;
        }
        OverviewEntity item = (OverviewEntity) adapter.getData().get(position);
        if (adapter == orderAdapter) {
            // The entry's type, 0 to 4, opens OrderActivity on that tab.
            startActivity(new Intent(requireActivity(), OrderActivity.class).putExtra("position", item.getType()));
        } else if (item.getTarget() != null) {
            startActivity(new Intent(requireActivity(), item.getTarget()));
        } else if (item.isNeedLogin()) {
            // The login gate runs open only through its callback, and is given "我的-" plus the
            // title as its label.
            Utils.needLogin(requireActivity(), "我的-" + item.getTitle(), () -> open(item));
        } else {
            open(item);
        }
        // The ZhugeUtil event is sent for every order or entrance click, including gated ones, but
        // not for recharge offers.
        ZhugeUtil.event("我的-" + item.getTitle());
    }

    /**
     * A server entrance: a web address opens in the web page, an app link goes where MainActivity
     * routes it.
     */
    private void open(OverviewEntity item) {
        String url = item.getWebUrl();
        // Example: a web address opens WebViewActivity titled with the entry, and a non-web link
        // is parsed into an intent by MainActivity. A null result, an empty URL or a different
        // host activity opens nothing.
        if (Utils.isWebUrl(url)) {
            startActivity(new Intent(requireActivity(), WebViewActivity.class)
                    .putExtra("text", item.getTitle())
                    .putExtra("url", Utils.assemblyOtherParameters(url)));
        } else if (!TextUtils.isEmpty(url) && requireActivity() instanceof MainActivity) {
            Intent intent = ((MainActivity) requireActivity()).parseIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            if (intent != null) {
                startActivity(intent);
            }
        }
    }
}
