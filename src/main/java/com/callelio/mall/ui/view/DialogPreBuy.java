/*
 * Shows a picker for one sku and a quantity, with the price, tiered prices, an estimated weight
 * and a confirm button gated by stock and group-buy status. onCreate reads the arguments and
 * registers a broadcast receiver. onCreateView picks the starting sku and builds the spec tags.
 * initView redraws everything for the current sku, and updatePrice redraws only the price lines.
 * The sku field is shared by these methods, getRouteInfo, the receiver and onDismiss, and it stays
 * null when no list was passed.
 */
package com.callelio.mall.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.DeliveryPlanResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.TieredResult;
import com.callelio.mall.ui.adapter.TieredPriceAdapter;
import com.callelio.mall.ui.callback.OnLoginCallback;
import com.callelio.mall.ui.callback.OnStandardChangeCallback;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Spec picker and quantity sheet. When openBuy is true, confirm opens PreOrderActivity with the
 * chosen sku; when false, confirm adds it to the cart. Dismissal reports the selected sku to the
 * callback.
 */
public class DialogPreBuy extends BottomSheetDialogFragment implements View.OnClickListener {

    private BottomSheetBehavior<View> mBehavior;
    private OnStandardChangeCallback callback;
    private String fromClass;
    private String skuId;
    private String addressId;
    /**
     * True means buy now and false means add to the cart. It also changes the button rules in
     * initView and the event names sent by track.
     */
    private boolean openBuy;

    private ArrayList<Sku> entity = null;
    /**
     * The selected entry of entity. Route data and the chosen quantity are written into this
     * object, so they stay on it when the user switches away and back.
     */
    private Sku sku = null;
    /**
     * Unit price for the current quantity. initView resets it to the sku price, and the quantity
     * listener replaces it with the matching tier.
     */
    private String newestPrice;

    private AppCompatTextView mark;
    private AppCompatTextView title;
    private AppCompatImageView banner;
    private AppCompatTextView price;
    private AppCompatTextView priceHint;
    private RecyclerView priceTiered;
    private TieredPriceAdapter priceAdapter;
    private View divider;
    private AppCompatTextView buyCount;
    private AppCompatTextView purchase;
    private AddSub addSub;
    private CheckableTextView sure;

    /**
     * The arguments go under the keys "pre_class", "data", "id", "text" and "boolean", and
     * onCreate must read the same keys back.
     */
    public static DialogPreBuy newInstance(String pre_class, ArrayList<Sku> entity, String skuId, String addressId, boolean isOpen) {
        DialogPreBuy fragment = new DialogPreBuy();
        Bundle args = new Bundle();
        args.putString("pre_class", pre_class);
        args.putSerializable("data", entity);
        args.putString("id", skuId);
        args.putString("text", addressId);
        args.putBoolean("boolean", isOpen);
        fragment.setArguments(args);
        return fragment;
    }

    public DialogPreBuy setStandardChangeCallback(OnStandardChangeCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fromClass = args.getString("pre_class");
            entity = (ArrayList<Sku>) args.getSerializable("data");
            skuId = args.getString("id");
            addressId = args.getString("text");
            openBuy = args.getBoolean("boolean");
        }
        // Listens for group-buy reminders so the confirm button can change while the sheet is
        // open; see receiver.
        LocalBroadcastUtil.registerReceiver(this, receiver, "android.intent.action.group_buy_remind");
    }

    @Override
    public void onDestroyView() {
        ApiHelper.cancel(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_pre_buy, null);
        mBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));

        // Without a sku list, no views are bound and sku stays null. onClick, the receiver and
        // onDismiss each check for this case.
        if (entity == null) return view;

        mark = view.findViewById(R.id.mark);
        title = view.findViewById(R.id.tv);
        banner = view.findViewById(R.id.iv);
        price = view.findViewById(R.id.price);
        priceHint = view.findViewById(R.id.priceHint);
        priceTiered = view.findViewById(R.id.priceTiered);
        divider = view.findViewById(R.id.aa);
        buyCount = view.findViewById(R.id.buyCount);
        purchase = view.findViewById(R.id.purchase);
        addSub = view.findViewById(R.id.addSub);
        sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(this);

        View standard = view.findViewById(R.id.standardLayout);
        TagFlowLayout tags = view.findViewById(R.id.tags);
        ArrayList<String> data = new ArrayList<>();
        int position = 0;
        // Finds the index of skuId to preselect and falls back to 0. If several entries match, the
        // last one wins: for ids a, b, c and skuId b, position becomes 1. The list must hold at
        // least one sku, since entity.get(position) follows.
        for (int i = 0; i < entity.size(); i++) {
            Sku _sku = entity.get(i);
            data.add(_sku.getName());
            if (TextUtils.equals(_sku.getId(), skuId)) position = i;
        }
        sku = entity.get(position);

        priceAdapter = new TieredPriceAdapter(new ArrayList<>());
        priceTiered.setAdapter(priceAdapter);

        initView();
        if (data.size() <= 1) {
            standard.setVisibility(View.GONE);
        } else {
            standard.setVisibility(View.VISIBLE);
            tags.setMaxSelectCount(1);
            TagAdapter<String> tagsAdapter = new TagAdapter<String>(data) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    AppCompatTextView tag = (AppCompatTextView) LayoutInflater.from(requireActivity()).inflate(R.layout.item_tag_standard, parent, false);
                    tag.setText(s);
                    return tag;
                }
            };
            tags.setAdapter(tagsAdapter);
            // Marking the starting index as preselected and then notifying the adapter makes the
            // tag for the current sku appear selected.
            tags.getPreSelectedList().add(position);
            tagsAdapter.notifyDataChanged();
            tags.setOnSelectListener(selectPosSet -> {
                // An empty selection set keeps index 0, so the first sku is used.
                int index = 0;
                Iterator<Integer> iterator = selectPosSet.iterator();
                if (iterator.hasNext()) index = iterator.next();
                sku = entity.get(index);
                // A sku without a supplier id or route city id is first completed by getRouteInfo,
                // which redraws when it returns. A complete sku is redrawn at once.
                if (TextUtils.isEmpty(sku.getSupplierId()) || TextUtils.isEmpty(sku.getRouteCityId())) {
                    getRouteInfo();
                } else {
                    initView();
                }

                if (openBuy) {
                    track("商详-立即抢购-切换规格");
                } else {
                    track("商详-加入进货单-切换规格");
                }
            });
        }
        return view;
    }

    private void getRouteInfo() {
        // Requests the route for the current sku at addressId. It then stores the address,
        // supplier, route city, stock, product type view, price and tiers on the sku, so a later
        // selection of it can skip the request.
        ApiHelper.request(Api.productSkuRoute(sku.getId(), sku.getWarehouseId(), addressId, null, null), new UIApiCallBack<HttpResponse<DeliveryPlanResult>>(requireContext()) {
            @Override
            public void onSuccess(HttpResponse<DeliveryPlanResult> response) {
                super.onSuccess(response);
                DeliveryPlanResult entity = response.getData();
                sku.setAddressId(entity.getUserAddrId());
                sku.setSupplierId(entity.getSupplierId());
                sku.setRouteCityId(entity.getRouteCityId());
                sku.setActualStocks(entity.getActualStocks());
                sku.setProductTypeView(entity.getProductTypeView());
                sku.setPrice(entity.getPrice());
                sku.setTieredList(entity.getSkuTieredList());
                // The response can arrive after the view is gone, and redrawing then would touch
                // views that are no longer shown.
                if (getView() != null) initView();
            }
        }, requireContext());
    }

    private void initView() {
        // A badge value of 1 shows the mark and builds the title through Utils.marginSpanString
        // with a 35dp margin.
        if (sku.getBadge() == 1) {
            mark.setVisibility(View.VISIBLE);
            title.setText(Utils.marginSpanString(sku.getTitle(), Utils.dp2px(35f)));
        } else {
            mark.setVisibility(View.GONE);
            title.setText(sku.getTitle());
        }

        GlideApp.with(this).load(sku.getImages() + "?x-oss-process=image/resize,m_lfit,h_167,w_165").into(banner);
        buyCount.setText(String.format(getString(R.string.buy_count), sku.getProductUnit()));

        newestPrice = sku.getPrice();
        updatePrice();

        ArrayList<TieredResult> priceList = sku.getTieredList();
        // Without tiers, the tier list and its divider are both hidden, and the quantity listener
        // leaves the base price in place.
        if (priceList == null || priceList.isEmpty()) {
            priceTiered.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            priceTiered.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            priceAdapter.setUnit(sku.getPriceUnit(), sku.getProductUnit());
            priceAdapter.setNewData(priceList);
        }

        // The limit comes from the sku's purchase value and the remain from its stock. The
        // listener keeps the hint text, the sku quantity and the price in step with the amount.
        addSub.setLimit(sku.getPurchase()).setRemain(sku.getActualStocks()).setOnAmountChangeListener(new AddSub.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // When the purchase value is above 1, the hint shows it as a purchase limit.
                // Otherwise it shows an estimated weight of sku weight times amount, using the
                // fixed text when product type is 1.
                if (sku.getPurchase() > 1) {
                    purchase.setText(String.format(getString(R.string.purchase_limit_count), sku.getPurchase(), sku.getProductUnit()));
                } else {
                    purchase.setText(String.format(getString(sku.getProductType() == 1 ? R.string.purchase_weight_guess_fixed : R.string.purchase_weight_guess), Utils.numberFormatMulti(sku.getWeight(), amount), sku.getPriceUnit()));
                }
                // The quantity is stored on the sku itself, which is the object later passed to
                // PreOrderActivity.
                sku.setQuantity(amount);
                if (priceList != null && !priceList.isEmpty()) {
                    TieredResult startItem = priceList.get(0);
                    TieredResult endItem = priceList.get(priceList.size() - 1);
                    // An amount below the first start takes the first price. An amount reaching
                    // the last tier's end, or its start when that end is 0 (open-ended), takes the
                    // last price. Otherwise the first tier whose inclusive start-end range holds
                    // the amount wins, and the price is kept if none does. With tiers 1-9 at 10,
                    // 10-49 at 9 and 50-0 at 8, amount 30 gives 9 and amount 60 gives 8.
                    if (amount < startItem.getStart()) {
                        newestPrice = startItem.getPrice();
                    } else if ((endItem.getEnd() != 0 || amount < endItem.getStart()) && (endItem.getEnd() == 0 || amount < endItem.getEnd())) {
                        for (TieredResult item : priceList) {
                            if (amount >= item.getStart() && amount <= item.getEnd()) {
                                newestPrice = item.getPrice();
                                break;
                            }
                        }
                    } else {
                        newestPrice = endItem.getPrice();
                    }
                    updatePrice();
                }
            }
        }).setCount(1);

        // In buy mode the button starts unchecked. It is checked only when stock is above 0 and
        // the group-buy status is not 1, 3 or 4; each of those statuses shows its own text. In
        // cart mode the button is always checked, and onClick tests this state before acting.
        if (openBuy) {
            sure.setChecked(false);
            if (sku.getActualStocks() <= 0) {
                sure.setText(R.string.remain_not_enough);
            } else {
                if (sku.getGroupBuyStatus() == 1) {
                    sure.setText(R.string.group_buy_wait);
                } else if (sku.getGroupBuyStatus() == 3) {
                    sure.setText(R.string.group_buy_end);
                } else if (sku.getGroupBuyStatus() == 4) {
                    sure.setText(R.string.group_buy_end_max);
                } else {
                    sure.setChecked(true);
                    sure.setText(R.string.sure);
                }
            }
        } else {
            sure.setChecked(true);
            sure.setText(String.format(getString(R.string.add_cart), Utils.getCartName(requireContext())));
        }
    }

    private void updatePrice() {
        // The hint comes from an HTML string resource chosen by product type, and its total is
        // newestPrice times the sku weight.
        price.setText(new SpannableBuilder().price(newestPrice, sku.getPriceUnit()));
        priceHint.setText(Html.fromHtml(String.format(getString(sku.getProductType() == 1 ? R.string.fixed_hint : R.string.none_fixed_hint),
                sku.getProductTypeView(),
                sku.getProductUnit(), sku.getWeight(), sku.getPriceUnit(), Utils.numberFormatMulti(newestPrice, sku.getWeight()), sku.getProductUnit())));
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Reports the selected sku on every dismissal, including the one after a confirm. Nothing
        // is sent when the sheet opened without skus.
        if (callback != null && sku != null) {
            callback.onChange(sku.getId(), sku.getWarehouseId());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        // The click is ignored when there is no sku list, when the button is unchecked, or when
        // Utils.isFastClick reports a repeated tap.
        if (entity == null) return;
        if (!sure.isChecked()) return;
        if (Utils.isFastClick()) return;
        // The purchase continues in the onSuccess of Utils.needLogin. Its onError only closes the
        // sheet.
        Utils.needLogin(requireContext(), openBuy ? "【购买】确认购买" : "【购买】加入进货单", new OnLoginCallback() {
            @Override
            public void onSuccess() {
                if (openBuy) {
                    // Here the purchase value acts as a minimum order. With a purchase of 3 and a
                    // count of 2, a toast is shown, the sheet stays open and no event is tracked.
                    if (sku.getPurchase() > addSub.getCount()) {
                        Utils.showToast("此商品最少采购" + sku.getPurchase() + sku.getProductUnit());
                        return;
                    }
                    dismissSheet();
                    ArrayList<Sku> list = new ArrayList<>();
                    list.add(sku);
                    // The new screen receives "boolean" false, the sku's address id from the route
                    // data, a one-item list holding the sku with its quantity, and the entry
                    // class.
                    startActivity(new Intent(getContext(), PreOrderActivity.class).putExtra("boolean", false).putExtra("id", sku.getAddressId()).putExtra("data", list).putExtra("pre_class", fromClass));
                } else {
                    // Cart mode sends one sku with its warehouse, count, supplier and route city
                    // as JSON. The sheet closes on both success and failure, with a toast either
                    // way, and success also broadcasts add_cart_success.
                    ArrayList<UniversalRequestBody.Sku> skuList = new ArrayList<>();
                    skuList.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), addSub.getCount(), sku.getSupplierId(), sku.getRouteCityId()));
                    ApiHelper.request(Api.addCart(new Gson().toJson(skuList)), new ApiCallBack<HttpResponse<String>>() {
                        @Override
                        public void onSuccess(HttpResponse<String> response) {
                            super.onSuccess(response);
                            Utils.showToast(R.string.add_cart_success);
                            LocalBroadcastUtil.sendBroadcast("android.intent.action.add_cart_success");
                            dismissSheet();
                        }

                        @Override
                        public void onFailure(Throwable e, String error) {
                            super.onFailure(e, error);
                            Utils.showToast(error);
                            dismissSheet();
                        }
                    }, getContext());
                }
                // The event is tracked right after the activity start or the cart request is sent,
                // without waiting for the cart response.
                track(openBuy ? "【购买】确认购买" : "【购买】加入进货单");
            }

            @Override
            public void onError() {
                dismissSheet();
            }
        });
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "android.intent.action.group_buy_remind":
                    // Only reminders whose data extra equals the skuId argument apply. The button
                    // then follows the sku's stored group-buy status: checked for 2, closed for 3,
                    // and unchanged for any other status.
                    if (TextUtils.equals(intent.getStringExtra("data"), skuId) && sku != null) {
                        if (sku.getGroupBuyStatus() == 2) {
                            sure.setChecked(true);
                            sure.setText(R.string.sure);
                        } else if (sku.getGroupBuyStatus() == 3) {
                            sure.setChecked(false);
                            sure.setText(R.string.group_buy_end);
                        }
                    }
                    break;
            }
        }
    };

    private void dismissSheet() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The behavior is hidden first and then dismissed with state loss allowed, so this can run
        // from network callbacks after the host's state was saved.
        dismissAllowingStateLoss();
    }

    private void track(String event) {
        // Sends the event with the entry class and the sku's title, category, warehouse name and
        // base price rather than newestPrice. The sku must already be set.
        ZhugeUtil.event(event, "商详入口",
                fromClass,
                "商品名称【型/工】", sku.getTitle(),
                "商品分类", sku.getCategory(),
                "商品所在仓", sku.getWarehouseName(),
                "商品金额", sku.getPrice());
    }

}
