/*
 * Holds one review item with id, title, cover image, start and end colors, a label, a reading
 * count, video url and duration, description, details and creation time. The item is
 * text-and-image or video as category marks. No field carries @SerializedName, so every field name
 * is its JSON key and renaming one stops Gson from filling it.
 */
package com.callelio.mall.http.entity;

public class ReviewInfo implements java.io.Serializable{


    private String id;
    /**
     * A missing key leaves 0, which matches neither 1 nor 2, so code branching on category needs a
     * case for it.
     */
    private int category; // 1 图文 2 视频
    private String title;
    private String coverImage;
    private String startColor;
    private String endColor;
    private String labelName;
    /**
     * The reading count is a String, not a number, so sorting or adding counts needs parsing
     * first.
     */
    private String readingCount;
    /**
     * The video fields are separate from category, and nothing here clears or checks them when
     * category is 1.
     */
    private String videoUrl;
    private String videoDuration;
    private String description;
    private String details;
    private String createdAt;
    /**
     * The setters store values as given with no check, so setCategory accepts values other than 1
     * or 2.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setReadingCount(String readingCount) {
        this.readingCount = readingCount;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getReadingCount() {
        return readingCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
