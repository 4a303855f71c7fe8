package com.callelio.mall.ui.mvp.profile;

import com.callelio.mall.base.BaseView;

/**
 * Pairs the shop-profile presenter with its view: the presenter's update sends the three values,
 * and the outcome comes back through the view's success() or error(message).
 */
public interface ProfileUpdateContract {
    interface Presenter {
        /**
         * 更新 [operateType], [shopName] 以及 [shopAddress]
         */
        void update(int operateType, String shopName, String shopAddress);
    }

    interface View extends BaseView {
        void success();

        void error(String message);
    }
}
