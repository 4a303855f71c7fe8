/*
 * Pairs the invoice list screen with its presenter: the presenter fetches a page of invoices, and
 * the view receives the result or the error message.
 */
package com.callelio.mall.ui.mvp.invoice;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.InvoiceList;

public interface InvoiceContract {

    interface View extends BaseView {

        void success(InvoiceList result);

        void error(String errorMsg);
    }

    interface Presenter {

        void getInvoiceList(int page, int size);

        void getWaitInvoiceList(int page, int size);
    }
}
