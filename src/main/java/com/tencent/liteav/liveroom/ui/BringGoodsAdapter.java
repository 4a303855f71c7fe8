/*
 * Binds product (sku) rows for a live room list, showing the image, warehouse, title, price and an
 * action button whose label depends on whether source is anchor. Tapping the button or anywhere on
 * the row sends the sku id, position and this adapter to the LiveOperateCallback. Rows whose sku
 * is being explained show a playing indicator and start it; other rows hide and stop it.
 */
package com.tencent.liteav.liveroom.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.liveroom.R;
import com.tencent.liteav.liveroom.ui.callback.LiveOperateCallback;
import com.tencent.liteav.liveroom.ui.common.utils.TCUtils;
import com.tencent.liteav.liveroom.ui.widget.LivePlayingView;
import com.tencent.liteav.liveroom.user.SkuCouponModel;

/**
 * 商品列表适配器
 */
public class BringGoodsAdapter extends BaseRecyclerAdapter<BringGoodsAdapter.ViewHolder, SkuCouponModel.Sku> {
    private LiveOperateCallback callback;
    private String              source;

    public BringGoodsAdapter(String source) {
        this.source = source;
    }

    public BringGoodsAdapter setOnOperateCallback(LiveOperateCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trtcliveroom_bring_list_item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SkuCouponModel.Sku sku = data.get(position);

        // Skips image loading once the hosting activity is finishing; the view's context must be
        // an Activity, or the cast throws ClassCastException.
        if (!((Activity) holder.iv.getContext()).isFinishing()) {
            // Appends a resize query that asks for the image scaled to fit within 120 by 120.
            TCUtils.showPicWithUrl(holder.iv.getContext(), holder.iv, sku.getImages() + "?x-oss-process=image/resize,m_lfit,h_120,w_120", R.drawable.shape_solid_gray_corner_5);
        }
        holder.wareroom.setText(String.format("发货仓：%s", sku.getWareroomName()));
        holder.name.setText(sku.getTitle());
        // Builds ¥, price, slash and unit; for example, price 12.5 and unit kg give ¥12.5/kg.
        holder.price.setText("¥" + sku.getPrice() + "/" + sku.getPriceUnit());
        // Anchor rows read 讲解 (explain); any other source reads 抢购 (snap up).
        holder.operate.setText(TextUtils.equals("anchor", source) ? "讲解" : "抢购");
        holder.operate.setOnClickListener(v -> {
            if (callback != null) {
                callback.result(sku.getId(), position, this);
            }
        });
        // Row clicks are forwarded to the button so both reach the same callback. This replaces
        // any click listener that super.onBindViewHolder set on itemView.
        holder.itemView.setOnClickListener(v -> holder.operate.performClick());
        // Both branches are needed because holders are recycled: the else branch stops a holder
        // reused from an explained item so it does not keep playing while hidden.
        if (sku.isExplain()) {
            holder.playLayout.setVisibility(View.VISIBLE);
            holder.playingView.start();
        } else {
            holder.playLayout.setVisibility(View.GONE);
            holder.playingView.stop();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView          iv;
        private TextView           name;
        private TextView           wareroom;
        private TextView           price;
        private TextView           operate;
        private View               playLayout;
        private LivePlayingView    playingView;

        public ViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            name = view.findViewById(R.id.name);
            wareroom = view.findViewById(R.id.wareroom);
            price = view.findViewById(R.id.price);
            operate = view.findViewById(R.id.operate);
            playLayout = view.findViewById(R.id.playLayout);
            playingView = view.findViewById(R.id.livePlaying);
        }
    }
}
