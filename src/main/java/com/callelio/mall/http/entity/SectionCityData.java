/*
 * Wraps CityKeyResult for a sectioned list adapter: the two-argument constructor makes a header
 * row from text, the other makes an item row.
 */
package com.callelio.mall.http.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionCityData extends SectionEntity<CityKeyResult> {

    public SectionCityData(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionCityData(CityKeyResult t) {
        super(t);
    }
}
