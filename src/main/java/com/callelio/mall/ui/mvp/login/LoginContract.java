/*
 * Splits login into a view told the outcome (signed in, code sent, error text) and a presenter for
 * password, SMS-code and WeChat-bind sign-in and code requests.
 */
package com.callelio.mall.ui.mvp.login;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.WxUserInfo;

public interface LoginContract {
    interface View extends BaseView {

        void loginSuccess();

        void sendCodeSuccess();

        void error(String msg);
    }

    interface Presenter {
        void login(String mobile, String pwd);

        void loginByCode(String mobile, String verifyCode);

        void bindWx(String mobile, String verifyCode, WxUserInfo wxUserInfo);

        void getVerifyCode(String mobile);
    }
}
