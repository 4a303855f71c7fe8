/*
 * Holds past search terms plus the seen and bought SKU lists. None of the three lists has an
 * initializer, so each is null when its key is missing and readers check before iterating.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryResult {



    /**
     * Declared as List while the SKU lists are ArrayList; the setter and getter use the same
     * declared types.
     */
    private List<String> searchList;
    private ArrayList<Sku> seenList;
    private ArrayList<Sku> buyList;

    public void setBuyList(ArrayList<Sku> buyList) {
        this.buyList = buyList;
    }

    public void setSearchList(List<String> searchList) {
        this.searchList = searchList;
    }

    public void setSeenList(ArrayList<Sku> seenList) {
        this.seenList = seenList;
    }

    public List<String> getSearchList() {
        return searchList;
    }

    public ArrayList<Sku> getSeenList() {
        return seenList;
    }

    public ArrayList<Sku> getBuyList() {
        return buyList;
    }
}
