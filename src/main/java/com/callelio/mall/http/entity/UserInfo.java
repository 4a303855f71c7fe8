/*
 * Bundles a session token with the User profile, a UserOrder summary and a list of CityPartner
 * entries, read under the keys token, userInfo, order and cityPartnerList.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    private String token;
    /**
     * The three object fields start non-null, so getters return empty objects when the keys are
     * absent, but an explicit JSON null replaces them with null.
     */
    private User userInfo = new User();
    private UserOrder order = new UserOrder();
    private List<CityPartner> cityPartnerList = new ArrayList<>();

    public void setCityPartnerList(List<CityPartner> cityPartnerList) {
        this.cityPartnerList = cityPartnerList;
    }

    public void setOrder(UserOrder order) {
        this.order = order;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public UserOrder getOrder() {
        return order;
    }

    public List<CityPartner> getCityPartnerList() {
        return cityPartnerList;
    }

    public String getToken() {
        return token;
    }
}
