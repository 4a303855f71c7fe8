/*
 * Shows an oversold notice from a serializable "data" extra, with a coupon list and a scroll area
 * capped in height after layout. Both the close icon and the sure button run close, which drops
 * the anim image with a bounce; when that ends it either opens MainActivity with WalletActivity on
 * top and broadcasts the mine tab, or opens BillActivity for the "id" extra and finishes. The
 * animator is kept in a field so taps during playback are ignored and onDestroy can cancel it.
 */
package com.callelio.mall.ui.mvp.bill;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.entity.OverSoldResult;
import com.callelio.mall.ui.adapter.CouponGetAdapter;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.wallet.WalletActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.ZhugeUtil;

public class OverSoldActivity extends BaseActivity implements View.OnClickListener
        , ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.overSold)
    AppCompatTextView overSold;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.animView)
    View animView;
    @BindView(R.id.anim)
    AppCompatImageView anim;

    private OverSoldResult data;
    /**
     * Null until the first close; afterwards used to detect a running animation.
     */
    private ObjectAnimator translationY;
    /**
     * Forwarded to BillActivity when the animation ends with a status other than 10.
     */
    private String id;

    @Override
    protected void initView() {
        AppCompatImageView close = getCustomActionBar().findViewById(R.id.back);
        close.setImageResource(R.drawable.vector_close);
        close.setOnClickListener(this);
        if (getIntent() == null) {
            return;
        }
        id = getIntent().getStringExtra("id");
        data = (OverSoldResult) getIntent().getSerializableExtra("data");
        if (data == null) {
            return;
        }
        overSold.setText(String.format(getString(R.string.over_sold_hint), data.getContent()));
        // Registered only when data is present and never removed, so it runs on every layout pass.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        recyclerView.setAdapter(new CouponGetAdapter(data.getCoupon()));
    }

    @OnClick(R.id.sure)
    protected void close() {
        // Ignores taps while the drop is playing; once it has ended, a new tap starts another
        // drop.
        if (translationY != null && translationY.isRunning()) {
            return;
        }
        animView.setVisibility(View.VISIBLE);
        // Moves the image down from 0 to dp_200 over 1500 ms with a bounce.
        translationY = ObjectAnimator.ofFloat(anim
                , "translationY"
                , 0
                , getResources().getDimension(R.dimen.dp_200));
        translationY.setInterpolator(new BounceInterpolator());
        translationY.setDuration(1500);
        translationY.start();
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Status 10 leads to the wallet screen over MainActivity and does not call finish,
                // unlike the other branch.
                if (data != null && data.getStatus() == 10) {
                    startActivities(new Intent[]{
                            new Intent(OverSoldActivity.this, MainActivity.class),
                            new Intent(OverSoldActivity.this, WalletActivity.class)
                    });
                    LocalBroadcastUtil.sendBroadcast(
                            new Intent("android.intent.action.home_page")
                                    .putExtra("data", MainActivity.TAB_MINE));
                } else {
                    // Also taken when data is null, opening BillActivity with the stored id.
                    startActivity(new Intent(OverSoldActivity.this, BillActivity.class)
                            .putExtra("id", id));
                    finish();
                }
                ZhugeUtil.event("购买成功-超卖提示-关闭");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (translationY != null) {
            // Listeners are removed before cancel because cancelling an ObjectAnimator also fires
            // onAnimationEnd, which would otherwise start new screens from a destroyed activity.
            translationY.removeAllListeners();
            translationY.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        close();
    }

    @Override
    public void onGlobalLayout() {
        // Example: if dp_250 is 750 px and the scroll view measures 900 px, its height is set to
        // 750; on the next pass it equals max and is left alone.
        int max = (int) getResources().getDimension(R.dimen.dp_250);
        if (scrollView.getHeight() > max) {
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = max;
            scrollView.requestLayout();
        }
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_over_sold;
    }
}
