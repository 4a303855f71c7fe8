/*
 * Describes one banner entry for a multi-type list adapter. The adapter reads getItemType to pick
 * a layout, and the entry carries either a cover string or a SkuImg, depending on which
 * constructor built it. It is Serializable, so it can be serialized whole only if SkuImg is
 * serializable too.
 */
package com.callelio.mall.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callelio.mall.http.entity.SkuImg;

import java.io.Serializable;

public class BannerMultipleEntity implements MultiItemEntity, Serializable {

  /**
   * IMG and VIDEO are the only item type values declared here, but any int is accepted.
   */
  public static final int IMG = 0;
  public static final int VIDEO = 1;

  private int itemType;

  private String cover;

  private SkuImg img;

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setImg(SkuImg img) {
    this.img = img;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public String getCover() {
    return cover;
  }

  public SkuImg getImg() {
    return img;
  }

  public BannerMultipleEntity(int itemType, String cover) {
    this.itemType = itemType;
    this.cover = cover;
  }

  public BannerMultipleEntity(int itemType, SkuImg img) {
    this.itemType = itemType;
    this.img = img;
  }

  public BannerMultipleEntity(int itemType) {
    this.itemType = itemType;
  }

  @Override
  public int getItemType() {
    return itemType;
  }
}
