/*
 * Shows the signed-in user's server cart as grouped lines. When the cart is empty, it shows an
 * empty-page header over a two-column grid of recommended goods instead. Ticks and quantity
 * changes go to the presenter, and the answers return through updateCart, syncCartSuccess and
 * updateCartPrice, which redraw the totals and the select-all state. A move to favourites keeps
 * its request body in collectJson, so that collectSuccess can delete the same lines and
 * deleteSuccess can choose its message. The title shows the server's delivery address until the
 * address screen returns one, and that address id goes into the settle-detail and pre-order
 * requests.
 */
package com.callelio.mall.ui.mvp.cart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpFragment;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.CartResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.http.entity.SkuResult;
import com.callelio.mall.ui.adapter.CartAdapter;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.mvp.AddressListActivity;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.service.CartService;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.DialogConfirm;
import com.callelio.mall.ui.view.DialogConfirmOnly;
import com.callelio.mall.ui.view.SettleDetailPopupView;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 进货单: the server cart grouped as CartAdapter shows it. Selection and quantities live on the
 * server (cartSync, editCart), which answers with the new totals. In edit mode ("管理") the
 * selection is local and only feeds delete and move-to-favourites.
 */
public class CartFragment extends BaseMvpFragment<CartPresenter> implements CartContract.View {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.skin) View skin;
    @BindView(R.id.back) AppCompatImageView back;
    @BindView(R.id.title) CheckableTextView title;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.manager) CheckableTextView manager;
    @BindView(R.id.cartOperate) View cartOperate;
    @BindView(R.id.cart_summary) View cartSummary;
    @BindView(R.id.cart_edit) View cartEdit;
    @BindView(R.id.gatherLayout) View gatherLayout;
    @BindView(R.id.gather) AppCompatTextView gather;
    @BindView(R.id.gatherDiscount) CheckableTextView gatherDiscount;
    @BindView(R.id.checkboxAll) CheckableTextView checkBox;
    @BindView(R.id.warning) View warningView;
    @BindView(R.id.deliverOver) AppCompatTextView deliverOver;
    @BindView(R.id.summary) CheckableTextView summary;

    private CartAdapter adapter;
    private ListProductGridAdapter recommend;
    /**
     * Delivery address for settling: the server's default until one is chosen here.
     */
    private Address address;
    /**
     * Sent with settle detail and pre-order. Each cart answer replaces it with the server's user
     * address id until an address is picked on the address screen.
     */
    private String addressId;
    /**
     * Kept in a field so a host can set it before the views are bound; initBack applies it once
     * they are.
     */
    private int backVisibility = View.GONE;
    private OnSimpleCallback backCallback;
    /**
     * Body of the last move-to-favourites; once they are favourites they leave the cart.
     */
    private String collectJson;

    public static Fragment getInstance() {
        return new CartFragment();
    }

    /**
     * For a host screen (CartActivity) that shows the cart with its own back button.
     */
    public void setBackVisibleAndClick(int visibility, OnSimpleCallback callback) {
        // back is null until the views are bound, so a call made before initView only stores the
        // values, and initView's call to initBack applies them.
        backVisibility = visibility;
        backCallback = callback;
        if (back != null) initBack();
    }

    private void initBack() {
        back.setVisibility(backVisibility);
        back.setOnClickListener(v -> {
            if (backCallback != null) backCallback.onResult();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setPaddingSmart(requireActivity(), toolbar);
        initBack();
        adapter = new CartAdapter(new ArrayList<>())
                .setOnParentCheckCallback((isChecked, position) -> {
                    // A group tick sends every line of that group, and sync leaves out the ones
                    // that cannot be chosen.
                    List<Sku> list = new ArrayList<>(adapter.getData().get(position).getList());
                    sync(isChecked, list);
                })
                .setOnChildCheckCallback((groupPosition, childPosition) -> {
                    Sku sku = adapter.getData().get(groupPosition).getList().get(childPosition);
                    List<Sku> list = new ArrayList<>();
                    list.add(sku);
                    // The new state is read from the line's own selectedStatus, not passed in by
                    // the callback.
                    sync(sku.getSelectedStatus() == 1, list);
                })
                .setOnBuyCountCallback((parent, child, count) -> {
                    Sku sku = adapter.getData().get(parent).getList().get(child);
                    // The stepper also reports the count it is bound with; only a change is sent.
                    if (sku.getQuantity() == count) return;
                    // parent and child go with the request so that updateCartPrice can find the
                    // line again when the answer arrives. The line's quantity is not changed here.
                    getPresenter().editCart(parent, child, sku.getId(), sku.getWarehouseId(), count, null);
                })
                .setOnInvalidateCallback(position -> {
                    // Only the group's lines that cannot be chosen are offered for deletion. A
                    // group with none of them opens no dialog.
                    List<Sku> invalid = new ArrayList<>();
                    for (Sku sku : adapter.getData().get(position).getList()) {
                        if (!Utils.canChoose(sku)) invalid.add(sku);
                    }
                    if (!invalid.isEmpty()) confirmDelete(toJson(invalid));
                })
                .setOnItemClickCallback((parent, child) -> startActivity(new Intent(requireActivity(), ProductActivity.class)
                        .putExtra("data", adapter.getData().get(parent).getList().get(child))
                        .putExtra("pre_class", "进货单")));
        recyclerView.setAdapter(adapter);
        // A pull sends getCart(null); the answer reaches updateCart or error, and both stop the
        // spinner.
        refreshLayout.setOnRefreshListener(() -> getPresenter().getCart(null));
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.add_cart_success", "android.intent.action.pay_success");
    }

    /**
     * Goods added elsewhere or just paid for change the cart while it may be on screen.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a resumed fragment of a signed-in user reloads here; otherwise the reload waits
            // for onVisible.
            if (isResumed() && PreferenceUtil.getInstance().isLogin()) autoRefresh();
        }
    };

    @Override
    protected void onVisible() {
        StatusBarUtil.immersive(requireActivity());
        // The cart reloads every time the page becomes visible, so changes made on other screens
        // show up.
        if (PreferenceUtil.getInstance().isLogin()) autoRefresh();
    }

    @Override
    protected void onInVisible() {
    }

    private void autoRefresh() {
        // The spinner is posted to the view's message queue while the request goes out at once.
        // updateCart or error turns it off.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        getPresenter().getCart(null);
    }

    @Override
    public void updateCart(CartResult result) {
        refreshLayout.setRefreshing(false);
        if (address == null) addressId = result.getUserAddrId();
        // A chosen address always wins over the server's text. Example: no chosen address and an
        // empty server address show the default cart title.
        String text = address == null ? result.getAddress() : address.getAddressText();
        title.setText(TextUtils.isEmpty(text) ? getString(R.string.cart_title) : text);
        List<SkuResult> list = result.getCartList() == null ? new ArrayList<>() : result.getCartList();
        // An empty cart leaves edit mode, hides the manage button and the bottom bar, and keeps
        // the adapter empty.
        if (list.isEmpty()) {
            manager.setVisibility(View.GONE);
            manager.setChecked(false);
            adapter.setEditable(false);
            adapter.setNewData(list);
            cartSummary.setVisibility(View.VISIBLE);
            cartEdit.setVisibility(View.GONE);
            cartOperate.setVisibility(View.GONE);
            // The recommendation adapter and its empty-page header are built once and reused on
            // later empty answers.
            if (recommend == null) {
                recommend = new ListProductGridAdapter(new ArrayList<>());
                recommend.setOnItemClickListener((a, view, position) -> startActivity(new Intent(requireActivity(), ProductActivity.class)
                        .putExtra("data", recommend.getData().get(position)).putExtra("pre_class", "进货单-推荐")));
                View empty = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
                ((AppCompatTextView) empty.findViewById(R.id.view)).setText(R.string.cart_empty);
                recommend.addHeaderView(empty);
            }
            // Each empty answer sets a two-column grid and fetches page 1 of 10 recommendations
            // again.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            recyclerView.setAdapter(recommend);
            getPresenter().getRecommend(1, 10);
        } else {
            manager.setVisibility(View.VISIBLE);
            cartOperate.setVisibility(View.VISIBLE);
            // The linear layout and cart adapter are put back only after the empty view has been
            // shown; otherwise the same adapter just gets new data.
            if (!(recyclerView.getAdapter() instanceof CartAdapter)) {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                recyclerView.setAdapter(adapter);
            }
            adapter.setNewData(list);
            updateGather(result);
        }
    }

    /**
     * Totals of the selected goods as the server computed them.
     */
    private void updateGather(CartResult result) {
        gather.setText(new SpannableBuilder().cartAmount(result.getTotalAmount()));
        // The discount text needs a non-empty couponAmount that parses above zero. Example: "0.00"
        // falls to the no-discount text, while "5" shows the discount.
        if (!TextUtils.isEmpty(result.getCouponAmount()) && Utils.numberFormat(result.getCouponAmount()).compareTo(BigDecimal.ZERO) > 0) {
            gatherDiscount.setText(String.format(getString(R.string.cart_gather_total_discount), result.getCouponAmount()));
        } else {
            gatherDiscount.setText(R.string.cart_gather_total_discount_non);
        }
        // The delivery text is set in every case but is shown only when the server sends an
        // amount.
        deliverOver.setVisibility(TextUtils.isEmpty(result.getDeliveryOver()) ? View.GONE : View.VISIBLE);
        deliverOver.setText(new SpannableBuilder().deliverOver(result.getDeliveryOverPrefix(), result.getDeliveryOver(), result.getDeliveryOverSuffix()));
        // The selection counts come from the adapter's lines, not from result. After
        // syncCartSuccess they therefore reflect the statuses set locally before the request.
        updateSelection();
    }

    /**
     * Select-all and the settle button follow the selection of the choosable goods.
     */
    private void updateSelection() {
        int selected = 0;
        boolean all = true;
        for (SkuResult group : adapter.getData()) {
            for (Sku sku : group.getList()) {
                // Outside edit mode, lines that cannot be chosen neither count nor block
                // select-all. In edit mode every line counts.
                if (!adapter.editable && !Utils.canChoose(sku)) continue;
                if (sku.getSelectedStatus() == 1) selected++;
                else all = false;
            }
        }
        // Example: two choosable lines with one selected give all false and selected 1, so
        // select-all stays unchecked and the settle button shows 1 and is checked. With no lines,
        // both stay unchecked.
        checkBox.setChecked(all && selected > 0);
        summary.setChecked(selected > 0);
        summary.setText(String.format(getString(R.string.cart_settle), selected));
    }

    private void sync(boolean checked, List<Sku> list) {
        // In edit mode nothing is sent: the selection stays on the lines and only the counts are
        // redrawn.
        if (adapter.editable) {
            updateSelection();
            return;
        }
        ArrayList<UniversalRequestBody.Sku> body = new ArrayList<>();
        for (Sku sku : list) {
            // Unchoosable lines are dropped. A list with no choosable line still sends an empty
            // body.
            if (Utils.canChoose(sku)) body.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), sku.getQuantity()));
        }
        getPresenter().syncCart(checked ? 1 : 0, body);
    }

    @Override
    public void syncCartSuccess(CartResult result) {
        updateGather(result);
    }

    @Override
    public void updateCartPrice(int parentPosition, int childPosition, CartResult result) {
        // The positions were taken when the edit was sent. If the cart has since shrunk below
        // them, the answer is dropped.
        if (parentPosition >= adapter.getData().size()) return;
        List<Sku> list = adapter.getData().get(parentPosition).getList();
        if (childPosition >= list.size()) return;
        Sku sku = list.get(childPosition);
        // The answer holds the whole cart; the edited line takes its new prices from there.
        if (result.getCartList() != null) {
            for (SkuResult group : result.getCartList()) {
                for (Sku item : group.getList()) {
                    // Lines are matched by id only. If the id appears in more than one group, the
                    // last match supplies the prices.
                    if (!TextUtils.equals(item.getId(), sku.getId())) continue;
                    sku.setPrice(item.getPrice());
                    sku.setSinglePrice(item.getSinglePrice());
                    sku.setCountRange(item.getCountRange());
                }
            }
        }
        // Redraws the item at the group's position, then the totals from the same answer.
        adapter.notifyItemChanged(parentPosition);
        updateGather(result);
    }

    @Override
    public void setRecommend(SkuList result) {
        // Ignored if the grid adapter was never built, which happens only on an empty cart.
        if (recommend != null) recommend.setNewData(result.getRecords());
    }

    @Override
    public void deleteSuccess() {
        // A collectJson that is still set means this delete followed a move to favourites. It is
        // cleared so that a later plain delete shows the delete message.
        Utils.showToast(collectJson != null ? R.string.collect_success : R.string.delete_success);
        collectJson = null;
        // Starts CartService and then reloads the cart, which also ends a stale edit view if the
        // cart is now empty.
        Utils.startService(requireContext(), new Intent(requireContext(), CartService.class));
        autoRefresh();
    }

    @Override
    public void collectSuccess() {
        LocalBroadcastUtil.sendBroadcast("android.intent.action.collect_notify");
        // Favourites come first, then the same body is deleted from the cart. confirmDelete clears
        // collectJson, so a dialog delete never goes through here.
        if (collectJson != null) getPresenter().delete(collectJson);
    }

    @Override
    public void settleResult(CartDetailResult result) {
        // The popup is anchored at the totals bar and sized to 60% of the screen height. Example:
        // a 2000-pixel-high screen gives a 1200-pixel popup.
        new XPopup.Builder(requireContext())
                .atView(gatherLayout)
                .popupHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.60))
                .isRequestFocus(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        // gatherDiscount is unchecked while the popup is open and checked again
                        // when it closes.
                        gatherDiscount.setChecked(false);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        gatherDiscount.setChecked(true);
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                    }
                })
                .asCustom(new SettleDetailPopupView(requireContext(), result))
                .show();
    }

    @Override
    public void error(String msg) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
    }

    @OnClick(R.id.manager)
    void manager() {
        // The new mode is the opposite of the toggle's current checked state.
        boolean edit = !manager.isChecked();
        manager.setChecked(edit);
        cartSummary.setVisibility(edit ? View.GONE : View.VISIBLE);
        cartEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.setEditable(edit);
        // Leaving edit mode shows the server's selection again.
        if (edit) {
            // Entering edit mode keeps the server's selection as the starting local selection and
            // recounts it over every line, including unchoosable ones.
            adapter.notifyDataSetChanged();
            updateSelection();
        } else {
            autoRefresh();
        }
    }

    @OnClick(R.id.checkboxAll)
    void checked() {
        // Outside edit mode only choosable lines are changed and sent. In edit mode every line
        // changes and sync only recounts.
        boolean checked = !checkBox.isChecked();
        List<Sku> all = new ArrayList<>();
        for (SkuResult group : adapter.getData()) {
            for (Sku sku : group.getList()) {
                if (adapter.editable || Utils.canChoose(sku)) {
                    sku.setSelectedStatus(checked ? 1 : 0);
                    all.add(sku);
                }
            }
        }
        adapter.notifyDataSetChanged();
        sync(checked, all);
    }

    @OnClick(R.id.warning)
    void showHint() {
        getChildFragmentManager().beginTransaction()
                .add(DialogConfirmOnly.newInstance(getString(R.string.price_info), getString(R.string.price_2)), "hint")
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.gatherLayout)
    void settlementDetail() {
        // A repeated tap within Utils' fast-click window is ignored here and in summary.
        if (Utils.isFastClick()) return;
        ArrayList<Sku> selected = selected(false);
        if (selected.isEmpty()) {
            Utils.showToast(R.string.please_choose);
            return;
        }
        // This body carries each line's supplier and route city, which toJson leaves out, together
        // with the current addressId.
        getPresenter().settleDetail(new Gson().toJson(new UniversalRequestBody.PreOrderAmount(addressId, toBody(selected))));
    }

    /**
     * 结算: the selected goods go to the pre-order screen as PreOrderActivity reads them.
     */
    @OnClick(R.id.summary)
    void summary() {
        if (Utils.isFastClick()) return;
        ArrayList<Sku> selected = selected(false);
        if (selected.isEmpty()) {
            Utils.showToast(R.string.please_choose);
            return;
        }
        // addressId is the chosen address, or the server's default, as held when the button is
        // tapped.
        startActivity(new Intent(requireActivity(), PreOrderActivity.class)
                .putExtra("id", addressId)
                .putExtra("data", selected)
                .putExtra("pre_class", "进货单"));
    }

    @OnClick(R.id.titleLayout)
    void choiceAddress() {
        // Every line id and each warehouse id once go to the address list. Request code 1 is the
        // code onActivityResult checks.
        ArrayList<String> ids = new ArrayList<>();
        List<String> warehouses = new ArrayList<>();
        for (SkuResult group : adapter.getData()) {
            for (Sku sku : group.getList()) {
                ids.add(sku.getId());
                if (!warehouses.contains(sku.getWarehouseId())) warehouses.add(sku.getWarehouseId());
            }
        }
        startActivityForResult(new Intent(requireActivity(), AddressListActivity.class)
                .putExtra("data", ids.toArray(new String[]{}))
                .putExtra("wareroom_id", Utils.listToString(warehouses))
                .putExtra("boolean", true), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen address sticks for this instance: updateCart stops taking the server's address
        // and id from then on.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Address chosen = (Address) data.getSerializableExtra("data");
            if (chosen == null) return;
            address = chosen;
            addressId = chosen.getId();
            title.setText(chosen.getAddressText());
        }
    }

    @OnClick(R.id.collect)
    void collect() {
        // Edit-mode selection, so unchoosable lines are included. collectJson is stored before the
        // request so that collectSuccess can delete the same lines.
        ArrayList<Sku> selected = selected(true);
        if (selected.isEmpty()) {
            Utils.showToast(R.string.please_choose);
            return;
        }
        collectJson = toJson(selected);
        getPresenter().addFavorite(collectJson);
    }

    @OnClick(R.id.delete)
    void delete() {
        // Like collect, this takes every selected line, choosable or not, but only after
        // confirmation.
        ArrayList<Sku> selected = selected(true);
        if (selected.isEmpty()) {
            Utils.showToast(R.string.summary_none_hint);
            return;
        }
        confirmDelete(toJson(selected));
    }

    private void confirmDelete(String json) {
        // Clearing collectJson makes deleteSuccess report a plain delete, even if an earlier move
        // to favourites never finished.
        collectJson = null;
        getChildFragmentManager().beginTransaction()
                .add(DialogConfirm.newInstance(null, getString(R.string.sure_to_delete), 0, getString(R.string.cancel), getString(R.string.sure))
                        .setOnConfirmCallback(which -> {
                            // Only a first value of 1 sends the delete. An empty array or any
                            // other value does nothing.
                            if (which.length > 0 && which[0] == 1) getPresenter().delete(json);
                        }), "confirm")
                .commitAllowingStateLoss();
    }

    /**
     * Selected goods; outside edit mode only those that can be bought.
     */
    private ArrayList<Sku> selected(boolean edit) {
        ArrayList<Sku> list = new ArrayList<>();
        for (SkuResult group : adapter.getData()) {
            for (Sku sku : group.getList()) {
                // A line counts only with selectedStatus 1. Outside edit mode it must also pass
                // Utils.canChoose.
                if (sku.getSelectedStatus() == 1 && (edit || Utils.canChoose(sku))) list.add(sku);
            }
        }
        return list;
    }

    /**
     * Used for the settle-detail body.
     */
    private ArrayList<UniversalRequestBody.Sku> toBody(List<Sku> list) {
        ArrayList<UniversalRequestBody.Sku> body = new ArrayList<>();
        for (Sku sku : list) {
            body.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), sku.getQuantity(), sku.getSupplierId(), sku.getRouteCityId()));
        }
        return body;
    }

    /**
     * [{skuId, wareroomId, num}] as PreOrderActivity sends to delCart and CollectionActivity to
     * the favourites.
     */
    private String toJson(List<Sku> list) {
        ArrayList<UniversalRequestBody.Sku> body = new ArrayList<>();
        for (Sku sku : list) {
            body.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), sku.getQuantity()));
        }
        return new Gson().toJson(body);
    }
}
