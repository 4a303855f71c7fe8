/*
 * Declares the requests the home presenter offers, covering city lookup, banner, templates,
 * floating elements, modules and notices, with a view callback for each kind of result plus an
 * error message. getCityKey takes a city name and getModule takes an id and a type. The other
 * requests take no arguments.
 */
package com.callelio.mall.ui.mvp.home;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.BannerSkuResult;
import com.callelio.mall.http.entity.CityKeyResult;
import com.callelio.mall.http.entity.ModuleResult;
import com.callelio.mall.http.entity.ModuleRow;
import com.callelio.mall.http.entity.ModuleUnit;
import com.callelio.mall.http.entity.PopupResult;
import com.callelio.mall.http.entity.TabResult;

import java.util.ArrayList;

public interface HomeContract {
    interface Presenter {
        void getCityKey(String name);

        void getBanner();

        void cityChange();

        void getTemplate();

        void getFloatButton();

        void getFloatTab();

        void getModule(String moduleId, int type);

        void getNotice();
    }

    interface View extends BaseView {
        void setBanner(BannerSkuResult data);

        void setTemplate(ArrayList<ModuleResult> templates);

        void cityKey(CityKeyResult code);

        void setFloatTab(ArrayList<TabResult> data);

        void setFloatButton(ModuleRow data);

        void preModule(ModuleUnit data);

        void floatingInvalid();

        void setNotice(PopupResult data);

        void error(String msg);
    }
}
