/*
 * Sets out the view and presenter interfaces of a category screen. Presenter calls load
 * categories, a module, an operation check and paged SKU lists, and the view receives each result,
 * a load-more failure or an error message.
 */
package com.callelio.mall.ui.mvp.category;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.http.entity.ModuleUnit;
import com.callelio.mall.http.entity.SkuList;

import java.util.ArrayList;

public interface CategoryContract {
    interface View extends BaseView {
        void setData(ArrayList<CategoryResult> data);

        void preModule(ModuleUnit data);

        void checkOperateResult(boolean success);

        void setSkuList(SkuList data);

        void loadMoreFail();

        void error(String message);
    }

    interface Presenter {
        void getData(String id, String categoryId);

        void getModule(String moduleId);

        void checkOperate();

        /**
         * Pages are selected by pageNum and pageSize, and sortType and sort choose the ordering.
         */
        void getSkuList(String parentId, String categoryId, int sortType, String sort, int pageNum, int pageSize);
    }
}
