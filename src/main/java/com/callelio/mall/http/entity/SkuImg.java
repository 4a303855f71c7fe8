/*
 * Holds one media entry of a SKU: the url, a video cover and a category that marks image or video.
 * The JSON key sku_id maps to skuId.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

public class SkuImg  implements java.io.Serializable{

    @SerializedName("sku_id")
    private String skuId;
    private String url;
    private String videoCover;
    /**
     * Nothing checks the value, so 0 from a missing key or any other number passes through
     * unchanged.
     */
    private int category; //1 图片  2 视频

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    /**
     * The values are stored as given; passing category 1 with a videoCover keeps both, and nothing
     * here ties the cover to category 2.
     */
    public SkuImg(String skuId, String url, String videoCover, int category) {
        this.skuId = skuId;
        this.url = url;
        this.videoCover = videoCover;
        this.category = category;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public int getCategory() {
        return category;
    }


}
