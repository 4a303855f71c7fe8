/*
 * Declares the two sides of the product screen: View callbacks that the presenter calls with
 * loaded data or with the outcome of an operation, and Presenter requests that the screen calls
 * with product, SKU and delivery identifiers. In ProductPresenter, both route requests end in
 * setDeliveryRoute.
 */
package com.callelio.mall.ui.mvp.product;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.DeliveryPlanResult;
import com.callelio.mall.http.entity.GroupBuyBarrage;
import com.callelio.mall.http.entity.ProductInfo;
import com.callelio.mall.http.entity.SkuList;

public interface ProductContract {

    interface View extends BaseView {

        /**
         * Called by ProductPresenter in place of setData when loading the product fails.
         */
        void setDefault();

        void setData(ProductInfo data);

        void setDeliveryRoute(DeliveryPlanResult result);

        void setDic();

        void setRichText(String richText);

        void setGroupRecommend(SkuList skuList);

        void setRecommend(SkuList skuList);

        void setBarrage(GroupBuyBarrage barrage);

        /**
         * Receives true after addFavorite succeeds and false after delFavorite succeeds.
         */
        void collectOperateSuccess(boolean isCollect);

        void error(String msg);

    }

    interface Presenter {

        void getData(String productId, String skuId);

        void getDeliveryRoute(String skuId, String warehouseId, String addressId, String cityCode, String areaCode);

        void getDeliveryRouteWithLoading(String skuId, String warehouseId, String addressId, String cityCode, String areaCode);

        void getRichText(String productId, String skuId);

        void getGroupRecommend(String productId, String skuId);

        void getRecommend(String skuId, int pageNo, int pageSize);

        void getBarrage(String productId, String skuId);

        void addFavorite(String json);

        void delFavorite(String json);

        void getDic(String id);

    }

}
