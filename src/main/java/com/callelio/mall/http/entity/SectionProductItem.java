/*
 * Wraps a ProductItem either as a list row or as a section header for a sectioned adapter.
 */
package com.callelio.mall.http.entity;

import com.callelio.mall.dao.model.ProductItem;
import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionProductItem extends SectionEntity<ProductItem> {

    /**
     * Only the header constructor sets it; rows built from an item keep false.
     */
    public boolean isMore;

    public SectionProductItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public SectionProductItem(ProductItem t) {
        super(t);
    }
}
