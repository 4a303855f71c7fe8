/*
 * Hosts the cart screen with an immersive status bar and gives the cart fragment found in its
 * layout this activity's finish as its back-click action.
 */
package com.callelio.mall.ui.mvp.cart;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.utils.StatusBarUtil;

public class CartActivity extends BaseActivity {

    @Override
    protected void initView() {
        StatusBarUtil.immersive(this);
        // This is null when the layout holds no fragment under this id, and the check then skips
        // the back wiring.
        CartFragment fragment = (CartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null) {
            fragment.setBackVisibleAndClick(0, this::finish);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }
}
