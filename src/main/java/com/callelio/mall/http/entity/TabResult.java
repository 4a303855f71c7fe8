/*
 * Holds a category's id, name, icon URL and picture URL, set through the four-argument constructor
 * or setters, with no Gson annotation on any field.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

public class TabResult implements Serializable {

    private String id;
    private String categoryName;
    private String iconUrl;
    private String picUrl;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The only constructor; with no no-argument constructor, Gson creates instances without
     * calling it, so fields missing from the JSON stay null.
     */
    public TabResult(String id, String categoryName, String iconUrl, String picUrl) {
        this.id = id;
        this.categoryName = categoryName;
        this.iconUrl = iconUrl;
        this.picUrl = picUrl;
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

}
