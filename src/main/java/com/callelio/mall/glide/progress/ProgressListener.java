/*
 * Receives a download's percentage progress and a completion signal.
 */
package com.callelio.mall.glide.progress;

public interface ProgressListener {

    void onProgress(int progress);

    void onComplete();
}
