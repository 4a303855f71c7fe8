/*
 * Top of a page-layout tree: a ModuleResult holds a list of ModuleRow objects, each holding
 * ModuleItem entries. It also holds a SkuList page, an id, a wareroom id and a category code.
 */
package com.callelio.mall.http.entity;

import java.util.List;

public class ModuleResult {
    private String id;
    private String wareroomId;
    private int category;
    /**
     * Has no initializer, so getModuleList and getSkuPage return null until set; callers that
     * iterate the rows must check for null.
     */
    private List<ModuleRow> moduleList;
    private SkuList skuPage;

    public ModuleResult() {
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModuleList(List<ModuleRow> moduleList) {
        this.moduleList = moduleList;
    }

    public void setSkuPage(SkuList skuPage) {
        this.skuPage = skuPage;
    }

    public void setWareroomId(String wareroomId) {
        this.wareroomId = wareroomId;
    }

    public String getId() {
        return id;
    }

    public String getWareroomId() {
        return wareroomId;
    }

    public int getCategory() {
        return category;
    }

    public List<ModuleRow> getModuleList() {
        return moduleList;
    }

    public SkuList getSkuPage() {
        return skuPage;
    }
}
