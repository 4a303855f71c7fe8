/*
 * Holds a product detail payload that Gson fills: text views, after-sale text, attribute
 * key-values, category images, brand urls, the SKU attribute list, media entries and a SKU id.
 * Some fields accept alternate JSON key names, so one class can read responses that name them
 * differently. Only skuAttList and imgList start as empty lists, so they stay non-null when their
 * keys are absent. attrValueList, categoryImgList and brandUrlList stay null in that case.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductInfo {


    /**
     * Kept as a String, so the payload's value is held as given and nothing here reads it as a
     * flag.
     */
    private String afterSaleFree;
    private String productIntroductionView;
    private String productAttributeView;
    private String productBusinessView;
    private String productBusinessExplainView;
    private ArrayList<KeyValue> attrValueList;
    /**
     * Reads the category from categoryName, product_category_name or productCategoryName,
     * whichever the response uses. When writing, Gson uses categoryName.
     */
    @SerializedName(value = "categoryName",alternate = {"product_category_name","productCategoryName"})
    private String category;
    private ArrayList<String> categoryImgList;
    private ArrayList<String> brandUrlList;
    /**
     * The empty initializer lets callers iterate without a null check when the key is missing. An
     * explicit JSON null or setSkuAttList(null) still leaves null here.
     */
    private ArrayList<Sku> skuAttList = new ArrayList<>();
    private ArrayList<SkuImg> imgList = new ArrayList<>();
    /**
     * Accepts skuid, sku_id or skuId on input. Output uses skuid.
     */
    @SerializedName(value = "skuid",alternate = {"sku_id","skuId"})
    private String skuId;
    public void setAfterSaleFree(String afterSaleFree) {
        this.afterSaleFree = afterSaleFree;
    }

    public void setAttrValueList(ArrayList<KeyValue> attrValueList) {
        this.attrValueList = attrValueList;
    }

    public void setBrandUrlList(ArrayList<String> brandUrlList) {
        this.brandUrlList = brandUrlList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryImgList(ArrayList<String> categoryImgList) {
        this.categoryImgList = categoryImgList;
    }

    public void setImgList(ArrayList<SkuImg> imgList) {
        this.imgList = imgList;
    }

    public void setProductAttributeView(String productAttributeView) {
        this.productAttributeView = productAttributeView;
    }

    public void setProductBusinessExplainView(String productBusinessExplainView) {
        this.productBusinessExplainView = productBusinessExplainView;
    }

    public void setProductBusinessView(String productBusinessView) {
        this.productBusinessView = productBusinessView;
    }

    public void setProductIntroductionView(String productIntroductionView) {
        this.productIntroductionView = productIntroductionView;
    }

    public void setSkuAttList(ArrayList<Sku> skuAttList) {
        this.skuAttList = skuAttList;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getCategory() {
        return category;
    }

    public String getAfterSaleFree() {
        return afterSaleFree;
    }

    public String getProductIntroductionView() {
        return productIntroductionView;
    }

    public String getProductAttributeView() {
        return productAttributeView;
    }

    public String getProductBusinessView() {
        return productBusinessView;
    }

    public String getProductBusinessExplainView() {
        return productBusinessExplainView;
    }

    public ArrayList<KeyValue> getAttrValueList() {
        return attrValueList;
    }

    public ArrayList<String> getCategoryImgList() {
        return categoryImgList;
    }

    public ArrayList<String> getBrandUrlList() {
        return brandUrlList;
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes show up in this object.
     */
    public ArrayList<Sku> getSkuAttList() {
        return skuAttList;
    }

    public ArrayList<SkuImg> getImgList() {
        return imgList;
    }
}
