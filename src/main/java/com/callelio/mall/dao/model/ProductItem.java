/*
 * Serializable value holder for one product line, covering its identity, catalogue data, stock,
 * chosen quantity, prices and selection. Lombok generates getters for all fields, but setters only
 * for count, selectStatus and remark, which are the values expected to change after construction.
 * equals/hashCode cover every field, so changing count, selectStatus or remark changes the hash
 * code of an item already placed in a hash-based collection.
 */
package com.callelio.mall.dao.model;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ProductItem implements Serializable {
    //ID
    public long   id;
    //状态
    public int    status;
    //类型
    public int    type;
    //分类
    public String category;
    //名称
    public String name;
    //封面
    public String cover;
    //规格
    public String standard;
    //余量
    public int    remain;
    //数量
    @Setter
    public int    count;
    //价格
    public String price;
    //定金
    public String earnestMoney;
    //选择状态
    @Setter
    public int    selectStatus;
    //备注
    @Setter
    public String remark;

    /**
     * Stores each argument as given, in declaration order. price and earnestMoney stay unparsed
     * strings, so any arithmetic on them must parse them first.
     */
    public ProductItem(long id, int status, int type, String category, String name, String cover, String standard, int remain, int count, String price,
                       String earnestMoney, int selectStatus, String remark) {
        this.id = id;
        this.status = status;
        this.type = type;
        this.category = category;
        this.name = name;
        this.cover = cover;
        this.standard = standard;
        this.remain = remain;
        this.count = count;
        this.price = price;
        this.earnestMoney = earnestMoney;
        this.selectStatus = selectStatus;
        this.remark = remark;
    }
}
