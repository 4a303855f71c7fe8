/*
 * Holds one verification entry: an int status, an image url, a tip text and a supervision code. It
 * is Serializable, so RealNameAuthResult can carry it through Java serialization.
 */
package com.callelio.mall.http.entity;

public class RealNameAuth implements java.io.Serializable{
    /**
     * An int status code rather than a boolean; its values are not defined here and it is 0 when
     * unset.
     */
    private int isAuth;
    private String imageUrl;
    private String authTip;
    private String supervisionCode;

    public void setAuthTip(String authTip) {
        this.authTip = authTip;
    }

    /**
     * The parameter is named headImg, but it sets imageUrl, which getImageUrl returns.
     */
    public void setImageUrl(String headImg) {
        this.imageUrl = headImg;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setSupervisionCode(String supervisionCode) {
        this.supervisionCode = supervisionCode;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getAuthTip() {
        return authTip;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSupervisionCode() {
        return supervisionCode;
    }
}
