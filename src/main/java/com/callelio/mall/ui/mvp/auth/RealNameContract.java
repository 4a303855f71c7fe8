/*
 * Declares the calls between the real-name auth screens and their presenter: the presenter fetches
 * auth info or an upload token, or submits one auth step, and each outcome comes back through the
 * matching View method.
 */
package com.callelio.mall.ui.mvp.auth;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.RealNameAuthResult;
import com.callelio.mall.http.entity.UploadImgToken;

public interface RealNameContract {

    interface Presenter {

        void getAuthInfo();

        void getUploadToken();

        /**
         * type is echoed back through errorWithType on failure, and in RealNamePresenter the value
         * 3 selects successWithFinish.
         */
        void preAuth(int type, String json);
    }

    interface View extends BaseView {

        void setAuthInfo(RealNameAuthResult data);

        void setUploadToken(UploadImgToken uploadImgToken);

        void success();

        void successWithFinish();

        void error(String message);

        void errorWithType(int type, String message);
    }
}
