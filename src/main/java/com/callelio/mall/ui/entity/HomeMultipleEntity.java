/*
 * Describes one cell of a multi-type list: getItemType tells the adapter which layout to use, and
 * a span size is kept alongside it. Each constructor sets itemType and spanSize plus at most one
 * payload: a single Sku, a ModuleRow, a ModuleItem or a list of Sku. Every other field stays null
 * or zero until a setter fills it, so a reader has to go by itemType to know which getter holds
 * data.
 */
package com.callelio.mall.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callelio.mall.http.entity.ModuleItem;
import com.callelio.mall.http.entity.ModuleRow;
import com.callelio.mall.http.entity.Sku;

import java.util.ArrayList;

public class HomeMultipleEntity implements MultiItemEntity {

  private int itemType;

  /**
   * Set by every constructor, and 0 only if a caller passes 0.
   */
  private int spanSize;

  private Sku sku;

  private String id;
  private String name;
  /**
   * Stays 0 until setRatio is called, because no constructor sets it, so any code that divides or
   * scales by it must handle zero.
   */
  private float ratio;
  /**
   * Both lists are kept by reference: the setters store the caller's list and the getters return
   * that same object, so a caller's later changes show up here.
   */
  private ArrayList<ModuleItem> rowData;
  private ArrayList<Sku> skuData;
  private String url;
  private ModuleRow navigation;
  private ModuleItem item;

  public void setId(String id) {
    this.id = id;
  }

  public void setItem(ModuleItem item) {
    this.item = item;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNavigation(ModuleRow navigation) {
    this.navigation = navigation;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  public void setRowData(ArrayList<ModuleItem> rowData) {
    this.rowData = rowData;
  }

  public void setSku(Sku sku) {
    this.sku = sku;
  }

  public void setSkuData(ArrayList<Sku> skuData) {
    this.skuData = skuData;
  }

  public void setSpanSize(int spanSize) {
    this.spanSize = spanSize;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getSpanSize() {
    return spanSize;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public float getRatio() {
    return ratio;
  }

  public Sku getSku() {
    return sku;
  }

  public ModuleRow getNavigation() {
    return navigation;
  }

  public ModuleItem getItem() {
    return item;
  }

  public ArrayList<ModuleItem> getRowData() {
    return rowData;
  }

  public ArrayList<Sku> getSkuData() {
    return skuData;
  }

  /**
   * Builds a cell for a single Sku, and navigation, item and skuData stay null.
   */
  public HomeMultipleEntity(int itemType, int spanSize, Sku sku) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.sku = sku;
  }

  public HomeMultipleEntity(int itemType, int spanSize, ModuleRow navigation) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.navigation = navigation;
  }

  public HomeMultipleEntity(int itemType, int spanSize, ModuleItem item) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.item = item;
  }

  /**
   * Builds a cell for a list of Sku, keeping the caller's list itself rather than a copy.
   */
  public HomeMultipleEntity(int itemType, int spanSize, ArrayList<Sku> skuData) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.skuData = skuData;
  }

  /**
   * Builds a cell with no payload, so every payload field stays null until a setter fills it.
   */
  public HomeMultipleEntity(int itemType, int spanSize) {
    this.itemType = itemType;
    this.spanSize = spanSize;
  }

  @Override
  public int getItemType() {
    return itemType;
  }
}
