/*
 * Shows a page whose body text comes from an HTML-formatted string resource; its apply button runs
 * a user-info step through UnicornUtil and then opens the customer service screen.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.utils.unicorn.UnicornUtil;

public class AccountLogoffActivity extends BaseActivity {

  @BindView(R.id.info)
  AppCompatTextView info;

  @Override
  protected void initView() {
    setBarTitle(R.string.account_logoff);
    // Html.fromHtml parses the resource, so its markup shows as styled text instead of raw tags.
    info.setText(Html.fromHtml(getString(R.string.account_logoff_info)));
  }

  @OnClick(R.id.apply)
  public void agree() {
    // startActivity sits inside the callback, so the customer service screen opens only when
    // setUserInfo calls that callback back.
    UnicornUtil.getInstance().setUserInfo(() -> startActivity(new Intent(this, CustomerServiceActivity.class)));
  }

  @Override
  protected int getCustomActionBarId() {
    return R.layout.action_bar_default;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_account_logoff;
  }
}
