// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): a tap on a goods or coupon row of a live room (item id, row, the list's adapter).
package com.tencent.liteav.liveroom.ui.callback;

import com.tencent.liteav.liveroom.ui.BaseRecyclerAdapter;

public interface LiveOperateCallback {
    void result(String id, int position, BaseRecyclerAdapter<?, ?> adapter);
}
