/*
 * Holds a category name and a list of Sku items read by Gson, each under any of several JSON key
 * spellings, plus a checked flag.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkuResult {

    @SerializedName(value = "categoryname", alternate = {"categoryName", "category_name"})
    private String category;
    /**
     * Starts empty, so getList is non-null when none of the five keys appears; Gson writes it back
     * under datalist.
     */
    @SerializedName(value = "datalist", alternate = {"favoritesProductSkuList", "skuList", "cartList", "list"})
    private ArrayList<Sku> list = new ArrayList<>();
    private boolean checked;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setList(ArrayList<Sku> list) {
        this.list = list;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<Sku> getList() {
        return list;
    }
}
