/*
 * Adapts OverviewEntity to a sectioned list: one constructor builds a header row carrying a title
 * string, and the other builds a content row wrapping an OverviewEntity.
 */
package com.callelio.mall.ui.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class SectionSloganInfo extends SectionEntity<OverviewEntity> implements Serializable {

  public SectionSloganInfo(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public SectionSloganInfo(OverviewEntity overviewEntity) {
    super(overviewEntity);
  }

}
