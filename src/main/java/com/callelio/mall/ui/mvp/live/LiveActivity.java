/*
 * Builds the live home list from two presenter calls: start() loads the live sections and
 * replayList() pages through replays. success() rebuilds the top entries and resets paging to page
 * 1, and replay() appends each page and works out the next page number held in current. The grid
 * has two columns; replay cards take one column and every other entry takes the full width. Taps
 * reach onItemClick for the search row and replay cards, and onClick for the slide and marquee
 * items, and both lead to enter(), which picks a screen by live status.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.common.DialogAppointment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.LiveList;
import com.callelio.mall.http.entity.LiveResult;
import com.callelio.mall.ui.adapter.LiveAdapter;
import com.callelio.mall.ui.callback.OnClickCallback;
import com.callelio.mall.ui.entity.LiveMultipleEntity;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 直播首页: a search row, the lives now on air (slide), the coming lives (marquee, with booking)
 * and the replays, two to a row, paged.
 */
public class LiveActivity extends BaseMvpActivity<LivePresenter> implements LiveContract.View,
        OnClickCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LiveAdapter adapter;
    /**
     * current is the next replay page to request; size is the side of a replay card in pixels.
     */
    private int current = 1, size;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        // Two cards plus three margins fill the screen width; for example a 1080 px screen with 36
        // px margins gives (1080 - 108) / 2 = 486 px per card.
        size = (Utils.screenWidth() - margin * 3) / 2;

        // The search row starts below the toolbar, which lies over the list.
        adapter = new LiveAdapter(new ArrayList<>())
                .setStatusAndBarHeight(toolbar.getLayoutParams().height)
                .setOnTypeClickCallback(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data, such as the load-more footer, fall outside the list and
                // span both columns.
                return position < adapter.getData().size() && adapter.getData().get(position).getItemType() == 1 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Pulling to refresh and the first load both call start(), which later leads to a replay
        // reload starting from page 1.
        refreshLayout.setOnRefreshListener(() -> getPresenter().start());
        // Posted so the spinner starts after the layout is attached.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        getPresenter().start();
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    public void success(LiveResult result) {
        ArrayList<LiveMultipleEntity> list = new ArrayList<>();
        // The search row (type -1) always comes first, and the type-3 entry always ends the top
        // part; the on-air (0) and coming (2) sections appear only when they have items.
        list.add(new LiveMultipleEntity(-1));
        if (!result.getNow().isEmpty()) {
            list.add(new LiveMultipleEntity(0, result.getNow()));
        }
        if (!result.getPreview().isEmpty()) {
            list.add(new LiveMultipleEntity(2, result.getPreview()));
        }
        list.add(new LiveMultipleEntity(3));
        // Replacing the data drops every replay loaded before, so replay paging restarts from page
        // 1 to match.
        adapter.setNewData(list);
        getPresenter().replayList(current = 1, 10);
    }

    @Override
    public void replay(LiveList liveList) {
        refreshLayout.setRefreshing(false);
        ArrayList<LiveMultipleEntity> list = new ArrayList<>();
        for (LiveInfo info : liveList.getRecords()) {
            list.add(new LiveMultipleEntity(1, info, size));
        }
        // Replays are appended after the top entries already in place.
        adapter.addData(list);
        // A short page or the last page ends load-more.
        if (list.size() < 10 || liveList.getCurrent() >= liveList.getPages()) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // The next page is taken from the server's current page and not from the local counter, so
        // a lost or repeated response cannot push paging out of step.
        current = liveList.getCurrent() + 1;
    }

    @Override
    public void error(String error) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(error);
    }

    @Override
    public void loadMoreFail() {
        // Stops the spinner in case the failed page was the one started by a refresh.
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one received, 10 items at a time as in success().
        getPresenter().replayList(current, 10);
    }

    /**
     * The search row opens the live search; a replay card opens its live.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against positions outside the data, such as the footer.
        if (position >= this.adapter.getData().size()) {
            return;
        }
        LiveMultipleEntity entity = this.adapter.getData().get(position);
        if (entity.getItemType() == -1) {
            startActivity(new Intent(this, LiveSearchActivity.class));
        } else if (entity.getItemType() == 1) {
            enter(entity.getItem());
        }
    }

    /**
     * A live on air (slide), or a coming live (marquee): its "more" lists all coming lives, its
     * booking button books or unbooks it, a tap shows its detail.
     */
    @Override
    public void onClick(String id, int type, int position, int index, String action) {
        // A position past the data is ignored.
        if (position >= adapter.getData().size()) {
            return;
        }
        ArrayList<LiveInfo> data = adapter.getData().get(position).getData();
        // An index of -1 from the coming section means its "more" control, so no element is read.
        if (type == 2 && index == -1) {
            startActivity(new Intent(this, LivePreviewActivity.class));
        } else if (data != null && index >= 0 && index < data.size()) {
            // Only the coming section's "confirm" action books; any other click on a valid element
            // opens the live through enter().
            if (type == 2 && "confirm".equals(action)) {
                appointment(position, data.get(index));
            } else {
                enter(data.get(index));
            }
        }
    }

    /**
     * status: 1 opens the detail page, 2 enters the live room, 3 plays the replay
     */
    private void enter(LiveInfo info) {
        // Any other status does nothing.
        if (info.getStatus() == 1) {
            startActivity(new Intent(this, LiveDetailActivity.class).putExtra("id", info.getId()));
        } else if (info.getStatus() == 2) {
            Utils.liveEntry(this, info);
        } else if (info.getStatus() == 3) {
            Utils.liveReplay(this, info);
        }
    }

    private void appointment(int position, LiveInfo info) {
        Utils.needLogin(this, "直播预约", () -> DialogAppointment.newInstance(
                getString(info.isAppointment() ? R.string.live_un_appointment : R.string.live_appointment),
                getString(info.isAppointment() ? R.string.live_un_appointment_describe : R.string.live_appointment_describe),
                info.isAppointment()
        ).setOnFollowCallback((result, content) -> {
            // Only a result of 1 from the dialog sends the request; the dialog's content is sent
            // with the live id.
            if (result == 1) {
                requestApi(Api.liveAppointment(new Gson().toJson(new UniversalRequestBody.LiveReserve(info.getId(), content))),
                        new UIApiCallBack<HttpResponse<String>>(this) {
                            @Override
                            public void onSuccess(HttpResponse<String> response) {
                                // The local flag is flipped only after the server accepts, and
                                // only that row is redrawn.
                                info.setAppointment(!info.isAppointment());
                                adapter.notifyItemChanged(position);
                            }
                        });
            }
        }).show(getSupportFragmentManager(), "confirm"));
    }
}
