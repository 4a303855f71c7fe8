/*
 * Shows the customer-service chat screen from the Unicorn SDK. initView builds a consult source
 * from the intent's optional Sku and source text, attaches session options with this activity as
 * lifecycle listener, and puts the SDK's chat fragment in the container. Back presses go to that
 * fragment first, and leaving the session asks for confirmation before closing.
 */
package com.callelio.mall.ui.mvp;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.base.Constant;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleListener;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

// 七鱼聊天界面
public class CustomerServiceActivity extends BaseActivity implements SessionLifeCycleListener {

    /**
     * The SDK's chat fragment; when creation returns null, initView shows an error toast and
     * finishes the activity.
     */
    private ServiceMessageFragment fragment;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_service;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_message;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.customer_service);
        // 获取传入参数
        final Sku sku = (Sku) getIntent().getSerializableExtra("data");
        final String source = getIntent().getStringExtra("text");

        /*
         * 设置访客来源，标识访客是从哪个页面发起咨询的，用于客服了解用户是从什么页面进入。 三个参数分别为：
         * 来源页面的url，来源页面标题，来源页面额外信息。
         */
        final ConsultSource consult = new ConsultSource(Constant.SERVER_ADDRESS, source, "productDetail");

        // A product card is attached only when the sku has both a title and a price; the
        // description may still be empty. Without a card, the consult carries only the source
        // info.
        if (sku != null && !TextUtils.isEmpty(sku.getTitle()) && !TextUtils.isEmpty(sku.getPrice())) {
            final ProductDetail detail = new ProductDetail.Builder()
                    // 商品标题
                    .setTitle(sku.getTitle())
                    // 商品价格
                    .setNote(sku.getPrice())
                    // 商品描述
                    .setDesc(sku.getDescription())
                    .setPicture(sku.getImages() + "?x-oss-process=image/resize,m_lfit,h_167,w_165")
                    .build();
            consult.productDetail = detail;
        }

        final SessionLifeCycleOptions lifeCycleOptions = new SessionLifeCycleOptions();
        // Lets the user close the session and leave the queue. The leave event reaches
        // onLeaveSession on this activity.
        lifeCycleOptions.setSessionLifeCycleListener(this)
                .setCanCloseSession(true)
                .setCanQuitQueue(true)
                .setQuitQueuePrompt(getString(R.string.service_quit_queue));
        consult.sessionLifeCycleOptions = lifeCycleOptions;

        fragment = Unicorn.newServiceFragment(getString(R.string.customer_service), consult, null);
        if (fragment == null) {
            Utils.showToast(R.string.service_init_error);
            finish();
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        // If the commit throws, the error is only printed and the method goes on to wire the
        // action bar.
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = getCustomActionBar();
        view.findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // Each tap adds a new DialogConsult under the tag "dial".
        view.findViewById(R.id.menu).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(new DialogConsult(), "dial")
                .commitAllowingStateLoss());
    }

    @Override
    public void onBackPressed() {
        // 通知商城消息红点刷新
        LocalBroadcastUtil.sendBroadcast("android.intent.action.badge_mine");
        // The badge broadcast goes out on every back press, even one the fragment consumes. The
        // activity closes only when the fragment reports it did not handle the press.
        if (fragment != null && !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeaveSession() {
        // On confirm, the fragment's onDestroy is called directly before finishing. Cancel keeps
        // the chat open.
        new AlertDialog.Builder(this)
                .setMessage(R.string.service_quit_consult)
                .setPositiveButton(R.string.sure, (dialog, i) -> {
                    if (fragment != null) {
                        fragment.onDestroy();
                    }
                    finish();
                })
                .setNegativeButton(R.string.cancel, (dialog, i) -> dialog.cancel())
                .create()
                .show();
    }
}
