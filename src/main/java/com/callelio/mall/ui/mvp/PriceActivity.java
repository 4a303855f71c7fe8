/*
 * Displays price information from two HTML string resources on a screen with no custom action bar
 * and a transparent, dark-mode status bar; its back view closes the activity.
 */
package com.callelio.mall.ui.mvp;

import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.utils.StatusBarUtil;

public class PriceActivity extends BaseActivity {

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.price)
    AppCompatTextView price;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.darkMode(this);

        // Html.fromHtml renders the markup inside the string resources as styled text.
        title.setText(Html.fromHtml(getString(R.string.price_info)));
        price.setText(Html.fromHtml(getString(R.string.price_2)));
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }


}
