/*
 * Defines the methods the favorites screen and its presenter use to call each other: the presenter
 * requests data, and the view receives lists, recommendations, delete results and errors.
 */
package com.callelio.mall.ui.mvp.collection;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.CollectionList;
import com.callelio.mall.http.entity.SkuList;

public interface CollectionContract {
    interface View extends BaseView {
        void setData(CollectionList data);

        void loadMoreFail(String message);

        void setRecommend(SkuList data);

        /**
         * Called only after the server accepts a delete request.
         */
        void deleteSuccess();

        void error(String message);
    }

    interface Presenter {
        /**
         * `sort` is the sort code (2 = by date, 1 = by category). `page` starts at 1.
         */
        void getFavorite(final int sort, final int page, final int pageSize);

        void getRecommend(final int page, final int pageSize);

        /**
         * `json` is a JSON array of {id, warehouseId, 0} entries built from Gson.
         */
        void delete(String json);
    }
}
