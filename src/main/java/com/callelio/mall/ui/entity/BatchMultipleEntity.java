package com.callelio.mall.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callelio.mall.http.entity.BatchMedia;

/**
 * One media cell of a batch: item type 1 is an image, 2 a video; spanSize is its width in grid
 * spans.
 */
public class BatchMultipleEntity implements MultiItemEntity {

  private int itemType;

  private int spanSize;

  private BatchMedia data;

  public BatchMultipleEntity(int itemType, int spanSize, BatchMedia data) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.data = data;
  }

  public int getSpanSize() {
    return spanSize;
  }

  public BatchMedia getData() {
    return data;
  }

  @Override
  public int getItemType() {
    return itemType;
  }
}
