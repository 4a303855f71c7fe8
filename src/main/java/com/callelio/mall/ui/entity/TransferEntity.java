/*
 * Carries an order's id, number and amount together with two int type codes as one Serializable
 * value, so they can be passed on together. The amount stays a String, so nothing here parses or
 * rounds it. The constructor sets all five fields at once, and the setters change them one at a
 * time.
 */
package com.callelio.mall.ui.entity;

import java.io.Serializable;

public class TransferEntity implements Serializable {

  private String orderId;
  private String orderNum;
  private String amount;
  /**
   * Both type fields are plain ints with no range check, and any meaning comes from the code that
   * reads them.
   */
  private int orderType;
  private int transferType;

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setTransferType(int transferType) {
    this.transferType = transferType;
  }

  public TransferEntity(String orderId, String orderNum, String amount, int orderType, int transferType) {
    this.orderId = orderId;
    this.orderNum = orderNum;
    this.amount = amount;
    this.orderType = orderType;
    this.transferType = transferType;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getOrderNum() {
    return orderNum;
  }

  public String getAmount() {
    return amount;
  }

  public int getOrderType() {
    return orderType;
  }

  public int getTransferType() {
    return transferType;
  }
}
