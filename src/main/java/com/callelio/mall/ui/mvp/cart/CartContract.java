/*
 * Defines the two sides of the cart screen. The presenter methods issue cart, recommendation,
 * delete, favorite and settlement requests, and each success comes back through a matching view
 * callback, while error carries a failure message.
 */
package com.callelio.mall.ui.mvp.cart;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.CartResult;
import com.callelio.mall.http.entity.SkuList;

import java.util.ArrayList;

public interface CartContract {
    interface View extends BaseView {
        void updateCart(CartResult result);

        void error(String msg);

        /**
         * Receives the row positions given to editCart unchanged, so the view can refresh the one
         * item whose count was edited.
         */
        void updateCartPrice(int parentPosition, int childPosition, CartResult result);

        void syncCartSuccess(CartResult result);

        void setRecommend(SkuList result);

        void deleteSuccess();

        void collectSuccess();

        void settleResult(CartDetailResult result);
    }

    interface Presenter {
        void getCart(String ids);

        void editCart(int parentPosition, int childPosition, String skuId, String warehouseId, int count, String cartId);

        void syncCart(int type, ArrayList<UniversalRequestBody.Sku> list);

        void getRecommend(int page, int pageSize);

        void delete(String json);

        void addFavorite(String json);

        void settleDetail(String json);
    }
}
