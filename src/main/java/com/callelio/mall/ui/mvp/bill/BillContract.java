/*
 * Links the order-detail view and presenter: billDetail fetches one order, and the view receives
 * either the order or an error message.
 */
package com.callelio.mall.ui.mvp.bill;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.OrderInfo;

public interface BillContract {
    interface View extends BaseView {
        void success(OrderInfo data);

        void error(String msg);
    }

    interface Presenter {
        void billDetail(String no);
    }
}
