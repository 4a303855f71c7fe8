/*
 * Shows a swipeable series of guide images with a row of dot indicators, then leads into
 * MainActivity. initView builds the image list, creates one dot per image, and then sets the
 * adapter and registers callback. callback keeps the selected dot in step with the page. On the
 * last page it also gives the start view its click handler. onDestroy unregisters the same
 * callback.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.ui.adapter.GuideAdapter;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.dot)
    LinearLayout dot;

    @BindView(R.id.start)
    FrameLayout start;

    private AppCompatImageView[] dots;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.darkMode(this);

        ArrayList<Integer> datas = new ArrayList<>();
        datas.add(R.mipmap.guide);
        datas.add(R.mipmap.guide1);
        // Two images are always present and non-dummy builds add two more, so the list holds 2 or
        // 4 entries and dots[0] always exists.
        if (!Utils.isDummyProgram()) {
            datas.add(R.mipmap.guide2);
            datas.add(R.mipmap.guide3);
        }

        initIndicator(datas);

        viewPager.setAdapter(new GuideAdapter(datas));
        viewPager.registerOnPageChangeCallback(callback);
    }

    private void initIndicator(ArrayList<Integer> datas) {
        // The dots array is sized from the same list the adapter receives, so dot indices line up
        // with page positions.
        dots = new AppCompatImageView[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            AppCompatImageView dotView = new AppCompatImageView(this);
            dotView.setImageResource(R.drawable.drawable_select_dot_3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 2 px on each side of every dot.
            params.setMargins(2, 0, 2, 0);
            dotView.setLayoutParams(params);
            dot.addView(dotView);
            dots[i] = dotView;
        }
        // Marks the first page before any page callback arrives.
        dots[0].setSelected(true);
    }

    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // With 4 pages at position 2, dots 0, 1 and 3 are cleared and dot 2 is selected.
            for (int i = 0; i < dots.length; i++) {
                dots[i].setSelected(i == position);
                dots[i].requestLayout();
            }
            // With 4 pages this fires at position 3. The start view gets no handler from this
            // class before then, and each later visit to that page sets the same handler again.
            if (position == dots.length - 1) {
                start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the main screen and finishes the guide, so back does not return
                        // here.
                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super so the pager drops its reference to callback.
        viewPager.unregisterOnPageChangeCallback(callback);
        super.onDestroy();
    }
}
