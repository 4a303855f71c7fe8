/*
 * Loads the home page's data from the server and hands each result to the home view. Each getter
 * builds a request through Api and sends it with ApiHelper, and its callback calls super first and
 * then one view method with the response data. start fires the full set of loads for the first
 * screen, while cityChange reloads only the banner and template. Requests are issued one after
 * another, and none is chained on another's result.
 */
package com.callelio.mall.ui.mvp.home;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.BannerSkuResult;
import com.callelio.mall.http.entity.CityKeyResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ModuleResult;
import com.callelio.mall.http.entity.ModuleRow;
import com.callelio.mall.http.entity.ModuleUnit;
import com.callelio.mall.http.entity.PopupResult;
import com.callelio.mall.http.entity.TabResult;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void getTemplate() {
        ApiHelper.request(Api.template(),
                new ApiCallBack<HttpResponse<ArrayList<ModuleResult>>>() {
                    @Override
                    public void onSuccess(HttpResponse<ArrayList<ModuleResult>> response) {
                        super.onSuccess(response);
                        getView().setTemplate(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        super.onFailure(e, errorMsg);
                        // Template failures surface through error; getFloatTab, getBanner and
                        // getNotice override only onSuccess, so their failures go no further than
                        // the base callback.
                        getView().error(errorMsg);
                    }
                }, getContext());
    }

    @Override
    public void getModule(String moduleId, int type) {
        ApiHelper.request(Api.module(moduleId, type),
                new UIApiCallBack<HttpResponse<ModuleUnit>>(getContext()) {
                    @Override
                    public void onSuccess(HttpResponse<ModuleUnit> response) {
                        super.onSuccess(response);
                        getView().preModule(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        super.onFailure(e, errorMsg);
                        // Only a failed load of type 8 tells the view the floating content is
                        // invalid; other types fail without any view call.
                        if (type == 8) getView().floatingInvalid();
                    }
                }, getContext());
    }

    @Override
    public void getFloatTab() {
        ApiHelper.request(Api.floatTab(),
                new ApiCallBack<HttpResponse<ArrayList<TabResult>>>() {
                    @Override
                    public void onSuccess(HttpResponse<ArrayList<TabResult>> response) {
                        super.onSuccess(response);
                        getView().setFloatTab(response.getData());
                    }
                }, getContext());
    }

    @Override
    public void getCityKey(String name) {
        // The city name is wrapped in a City body and serialized to a JSON string with Gson, and
        // that string is what Api.cityKey receives.
        UniversalRequestBody.City city = new UniversalRequestBody.City(name);
        Gson gson = new Gson();
        String body = gson.toJson(city);

        ApiHelper.request(Api.cityKey(body),
                new ApiCallBack<HttpResponse<CityKeyResult>>() {
                    @Override
                    public void onSuccess(HttpResponse<CityKeyResult> response) {
                        super.onSuccess(response);
                        getView().cityKey(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        super.onFailure(e, errorMsg);
                        getView().error(errorMsg);
                    }
                }, getContext());
    }

    @Override
    public void getBanner() {
        ApiHelper.request(Api.banner(),
                new ApiCallBack<HttpResponse<BannerSkuResult>>() {
                    @Override
                    public void onSuccess(HttpResponse<BannerSkuResult> response) {
                        super.onSuccess(response);
                        getView().setBanner(response.getData());
                    }
                }, getContext());
    }

    @Override
    public void getFloatButton() {
        ApiHelper.request(Api.floatButton(),
                new ApiCallBack<HttpResponse<ModuleRow>>() {
                    @Override
                    public void onSuccess(HttpResponse<ModuleRow> response) {
                        super.onSuccess(response);
                        getView().setFloatButton(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        super.onFailure(e, errorMsg);
                        // Any float-button failure marks the floating content invalid, the same
                        // view call getModule makes for a failed type 8 load.
                        getView().floatingInvalid();
                    }
                }, getContext());
    }

    @Override
    public void getNotice() {
        ApiHelper.request(Api.remind(),
                new ApiCallBack<HttpResponse<PopupResult>>() {
                    @Override
                    public void onSuccess(HttpResponse<PopupResult> response) {
                        super.onSuccess(response);
                        getView().setNotice(response.getData());
                    }
                }, getContext());
    }

    @Override
    public void start() {
        // Runs the banner, template, float tab and notice loads every time, and the float button
        // load only when Utils.isDummyProgram() returns false.
        getBanner();
        getTemplate();
        getFloatTab();

        if (!Utils.isDummyProgram())
            getFloatButton();

        getNotice();
    }

    @Override
    public void cityChange() {
        // A city change refreshes just the banner and template; float tab, float button and notice
        // stay as start loaded them.
        getBanner();
        getTemplate();
    }
}
