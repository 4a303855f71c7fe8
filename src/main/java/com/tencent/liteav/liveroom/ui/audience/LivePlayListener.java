package com.tencent.liteav.liveroom.ui.audience;

import android.view.ViewGroup;

import com.tencent.liteav.liveroom.user.LiveInfoModel;

/**
 * 提供给调用端生命周期回调
 *
 */
public interface LivePlayListener extends LiveActivityLifeCallback {
    /**
     * 获取根布局
     *
     * @return 根布局
     */
    public ViewGroup getRootView();

    /**
     * 加载
     */
    public void onAdd(LiveInfoModel model);

    /**
     * 移除
     */
    public void onRemove();
}
