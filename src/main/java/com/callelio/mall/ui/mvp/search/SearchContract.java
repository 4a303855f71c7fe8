/*
 * Defines the two sides of the search screen. The presenter requests history, paged search results
 * and history clearing, and the view receives each result or an error message.
 */
package com.callelio.mall.ui.mvp.search;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.SearchHistoryResult;
import com.callelio.mall.http.entity.SkuList;

public class SearchContract {
    interface Presenter {
        void searchHistory();

        void search(String key, int current, int limit);

        void clearHistory();
    }
    interface View extends BaseView {
        void setData(SkuList skuList);

        void setEmptyView();

        void error(String msg);

        void setSearchHistory(SearchHistoryResult result);

        void clearSuccess();
    }
}
