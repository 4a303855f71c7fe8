/*
 * Declares both sides of the wallet screen: the presenter fetches wallet info and recharge offers,
 * and the view receives each result or an error message.
 */
package com.callelio.mall.ui.mvp.wallet;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.WalletResult;

import java.util.ArrayList;

public interface WalletContract {
    interface View extends BaseView {
        void success(WalletResult data);

        void setRechargeDiscount(ArrayList<RechargeDiscount> data);

        void error(String msg);
    }

    interface Presenter {
        void getWalletInfo();

        void getRechargeDiscount();
    }
}
