/*
 * Holds two lists of CityKeyResult entries, the hot cities and the full city list, each starting
 * empty.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class CityResult {

    /**
     * 热门城市
     */
    private ArrayList<CityKeyResult> hotCityList = new ArrayList<>();
    /**
     * 城市列表
     */
    private ArrayList<CityKeyResult> cityList = new ArrayList<>();

    /**
     * Passing null replaces the empty default, so the matching getter then returns null;
     * setCityList behaves the same way.
     */
    public void setHotCityList(ArrayList<CityKeyResult> hotCityList) {
        this.hotCityList = hotCityList;
    }

    public void setCityList(ArrayList<CityKeyResult> cityList) {
        this.cityList = cityList;
    }

    public ArrayList<CityKeyResult> getHotCityList() {
        return hotCityList;
    }

    public ArrayList<CityKeyResult> getCityList() {
        return cityList;
    }
}
