/*
 * Carries one SKU's id, wareroom id, title and stock count under snake_case JSON keys, built
 * either by Gson or through the four-argument constructor.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkuShare implements Serializable {
    @SerializedName("sku_id")
    private String id;
    @SerializedName("wareroom_id")
    private String wareroomId;
    @SerializedName("title")
    private String name;
    /**
     * An int read from actual_stocks, so a missing key leaves 0.
     */
    @SerializedName("actual_stocks")
    private int remain;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setWareroomId(String wareroomId) {
        this.wareroomId = wareroomId;
    }

    /**
     * The only constructor, so Gson, finding no no-argument constructor, creates instances without
     * running it; fields whose keys are absent stay null or 0.
     */
    public SkuShare(String id, String wareroomId, String name, int remain) {
        this.id = id;
        this.wareroomId = wareroomId;
        this.name = name;
        this.remain = remain;
    }

    public String getId() {
        return id;
    }

    public String getWareroomId() {
        return wareroomId;
    }

    public String getName() {
        return name;
    }

    public int getRemain() {
        return remain;
    }
}
