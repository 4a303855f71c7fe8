/*
 * Represents one row in a ModuleResult: its id, name, icon and image URLs, an aspect ratio and the
 * ModuleItem entries it contains.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class ModuleRow{

    private String modulesId;
    private String moduleName;
    private String iconImg;
    private String imageUrl;
    /**
     * Has no default other than 0.0, so a row whose ratio was never set reports 0.0, and code that
     * sizes an image from this value must handle that case.
     */
    private float aspectRatio;
    /**
     * Stays null until setDetailList is called, and the getter returns the list itself rather than
     * a copy.
     */
    private ArrayList<ModuleItem> detailList;

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setDetailList(ArrayList<ModuleItem> detailList) {
        this.detailList = detailList;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModulesId(String modulesId) {
        this.modulesId = modulesId;
    }

    public String getModulesId() {
        return modulesId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public ArrayList<ModuleItem> getDetailList() {
        return detailList;
    }
}
