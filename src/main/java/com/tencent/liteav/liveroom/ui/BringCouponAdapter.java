/*
 * Binds coupon rows for a live room list, where source selects between the anchor side, which
 * sends coupons, and the audience side, which claims them. Each bind fills the description, name
 * and date, and styles the name character by character. It picks the action label and background
 * from source, the coupon's grant or receive flag, and its type. Tapping the action passes the
 * coupon id, row position and this adapter to the LiveOperateCallback, which can then change the
 * row through the base adapter's methods.
 */
package com.tencent.liteav.liveroom.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.liveroom.R;
import com.tencent.liteav.liveroom.ui.callback.LiveOperateCallback;
import com.tencent.liteav.liveroom.user.SkuCouponModel;

/**
 * 优惠券列表适配器
 */
public class BringCouponAdapter extends BaseRecyclerAdapter<BringCouponAdapter.ViewHolder, SkuCouponModel.Coupon> {
    private LiveOperateCallback callback;
    private String              source;//观众端，audience，直播间页面领取，anchor，主播端页面发送

    public BringCouponAdapter(String source) {
        this.source = source;
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public BringCouponAdapter setOnOperateCallback(LiveOperateCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trtcliveroom_bring_list_item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first row gets the dp_11 top margin. Setting dp_0 on every other row matters
        // because recycled holders keep the margin from an earlier bind.
        params.topMargin = holder.itemView.getResources().getDimensionPixelOffset(position == 0 ? R.dimen.dp_11 : R.dimen.dp_0);
        holder.itemView.setLayoutParams(params);

        SkuCouponModel.Coupon coupon = data.get(position);

        holder.describe.setText(coupon.getCouponDescribe());

        if (!TextUtils.isEmpty(coupon.getCouponName())) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Each character becomes its own span: digits at 28 dip and other characters at 16
            // dip, all orange for coupon type 1 and blue otherwise. In a name like 10元, the 1 and
            // 0 come out larger than 元.
            char[] chars = coupon.getCouponName().toCharArray();
            for (char ch : chars) {
                builder.append(append(ch + "", holder.name.getContext().getResources().getColor(coupon.getCouponType() == 1 ? R.color.orangeDeep : R.color.blueDark), Character.isDigit(ch) ? 28 : 16));
            }
            holder.name.setText(builder);
        } else {
            holder.name.setText(coupon.getCouponName());
        }

        holder.date.setText(coupon.getCouponTimeView());


        // Anchor rows read cancel-send when the coupon is already granted and send otherwise;
        // every other source reads already-claimed or claim, depending on isReceive.
        holder.get.setText(TextUtils.equals("anchor", source) ? coupon.isGrant() ? R.string.live_coupon_send_cancel : R.string.live_coupon_send : coupon.isReceive() ? R.string.live_coupon_get_already : R.string.live_coupon_get);
        // Gray when the action is already done (audience and received, or anchor and granted);
        // otherwise red gradient for type 1 and blue for other types. A source that is neither
        // anchor nor audience always gets a colored background.
        holder.get.setBackgroundResource(TextUtils.equals("audience", source) && coupon.isReceive() || TextUtils.equals("anchor", source) && coupon.isGrant() ? R.drawable.shape_solid_gray_right_top_bottom_corner_5 : coupon.getCouponType() == 1 ? R.drawable.shape_gradient_red_right_top_bottom_corner_5 : R.drawable.shape_gradient_blue_right_top_bottom_corner_5);
        // Set again on every bind so the lambda holds the coupon and position of the current bind.
        holder.get.setOnClickListener(v -> {
            if (callback != null) {
                callback.result(coupon.getCouponId(), position, this);
            }
        });
    }

    /**
     * Covers the whole text with one size span and one color span; onBindViewHolder appends one
     * such piece per character.
     */
    public SpannableString append(CharSequence text, int color, int fontSize) {
        SpannableString ss = new SpannableString(text);
        // With true, AbsoluteSizeSpan reads fontSize as dip.
        ss.setSpan(new AbsoluteSizeSpan(fontSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView describe;
        private TextView name;
        private TextView date;
        private TextView get;

        public ViewHolder(View view) {
            super(view);
            describe = view.findViewById(R.id.describe);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            get = view.findViewById(R.id.get);
        }
    }
}
