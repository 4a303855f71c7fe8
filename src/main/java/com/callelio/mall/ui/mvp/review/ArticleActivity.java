/*
 * Shows one review article: the ReviewInfo passed in the launching Intent under "data" supplies
 * the title and cover image, then a detail request fills the embedded WebViewFragment and the
 * timestamp. A successful detail load sends the local refresh_review_count broadcast that
 * ReviewFragment listens for. A listener on the app bar fades the toolbar from transparent to
 * white as the header scrolls away, and remembers the last offset so repeated callbacks do
 * nothing.
 */
package com.callelio.mall.ui.mvp.review;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ReviewInfo;
import com.callelio.mall.ui.mvp.WebViewFragment;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.iv)
    AppCompatImageView iv;

    @BindView(R.id.appBar)
    AppBarLayout bar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.back)
    AppCompatImageView back;

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.tv)
    AppCompatTextView articleTitle;

    @BindView(R.id.timestamp)
    AppCompatTextView timestamp;

    /**
     * Last app-bar offset handled by the listener. It starts at -1 so that a first callback at
     * offset 0 is not taken for a repeat.
     */
    private int lastOffset = -1;

    private WebViewFragment fragment;

    private ReviewInfo data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The caller must put a ReviewInfo under "data". It is used here, in getData and in the
        // bar listener with no null check.
        data = (ReviewInfo) getIntent().getSerializableExtra("data");
        articleTitle.setText(data.getTitle());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
        // The cover is sized to 4:3 of the screen width, so 1080 px wide gives 810 px high.
        // Multiplying before dividing keeps the integer result exact.
        params.height = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        iv.setLayoutParams(params);
        Glide.with(this).load(data.getCoverImage()).centerCrop().into(iv);
        // The fragment is declared in the layout and shows empty content until the detail response
        // supplies the HTML body.
        fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null) {
            fragment.loadEmptyData();
        }
        initBar();
        getData();
    }

    private void getData() {
        requestApi(Api.reviewDetail(data.getId(), data.getCategory()), new ApiCallBack<HttpResponse<ReviewInfo>>() {
            @Override
            public void onSuccess(HttpResponse<ReviewInfo> response) {
                super.onSuccess(response);
                // Sent before the body is shown, so the list screen counts the read as soon as the
                // detail arrives.
                LocalBroadcastUtil.sendBroadcast("android.intent.action.refresh_review_count");
                fragment.loadData(response.getData().getDetails());
                timestamp.setText(response.getData().getCreatedAt());
            }

            @Override
            public void onFailure(Throwable tr, String message) {
                super.onFailure(tr, message);
                Utils.showToast(message);
            }
        });
    }

    private void initBar() {
        // The fade completes over this distance: the 60dp toolbar plus the status bar padding
        // added in initView.
        int barHeight = Utils.dp2px(60.0F) + StatusBarUtil.getStatusBarHeight(this);
        // 添加滚动监听，处理Bar
        bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            if (lastOffset == offset) {
                return;
            }
            lastOffset = offset;
            // Multiplying before dividing keeps precision. For example, barHeight 240 and offset
            // -120 give 30600 / 240 = 127, a half-white bar and a back icon in gray 128.
            int scaled = Math.abs(offset) * 255;
            int alpha = scaled / barHeight;
            // Once the header has scrolled at least barHeight, the bar is opaque and shows the
            // article title. Otherwise the title is cleared, so it only appears over a solid bar.
            if (alpha >= 255) {
                // 全白
                toolbar.setBackgroundColor(Color.WHITE);
                back.setColorFilter(Color.BLACK);
                title.setText(data.getTitle());
            } else {
                // 全透明；渐变
                int argb = Color.argb(alpha, 255, 255, 255);
                // The icon tint darkens as the bar whitens, from white at alpha 0 to near black,
                // so it stays visible over both the cover and the white bar.
                int gray = 255 - alpha;
                int argb2 = Color.argb(255, gray, gray, gray);
                toolbar.setBackgroundColor(argb);
                back.setColorFilter(argb2);
                title.setText(null);
            }
        });
    }

    @OnClick(R.id.back)
    void close() {
        finish();
    }
}
