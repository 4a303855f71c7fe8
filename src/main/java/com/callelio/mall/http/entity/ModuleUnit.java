/*
 * Flat description of one module unit: id and name, a category code, a data-rule code and a page
 * URL. It also holds the SKU, wareroom, category and sub-category ids it points to. It has only
 * setters, getters and an explicit empty constructor, so a new instance has every String null and
 * both int codes at 0.
 */
package com.callelio.mall.http.entity;

public class ModuleUnit {

    private String id;
    private String moduleName;
    private int category;
    /**
     * category and dataRule are bare ints that are not checked here, so any number a setter
     * receives is kept as is.
     */
    private int dataRule;
    private String pageUrl;
    private String skuId;
    private String wareroomId;
    private String categoryId;
    private String subCategoryId;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDataRule(int dataRule) {
        this.dataRule = dataRule;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setWareroomId(String wareroomId) {
        this.wareroomId = wareroomId;
    }

    public String getId() {
        return id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getCategory() {
        return category;
    }

    public int getDataRule() {
        return dataRule;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getWareroomId() {
        return wareroomId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public ModuleUnit() {
    }
}
