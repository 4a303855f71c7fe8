/*
 * Describes one attachment: whether it is a video or an image, which view it shows, its URL, and a
 * cover image URL.
 */
package com.callelio.mall.http.entity;

public class BatchMedia {

    /**
     * 视频:0 图片:1
     */
    private int fileType;

    /**
     * 类型 0:背面 1:左前 2:右后
     */
    private int annexType;
    /**
     * url
     */
    private String annexUrl;
    /**
     * 封面
     */
    private String videoCover;

    public void setAnnexType(int annexType) {
        this.annexType = annexType;
    }

    public void setAnnexUrl(String annexUrl) {
        this.annexUrl = annexUrl;
    }

    /**
     * fileType is documented as 0 for video and 1 for image. Both int fields default to 0, so a
     * new object reads as a video with annexType 0 until it is set.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getFileType() {
        return fileType;
    }

    public int getAnnexType() {
        return annexType;
    }

    public String getAnnexUrl() {
        return annexUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }
}
