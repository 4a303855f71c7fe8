/*
 * Models one node of a region tree in which the same type serves every level: each node has an id,
 * a display name and two child lists of AreaResult.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaResult implements Serializable{

    /**
     * id
     */
    private String id;
    /**
     * 名称
     */
    @SerializedName(value = "name", alternate = {"area_name", "areaName"})
    private String areaName;

    /**
     * Starts as an empty list, so an instance built through the no-argument constructor has no
     * null child list unless a setter or the parsed data puts null here.
     */
    private ArrayList<AreaResult> cityList = new ArrayList<>();

    private ArrayList<AreaResult> areList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreList(ArrayList<AreaResult> areList) {
        this.areList = areList;
    }

    public void setCityList(ArrayList<AreaResult> cityList) {
        this.cityList = cityList;
    }

    public String getId() {
        return id;
    }

    /**
     * Gson fills areaName from whichever of "name", "area_name" or "areaName" appears in the JSON,
     * so this getter serves all three reply shapes.
     */
    public String getAreaName() {
        return areaName;
    }

    public ArrayList<AreaResult> getCityList() {
        return cityList;
    }

    public ArrayList<AreaResult> getAreList() {
        return areList;
    }
}
