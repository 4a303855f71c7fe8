/*
 * Forwards a camera, gallery or close choice, each with no arguments.
 */
package com.callelio.mall.ui.callback;

/**
 * 相机拍照、相册图片回调
 */
public interface OnCameraGalleryCallback {
    void onCamera();

    void onGallery();

    void onClose();
}
