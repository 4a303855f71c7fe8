/*
 * Holds one entry point shown on the home page: its name and comment text, an icon URL, the URL it
 * leads to, and whether the user must be logged in first.
 */
package com.callelio.mall.http.entity;

/**
 * 首页各种入口
 */
public class EntranceResult {
    private String activityComment;
    private String activityName;
    private String iconUrl;
    /**
     * Defaults to false. The setter and the isNeedLogin accessor use the bean name needLogin,
     * while the field keeps the is prefix.
     */
    private boolean isNeedLogin;
    private String targetUrl;

    public void setActivityComment(String activityComment) {
        this.activityComment = activityComment;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityComment() {
        return activityComment;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }


}
