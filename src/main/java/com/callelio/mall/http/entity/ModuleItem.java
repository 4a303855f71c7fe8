/*
 * Holds one item inside a module row: an id, an image URL, a hot-area coordinate string and a
 * sequence number. The coordinate stays an uninterpreted string here.
 */
package com.callelio.mall.http.entity;

public class ModuleItem {

    private String id;
    private String imageUrl;
    private String hotCoordinate;
    /**
     * This class sorts nothing itself, so callers decide how the sequence value is used.
     */
    private int sequence;

    public void setHotCoordinate(String hotCoordinate) {
        this.hotCoordinate = hotCoordinate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHotCoordinate() {
        return hotCoordinate;
    }

    public int getSequence() {
        return sequence;
    }
}
