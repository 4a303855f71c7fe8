/*
 * Holds a city-partner section: an id, a title, a contact phone and the list of partners.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityPartnerResult implements Serializable {

    /**
     * id
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 联系方式
     */
    @SerializedName("customerServicePhone")
    private String phone;
    /**
     * 用户列表
     */
    private List<CityPartner> list;

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<CityPartner> list) {
        this.list = list;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only constructor takes all four values and stores the list reference as passed, so later
     * changes to that list show through getList.
     */
    public CityPartnerResult(String id, String title, String phone, List<CityPartner> list) {
        this.id = id;
        this.title = title;
        this.phone = phone;
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public List<CityPartner> getList() {
        return list;
    }
}
