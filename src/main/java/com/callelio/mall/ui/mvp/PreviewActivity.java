/*
 * Shows a swipeable preview of images passed in the intent's "data" extra, a serializable list of
 * SkuImg or Img objects, starting at the "position" extra. Dot indicators below the pager follow
 * the current page. initView turns the list into URLs for PreviewAdapter and registers a page
 * callback that selects the matching dot. It then calls initDot, which builds the dots and jumps
 * to the start page. onDestroy clears the static ProgressInterceptor.listenerMap.
 */
package com.callelio.mall.ui.mvp;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.glide.progress.ProgressInterceptor;
import com.callelio.mall.http.entity.Img;
import com.callelio.mall.http.entity.SkuImg;
import com.callelio.mall.ui.adapter.PreviewAdapter;

import java.util.ArrayList;

public class PreviewActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.dot)
    LinearLayout dot;

    private AppCompatImageView[] dots;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.preview);
        if (getIntent() == null) return;
        int position = getIntent().getIntExtra("position", 0);
        // Entries that are neither SkuImg nor Img are skipped, so urls can be shorter than data.
        ArrayList<Object> data = (ArrayList) getIntent().getSerializableExtra("data");
        if (data != null && !data.isEmpty()) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                Object obj = data.get(i);
                if (obj instanceof SkuImg) {
                    SkuImg img = (SkuImg) obj;
                    urls.add(img.getUrl());
                } else if (obj instanceof Img) {
                    Img img = (Img) obj;
                    urls.add(img.getImageUrl());
                }
            }
            PreviewAdapter adapter = new PreviewAdapter(urls);
            vp.setAdapter(adapter);
            // onPageSelected reads the dots array that initDot assigns just below; the
            // setCurrentItem call inside initDot runs only after the array is filled.
            vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < dots.length; i++) {
                        dots[i].setSelected(i == position);
                    }
                }
            });
            initDot(urls.size(), position);
        }
    }


    /**
     * Builds one dot per image only when there are two or more. With one or zero images dots
     * becomes an empty array, so the page callback's loop does nothing. Example: len 3 and
     * position 2 give three dots, with the third selected, and the pager jumps to page 2 without
     * animation.
     */
    private void initDot(int len, int position) {
        dot.removeAllViews();
        if (len > 1) {
            dots = new AppCompatImageView[len];
            for (int i = 0; i < len; i++) {
                AppCompatImageView image = new AppCompatImageView(this);
                image.setImageResource(R.drawable.drawable_select_dot);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixel values, 10px on each side.
                params.setMargins(10, 0, 10, 0);
                image.setLayoutParams(params);
                dot.addView(image);
                dots[i] = image;
            }
            dots[position].setSelected(true);
            vp.setCurrentItem(position, false);
        } else {
            dots = new AppCompatImageView[0];
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the shared static listener map when this screen is destroyed.
        ProgressInterceptor.listenerMap = null;
        super.onDestroy();
    }
}
