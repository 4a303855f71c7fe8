/*
 * Pairs a presenter that loads one page of transfers by page number and size with a view that
 * receives either that page or an error message.
 */
package com.callelio.mall.ui.mvp.transfer;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.TransferList;

public interface TransferContract {
    interface View extends BaseView{
        void error(String msg);
        void success(TransferList transferList);
    }

    interface Presenter{
        void getData(int current,int pageSize);
    }
}
