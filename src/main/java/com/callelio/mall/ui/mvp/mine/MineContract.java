package com.callelio.mall.ui.mvp.mine;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.EntranceResult;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.User;

import java.util.ArrayList;

/**
 * Contract for the "mine" page: the user, the recharge offers and the server's extra entrances.
 */
public interface MineContract {
    interface View extends BaseView {
        void setData(User data);

        void setRechargeDiscount(ArrayList<RechargeDiscount> data);

        void setOtherEntrance(ArrayList<EntranceResult> data);

        void error(String msg);
    }

    interface Presenter {
        void getUserData();

        void getRechargeDiscount();

        void getOtherEntrance();
    }
}
