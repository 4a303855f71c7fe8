/*
 * Pairs a coupon list request, keyed by coupon type, with view callbacks for a loaded list or an
 * error message.
 */
package com.callelio.mall.ui.mvp.coupon;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.CouponResult;

import java.util.ArrayList;

public interface CouponContract {
    interface Presenter {
        void getList(int type);
    }

    interface View extends BaseView {
        void success(ArrayList<CouponResult> data);

        void error(String msg);
    }
}
