/*
 * Declares the live list view callbacks and a presenter that requests pages of replays by page
 * number and size.
 */
package com.callelio.mall.ui.mvp.live;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.LiveList;
import com.callelio.mall.http.entity.LiveResult;

public interface LiveContract {
    interface View extends BaseView {
        void success(LiveResult result);
        void replay(LiveList liveList);
        void error(String error);
        void loadMoreFail();
    }

    interface Presenter {
        void replayList(int pageNum, int pageSize);
    }
}
