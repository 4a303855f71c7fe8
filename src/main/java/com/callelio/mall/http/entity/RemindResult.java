/*
 * Holds one reminder: a title, an image, a detail link, start and end times, and whether opening
 * it needs a login. Field names serve as JSON keys, except the login flag.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

public class RemindResult implements java.io.Serializable{

    private String title;
    private String imgUrl;
    private String detailUrl;
    /**
     * Start and end times are raw strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    /**
     * The JSON key isNeedLogin maps to needLogin, which keeps the getter named isNeedLogin(). A
     * missing key leaves false, so such a reminder opens without a login.
     */
    @SerializedName("isNeedLogin")
    private boolean needLogin;

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
