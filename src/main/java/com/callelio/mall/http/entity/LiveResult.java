/*
 * Splits live rooms into the ones running now and the upcoming previews. Each list starts empty
 * and is replaced wholesale by its setter.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveResult implements Serializable {
    private ArrayList<LiveInfo> now = new ArrayList<>();
    private ArrayList<LiveInfo> preview = new ArrayList<>();

    public void setNow(ArrayList<LiveInfo> now) {
        this.now = now;
    }

    public void setPreview(ArrayList<LiveInfo> preview) {
        this.preview = preview;
    }

    public ArrayList<LiveInfo> getNow() {
        return now;
    }

    public ArrayList<LiveInfo> getPreview() {
        return preview;
    }
}
