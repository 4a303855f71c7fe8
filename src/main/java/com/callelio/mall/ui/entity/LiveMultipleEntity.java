/*
 * Wraps one row of a multi-type list: itemType picks the layout, and each constructor pairs it
 * with one payload. The payload is a text, a LiveInfo (optionally with a size), a list of
 * LiveInfo, a list of Sku or a CouponResult. Fields a constructor does not take stay null or 0, so
 * code that reads an entry should check its itemType before choosing a getter.
 */
package com.callelio.mall.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.Sku;

import java.util.ArrayList;
import java.util.List;

public class LiveMultipleEntity implements MultiItemEntity {

  private int itemType;

  private int spanSize;

  private LiveInfo item;

  /**
   * Only the (itemType, LiveInfo, int) constructor or setSize sets this, and it is 0 otherwise.
   */
  private int size;
  private String text;
  private ArrayList<LiveInfo> data;
  private List<Sku> skus;
  private CouponResult coupon;

  public void setCoupon(CouponResult coupon) {
    this.coupon = coupon;
  }

  public void setData(ArrayList<LiveInfo> data) {
    this.data = data;
  }

  public void setItem(LiveInfo item) {
    this.item = item;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setSkus(List<Sku> skus) {
    this.skus = skus;
  }

  public void setSpanSize(int spanSize) {
    this.spanSize = spanSize;
  }

  public void setText(String text) {
    this.text = text;
  }

  public int getSpanSize() {
    return spanSize;
  }

  public int getSize() {
    return size;
  }

  public String getText() {
    return text;
  }

  public LiveInfo getItem() {
    return item;
  }

  public ArrayList<LiveInfo> getData() {
    return data;
  }

  public List<Sku> getSkus() {
    return skus;
  }

  public CouponResult getCoupon() {
    return coupon;
  }

  public LiveMultipleEntity(int itemType, String text) {
    this.itemType = itemType;
    this.text = text;
  }

  public LiveMultipleEntity(int itemType, LiveInfo item) {
    this.itemType = itemType;
    this.item = item;
  }

  public LiveMultipleEntity(int itemType, LiveInfo item, int size) {
    this.itemType = itemType;
    this.item = item;
    this.size = size;
  }

  /**
   * An ArrayList<Sku> argument cannot be assigned to ArrayList<LiveInfo>, so it resolves to the
   * List<Sku> overload below, while an ArrayList<LiveInfo> lands here.
   */
  public LiveMultipleEntity(int itemType, ArrayList<LiveInfo> data) {
    this.itemType = itemType;
    this.data = data;
  }

  public LiveMultipleEntity(int itemType, List<Sku> skus) {
    this.itemType = itemType;
    this.skus = skus;
  }

  public LiveMultipleEntity(int itemType, CouponResult coupon) {
    this.itemType = itemType;
    this.coupon = coupon;
  }

  /**
   * The only constructor that sets spanSize; with every other constructor it stays 0 unless
   * setSpanSize is called.
   */
  public LiveMultipleEntity(int itemType, int spanSize) {
    this.itemType = itemType;
    this.spanSize = spanSize;
  }

  /**
   * Sets only the type and leaves every payload null, for rows that need no data.
   */
  public LiveMultipleEntity(int itemType) {
    this.itemType = itemType;
  }

  @Override
  public int getItemType() {
    return itemType;
  }
}
