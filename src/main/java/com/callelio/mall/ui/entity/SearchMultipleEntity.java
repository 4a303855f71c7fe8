/*
 * Represents one section of a multi-type list whose type is SEARCH, LOOK or PURCHASE. A section
 * carries either a list of strings in data or a list of Sku in list, depending on the constructor,
 * and the other field stays null.
 */
package com.callelio.mall.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callelio.mall.http.entity.Sku;

import java.util.ArrayList;
import java.util.List;

public class SearchMultipleEntity implements MultiItemEntity {

  public static final int SEARCH = 1;
  public static final int LOOK = 2;
  public static final int PURCHASE = 3;

  private int itemType;

  private List<String> data;
  private List<Sku> list;


  public void setData(List<String> data) {
    this.data = data;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public void setList(List<Sku> list) {
    this.list = list;
  }

  public List<String> getData() {
    return data;
  }

  public List<Sku> getList() {
    return list;
  }

  public SearchMultipleEntity(int itemType, List<String> data) {
    this.itemType = itemType;
    this.data = data;
  }

  /**
   * This overload takes ArrayList<Sku> rather than List, so a List<Sku> that is not declared as an
   * ArrayList matches neither constructor and does not compile.
   */
  public SearchMultipleEntity(int itemType, ArrayList<Sku> list) {
    this.itemType = itemType;
    this.list = list;
  }

  @Override
  public int getItemType() {
    return itemType;
  }
}
