/*
 * Sku rows and section headers for a sectioned list; isMore stays false on every row built from a
 * Sku.
 */
package com.callelio.mall.http.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionSku extends SectionEntity<Sku> {

    public boolean isMore;

    public SectionSku(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public SectionSku(Sku t) {
        super(t);
    }
}
