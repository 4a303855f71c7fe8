/*
 * Plain holder for one tab's name, icon URL, active icon URL and sequence number, filled through
 * setters; with no annotations, Gson's default naming would match these field names exactly.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

/**
 * Implements Serializable; all four fields are String or int, so default Java serialization covers
 * every one.
 */
public class TabItem implements Serializable {
    private String tabName;
    private String iconUrl;
    private String activeIconUrl;
    private int sequence;

    public void setActiveIconUrl(String activeIconUrl) {
        this.activeIconUrl = activeIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getActiveIconUrl() {
        return activeIconUrl;
    }

    public int getSequence() {
        return sequence;
    }
}
