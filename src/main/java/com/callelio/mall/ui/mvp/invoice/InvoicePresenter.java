/*
 * Fetches one page of invoices for InvoiceFragment, the two list kinds differing only in the Api
 * call used. Both pass the response data to success and the error message to error, where the
 * fragment updates its list and paging.
 */
package com.callelio.mall.ui.mvp.invoice;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.InvoiceList;

public class InvoicePresenter extends BasePresenter<InvoiceContract.View> implements InvoiceContract.Presenter {

    @Override
    public void getInvoiceList(int page, int size) {
        // page and size go straight into the request; the fragment supplies page from its current
        // counter and size 10.
        ApiHelper.request(Api.invoiceList(page, size),
                new ApiCallBack<HttpResponse<InvoiceList>>() {
                    @Override
                    public void onSuccess(HttpResponse<InvoiceList> response) {
                        super.onSuccess(response);
                        getView().success(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        super.onFailure(e, errorMsg);
                        getView().error(errorMsg);
                    }
                }, getContext());
    }

    @Override
    public void getWaitInvoiceList(int page, int size) {
        ApiHelper.request(Api.waitInvoiceList(page, size),
                new ApiCallBack<HttpResponse<InvoiceList>>() {
                    @Override
                    public void onSuccess(HttpResponse<InvoiceList> response) {
                        super.onSuccess(response);
                        getView().success(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        super.onFailure(e, errorMsg);
                        getView().error(errorMsg);
                    }
                }, getContext());
    }

    /**
     * Nothing loads on start; the fragment triggers its first request itself through autoRefresh.
     */
    @Override
    public void start() {
    }
}
