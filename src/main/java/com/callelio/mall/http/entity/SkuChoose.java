/*
 * Holds one SKU choice tied to a wareroom: the SKU id, wareroom id and name, title, price, price
 * unit and image url. The seven-argument constructor sets them all at once, and setters can
 * replace any of them later. Price is a string, so arithmetic needs parsing.
 */
package com.callelio.mall.http.entity;

public class SkuChoose  implements java.io.Serializable{
    private String skuId;
    private String wareroomId;
    private String wareroomName;
    private String title;
    private String price;
    private String priceUnit;
    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWareroomId(String wareroomId) {
        this.wareroomId = wareroomId;
    }

    public void setWareroomName(String wareroomName) {
        this.wareroomName = wareroomName;
    }

    /**
     * The arguments run in field order: skuId, wareroomId, wareroomName, title, price, priceUnit,
     * imageUrl. All seven are Strings, so two swapped arguments still compile and only show up as
     * wrong data at runtime.
     */
    public SkuChoose(String skuId, String wareroomId, String wareroomName, String title, String price, String priceUnit, String imageUrl) {
        this.skuId = skuId;
        this.wareroomId = wareroomId;
        this.wareroomName = wareroomName;
        this.title = title;
        this.price = price;
        this.priceUnit = priceUnit;
        this.imageUrl = imageUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getWareroomId() {
        return wareroomId;
    }

    public String getWareroomName() {
        return wareroomName;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
