/*
 * Groups the content of one section: a banner list, a list of city partners, one live entry, and a
 * key/value pair holding an event name and its time as text.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;
import java.util.List;

public class BannerSkuResult {

    /**
     * 轮播list
     */
    private ArrayList<BannerResult> bannerList;
    /**
     * 城市合伙人列表
     */
    private List<CityPartner> cityPartnerList;
    /**
     * 直播
     */
    private LiveInfo live;

    /**
     * 宠粉节
     */
    private String key;
    /**
     * 活动时间
     */
    private String value;

    /**
     * bannerList and cityPartnerList have no initial value, so each getter returns null until it
     * is set.
     */
    public void setBannerList(ArrayList<BannerResult> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCityPartnerList(List<CityPartner> cityPartnerList) {
        this.cityPartnerList = cityPartnerList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLive(LiveInfo live) {
        this.live = live;
    }

    /**
     * value carries the event time as a String; nothing parses it or ties it to key.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<BannerResult> getBannerList() {
        return bannerList;
    }

    public List<CityPartner> getCityPartnerList() {
        return cityPartnerList;
    }

    public LiveInfo getLive() {
        return live;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
