/*
 * Holds group-buy barrage data: a prefix text, an integer middle value, a suffix text and a list
 * of Barrage entries.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class GroupBuyBarrage {
    private String groupPrefix;
    private int groupMid;
    private String groupSuffix;

    public void setGroupMid(int groupMid) {
        this.groupMid = groupMid;
    }

    public void setGroupPrefix(String groupPrefix) {
        this.groupPrefix = groupPrefix;
    }

    public void setGroupSuffix(String groupSuffix) {
        this.groupSuffix = groupSuffix;
    }

    public void setList(ArrayList<Barrage> list) {
        this.list = list;
    }

    public String getGroupPrefix() {
        return groupPrefix;
    }

    public int getGroupMid() {
        return groupMid;
    }

    public String getGroupSuffix() {
        return groupSuffix;
    }

    public ArrayList<Barrage> getList() {
        return list;
    }

    /**
     * Starts empty, so getList returns an empty list until it is replaced; setList can also swap
     * in null.
     */
    private ArrayList<Barrage> list = new ArrayList<>();
}
