/*
 * Collects the invoice fields typed into eight boxes into an InvoiceInfo, stops if any required
 * one is empty, then posts it together with the transfer voucher id of the InvoiceResult passed in
 * the "data" extra.
 */
package com.callelio.mall.ui.mvp.invoice;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.InvoiceInfo;
import com.callelio.mall.http.entity.InvoiceResult;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

/**
 * Applies for the invoice of the InvoiceResult in the "data" extra to be made out and mailed:
 * title, tax id, mailing address and contact are required, e-mail and bank details optional.
 * Closes with RESULT_OK once the server accepted it.
 */
public class InvoicingActivity extends BaseActivity {

    @BindView(R.id.invoiceTitle)
    AppCompatEditText invoiceTitle;
    @BindView(R.id.taxId)
    AppCompatEditText taxId;
    @BindView(R.id.bank)
    AppCompatEditText bank;
    @BindView(R.id.bankAccount)
    AppCompatEditText bankAccount;
    @BindView(R.id.addrUser)
    AppCompatEditText addrUser;
    @BindView(R.id.addrPhone)
    AppCompatEditText addrPhone;
    @BindView(R.id.address)
    AppCompatEditText address;
    @BindView(R.id.email)
    AppCompatEditText email;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoicing;
    }

    @Override
    protected void initView() {
        // The screen has no other setup; all work happens on submit.
        setBarTitle(R.string.invoice_goto);
    }

    @OnClick(R.id.submit)
    void submit() {
        // Every field is read, the optional ones included, so empty bank and e-mail boxes go out
        // as empty text.
        InvoiceInfo info = new InvoiceInfo();
        info.setInvoiceTitle(invoiceTitle.getText().toString());
        info.setTaxId(taxId.getText().toString());
        info.setBank(bank.getText().toString());
        info.setBankAccount(bankAccount.getText().toString());
        info.setAddrUser(addrUser.getText().toString());
        info.setAddrPhone(addrPhone.getText().toString());
        info.setAddress(address.getText().toString());
        info.setEmail(email.getText().toString());
        // The || chain halts at the first required field reported empty, in this order, so fields
        // after it are not checked on that tap.
        if (Utils.isEmpty(info.getInvoiceTitle(), getString(R.string.invoice_title_hint))
                || Utils.isEmpty(info.getTaxId(), getString(R.string.invoice_tax_id_hint))
                || Utils.isEmpty(info.getAddrUser(), getString(R.string.receiver_hint))
                || Utils.isEmpty(info.getAddrPhone(), getString(R.string.receiver_mobile_hint))
                || Utils.isEmpty(info.getAddress(), getString(R.string.district_detail_hint))) {
            return;
        }
        // The extra is read only after the fields pass; it must be present, since its voucher id
        // goes into the request.
        InvoiceResult data = (InvoiceResult) getIntent().getSerializableExtra("data");
        requestApi(Api.invoicing(new Gson().toJson(new UniversalRequestBody.Invoicing(data.getTransferVoucherId(), info))),
                new UIApiCallBack<HttpResponse<String>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // Only success is handled here; failures are left to UIApiCallBack's own
                        // handling.
                        super.onSuccess(response);
                        Utils.showToast(R.string.invoicing_success);
                        // RESULT_OK lets the caller know the application was accepted before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
