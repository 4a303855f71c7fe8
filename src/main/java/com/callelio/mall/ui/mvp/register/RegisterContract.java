/*
 * Defines both sides of registration: the view receives success and error callbacks, and the
 * presenter accepts register and SMS-code requests.
 */
package com.callelio.mall.ui.mvp.register;

import com.callelio.mall.base.BaseView;

public interface RegisterContract {
    interface View extends BaseView {

        void registerSuccess();

        void sendCodeSuccess();

        void error(String msg);
    }

    interface Presenter {
        void register(String mobile, String pwd, String verifyCode, String recommendCode);

        void getVerifyCode(String mobile);
    }
}
