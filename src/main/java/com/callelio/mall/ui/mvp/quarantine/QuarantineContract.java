/*
 * Pairs the one list request the presenter makes with the two view callbacks that receive either
 * the page of results or a failure message.
 */
package com.callelio.mall.ui.mvp.quarantine;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.QuarantineList;

public interface QuarantineContract {

    interface Presenter {
        void getList(int pageNum, int pageSize);
    }

    interface View extends BaseView {
        void error(String msg);
        void success(QuarantineList result);
    }
}
