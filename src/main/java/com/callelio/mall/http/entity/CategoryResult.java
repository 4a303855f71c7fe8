/*
 * Represents a category tree node with an id, a name, two image URLs and child categories of the
 * same type, plus a select flag for marking the chosen node.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class CategoryResult {
    /**
     * id
     */
    private String id;
    /**
     * 名称
     */
    private String categoryName;
    /**
     * 图片连接
     */
    private String iconUrl;
    /**
     * 图片连接
     */
    private String picUrl;
    /**
     * 子分类
     */
    private ArrayList<CategoryResult> subCategory = new ArrayList<>();
    /**
     * 被选中
     */
    private boolean select;

    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * No other field or method sets select. Nothing clears it on sibling nodes, so keeping a
     * single selection is up to the code that owns the list.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Defaults to an empty list; a null argument makes getSubCategory return null.
     */
    public void setSubCategory(ArrayList<CategoryResult> subCategory) {
        this.subCategory = subCategory;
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

    public boolean isSelect() {
        return select;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ArrayList<CategoryResult> getSubCategory() {
        return subCategory;
    }
}
