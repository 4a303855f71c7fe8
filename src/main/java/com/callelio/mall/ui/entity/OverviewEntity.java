/*
 * Holds one entry with an image, given either as a drawable resource id or as an image URL, plus a
 * title and optional describe text. It also carries destination data, given as a Class, a web URL
 * or an int type, together with a count and a login flag. Each constructor fills a different
 * subset, so unset strings and target are null and unset ints are 0. Because the class is
 * Serializable, its instances can be stored in a Bundle, as long as every field value is
 * serializable.
 */
package com.callelio.mall.ui.entity;

import java.io.Serializable;

public class OverviewEntity implements Serializable {

  /**
   * Stays 0 for entries built from an image URL, and imgUrl stays null for entries built from a
   * resource, so either one can be tested to choose the image source.
   */
  private int resource;
  private String imgUrl;
  private String title;
  private String describe;
  private String webUrl;
  /**
   * A raw Class, so callers get no type check on what is stored here.
   */
  private Class target;
  private int count;
  private boolean needLogin;
  private int type;

  public void setCount(int count) {
    this.count = count;
  }

  public void setDescribe(String describe) {
    this.describe = describe;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setNeedLogin(boolean needLogin) {
    this.needLogin = needLogin;
  }

  public void setResource(int resource) {
    this.resource = resource;
  }

  public void setTarget(Class target) {
    this.target = target;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setWebUrl(String webUrl) {
    this.webUrl = webUrl;
  }

  public int getType() {
    return type;
  }

  public int getResource() {
    return resource;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getTitle() {
    return title;
  }

  public String getDescribe() {
    return describe;
  }

  public String getWebUrl() {
    return webUrl;
  }

  public Class getTarget() {
    return target;
  }

  public int getCount() {
    return count;
  }

  public boolean isNeedLogin() {
    return needLogin;
  }

  public OverviewEntity(int resource, String title, String describe) {
    this.resource = resource;
    this.title = title;
    this.describe = describe;
  }

  /**
   * The only constructor that sets count and target.
   */
  public OverviewEntity(int resource, String title, int count, Class target) {
    this.resource = resource;
    this.title = title;
    this.count = count;
    this.target = target;
  }

  /**
   * The only constructor that sets type; target stays null and count stays 0.
   */
  public OverviewEntity(int resource, String title, boolean needLogin, int type) {
    this.resource = resource;
    this.title = title;
    //是否需要登录才能进去
    this.needLogin = needLogin;
    this.type = type;
  }

  /**
   * The only constructor that sets imgUrl and webUrl, leaving resource, count and type at 0.
   */
  public OverviewEntity(String imgUrl, String title, String webUrl, boolean needLogin) {
    this.imgUrl = imgUrl;
    this.title = title;
    this.webUrl = webUrl;
    this.needLogin = needLogin;
  }

  public OverviewEntity(int resource, String title) {
    this.resource = resource;
    this.title = title;
  }
}
