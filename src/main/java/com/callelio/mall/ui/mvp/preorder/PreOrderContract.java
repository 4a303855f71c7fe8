/*
 * Defines the two halves of the pre-order screen. The Presenter accepts request inputs: address
 * ids, JSON bodies and the chosen SKU list. The View receives each outcome through its own
 * callback, such as calcResult for an amount calculation or setAddressNone when the address cannot
 * be loaded.
 */
package com.callelio.mall.ui.mvp.preorder;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.CalcAmountResult;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.PreOrderBody;
import com.callelio.mall.http.entity.PreOrderResult;
import com.callelio.mall.http.entity.SkuCheck;

import java.util.ArrayList;

public interface PreOrderContract {
    interface View extends BaseView {
        void success(PreOrderResult result);

        void error(String message);

        void setAddressNone();

        void setAddress(Address address);

        void coupon(ArrayList<CouponResult> results);

        void calcResult(CalcAmountResult result);

        void checkResult(SkuCheck skuCheck);

        void settleResult(CartDetailResult result);

        void deleteSuccess();
    }

    interface Presenter {
        void getAddress(String addressId);

        void checkSkuPriceAndStock(String json);

        void calcSkuAmount(String json);

        void couponList(String supplierId);

        /**
         * Takes the order fields as separate values instead of a JSON string, because the
         * implementation serializes them itself.
         */
        void preOrder(String addressId, int needInvoice, int buckleWallet, String remarks, ArrayList<PreOrderBody> skuList);

        void delCart(String json);

        void settleDetail(String json);
    }
}
