/*
 * Pairs the category list screen with its presenter: each of the four presenter queries fetches a
 * SkuList, which the view receives through success, or a failure message through error.
 */
package com.callelio.mall.ui.mvp.pcategory;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.SkuList;

public interface PCategoryContract {

    interface View extends BaseView {

        void error(String message);

        void success(SkuList productListRsp);
    }

    interface Presenter {

        void getTypeList(int type, int page, int pageSize);

        void getModuleList(String id, int type, int current, int pageSize);

        void getGroupRecommend(String cids, String dataValue);

        void getCategoryModuleList(String cids, int current, int pageSize);
    }
}
