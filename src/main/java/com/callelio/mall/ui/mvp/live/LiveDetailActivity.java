/*
 * Shows one upcoming live session, loaded by the id passed in the launch intent, with its cover,
 * host, start time, reservation count and product list. initView sets up the product adapter and
 * then starts a refresh. pullToRefresh calls getData, whose success stores the response in data
 * and calls initSurfaceView to fill the bound views. A tap on follow or appointment opens a
 * confirmation dialog. A confirmed choice sends a request whose success flips both the widget and
 * the matching flag in data, so later taps read the current state from data.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.common.DialogAppointment;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.LivePreviewProductAdapter;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.view.BookingNumView;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 直播预告详情
 */
public class LiveDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv)
    AppCompatImageView cover;
    @BindView(R.id.avatar)
    AppCompatImageView avatar;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.describe)
    AppCompatTextView describe;
    @BindView(R.id.follow)
    CheckableTextView follow;
    @BindView(R.id.appointment)
    CheckableTextView appointment;
    @BindView(R.id.timestamp)
    AppCompatTextView timestamp;
    @BindView(R.id.appointmentNum)
    BookingNumView appointmentNum;
    @BindView(R.id.records)
    View skuView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the "id" intent extra in initView and passed unchanged to Api.liveDetail on every
     * refresh.
     */
    private String id;
    private LivePreviewProductAdapter adapter;
    /**
     * The last LiveInfo received. It is null until the first successful load, and every tap
     * handler and operate method below returns early while it is null.
     */
    private LiveInfo data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_preview_detail;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void pullToRefresh() {
        getData();
    }

    /**
     * Both callbacks stop the refresh spinner. On failure data keeps its previous value, so a
     * failed refresh leaves the screen as it was and only shows msg as a toast.
     */
    private void getData() {
        requestApi(Api.liveDetail(id), new ApiCallBack<HttpResponse<LiveInfo>>() {
            @Override
            public void onSuccess(HttpResponse<LiveInfo> res) {
                refreshLayout.setRefreshing(false);
                // If the response carries no data, initSurfaceView returns without touching any
                // view.
                data = res.getData();
                initSurfaceView();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                refreshLayout.setRefreshing(false);
                Utils.showToast(msg);
            }
        });
    }

    private void initSurfaceView() {
        if (data == null) return;
        // A resize query is appended so the image host returns a cover bounded at 600 by 600. The
        // avatar below asks for 120 by 120 in the same way.
        GlideApp.with(this)
                .load(data.getCover() + "?x-oss-process=image/resize,m_lfit,h_600,w_600")
                .into(cover);
        GlideApp.with(this)
                .load(data.getAnchorAvatar() + "?x-oss-process=image/resize,m_lfit,h_120,w_120")
                .into(avatar);
        name.setText(data.getAnchorName());
        title.setText(data.getTitle());
        describe.setText(data.getDescribe());
        // The checked state and the icon are both chosen from isFollow, and operateFollow later
        // updates them with the same rule for the new value.
        follow.setChecked(data.isFollow());
        follow.setCompoundDrawablesWithIntrinsicBounds(data.isFollow() ?
                R.mipmap.follow_un : R.mipmap.follow, 0, 0, 0);
        // The live_start_timestamp format string gets the session time as rendered by
        // Utils.getDisplayTime.
        timestamp.setText(String.format(getString(R.string.live_start_timestamp),
                Utils.getDisplayTime(data.getTimestamp())));
        appointmentNum.setText(data.getAppointmentNum());
        appointment.setChecked(data.isAppointment());
        // The product section is hidden when goods is null or empty, but setNewData still receives
        // that list, null included.
        skuView.setVisibility(data.getGoods() == null ||
                data.getGoods().isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setNewData(data.getGoods());
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.live_preview_detail);
        // The id must be read before autoRefresh below, because getData sends it.
        id = getIntent().getStringExtra("id");

        // The adapter must exist before the first refresh, because initSurfaceView writes the
        // goods into it.
        adapter = new LivePreviewProductAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // pull-to-refresh only while the content is scrolled to the top
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        refreshLayout.setEnabled(scrollY == 0));
        // This call comes last, after the id, the adapter and the scroll listener are in place.
        autoRefresh(refreshLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against this activity's own adapter list, and taps past its end
        // are ignored.
        if (position >= this.adapter.getData().size()) return;
        Sku sku = this.adapter.getData().get(position);
        // The Sku object itself goes into the intent, so Sku must be Parcelable or Serializable
        // for this call to compile.
        startActivity(new Intent(this, ProductActivity.class)
                .putExtra("data", sku)
                .putExtra("pre_class", "直播预告详情"));
    }

    @OnClick(R.id.appointment)
    void appointment() {
        // The dialog's title and text follow the current flag: a reserved session gets the cancel
        // strings, any other session gets the reserve strings. The flag is also passed as the
        // third argument.
        if (data == null) return;
        DialogAppointment.newInstance(getString(data.isAppointment() ?
                        R.string.live_un_appointment : R.string.live_appointment),
                getString(data.isAppointment() ?
                        R.string.live_un_appointment_describe : R.string.live_appointment_describe),
                data.isAppointment())
                .setOnFollowCallback((result, content) -> {
                    // Only result 1 sends the request, and content is forwarded as the reason. Any
                    // other result does nothing.
                    if (result == 1) operateAppointment(content);
                })
                .show(getSupportFragmentManager(), "confirm");
    }

    @OnClick(R.id.follow)
    void follow() {
        if (data == null) return;
        // The anchor name is inserted into the follow or unfollow description with String.format.
        DialogAppointment.newInstance(getString(data.isFollow() ? R.string.un_follow : R.string.follow),
                data.isFollow() ?
                        String.format(getString(R.string.live_un_follow_describe), data.getAnchorName()) :
                        String.format(getString(R.string.live_follow_describe), data.getAnchorName()),
                data.isFollow())
                .setOnFollowCallback((result, content) -> {
                    if (result == 1) operateFollow(content);
                })
                .show(getSupportFragmentManager(), "confirm");
    }

    /**
     * The same request, a LiveReserve body with the session id and reason, is sent for both
     * reserving and cancelling. Only success changes local state.
     */
    private void operateAppointment(String reason) {
        if (data == null) return;
        requestApi(Api.liveAppointment(new Gson().toJson(new UniversalRequestBody.LiveReserve(data.getId(), reason))),
                new UIApiCallBack<HttpResponse<String>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // The checkbox is set from the negated old flag before the flag itself
                        // flips, so both end on the new value. appointmentNum is not refreshed
                        // here.
                        appointment.setChecked(!data.isAppointment());
                        data.setAppointment(!data.isAppointment());
                    }
                });
    }

    /**
     * The follow request targets the anchor id, not the session id.
     */
    private void operateFollow(String reason) {
        if (data == null) return;
        requestApi(Api.liveFollow(new Gson().toJson(new UniversalRequestBody.AnchorFollow(data.getAnchorId(), reason))),
                new UIApiCallBack<HttpResponse<String>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        follow.setChecked(!data.isFollow());
                        // The icon is chosen from the negated old flag before setFollow runs. This
                        // gives the same icon initSurfaceView would pick for the new state.
                        follow.setCompoundDrawablesWithIntrinsicBounds(!data.isFollow() ?
                                R.mipmap.follow_un : R.mipmap.follow, 0, 0, 0);
                        data.setFollow(!data.isFollow());
                    }
                });
    }
}
