/*
 * Shows one pageable list of an anchor's lives, filtered by the type passed to getInstance.
 * Pull-to-refresh asks the server for page 1, and load-more asks for current, the next page number
 * that dealData keeps after each response; both requests use 10 rows per page. A tap opens a
 * screen chosen by the row's status: reservation, camera broadcast or replay.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.LiveList;
import com.callelio.mall.ui.adapter.LiveAnchorListAdapter;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.tencent.liteav.liveroom.ui.anchor.TCCameraAnchorActivity;
import com.tencent.liteav.liveroom.ui.common.utils.TCUtils;
import com.tencent.liteav.liveroom.user.UserModel;

import java.util.ArrayList;

public class LiveAnchorListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Stays 1 when the fragment is created without arguments.
   */
  private int type = 1;
  private LiveAnchorListAdapter adapter;
  /**
   * The page that load-more requests next; dealData sets it to the page just received plus one.
   */
  private int current = 1;
  /**
   * Total page count from the last non-empty response, used to end load-more on the last page.
   */
  private int page = 1;

  public static Fragment getInstance(int type) {
    Bundle bundle = new Bundle();
    LiveAnchorListFragment fragment = new LiveAnchorListFragment();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.page_refresh_list;
  }

  /**
   * A refresh always restarts from page 1, and dealData replaces the list when the response
   * reports page 1.
   */
  private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> getData(1);

  @Override
  protected void initView() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      type = arguments.getInt("type", 1);
    }
    refreshLayout.setOnRefreshListener(mOnRefreshListener);
    adapter = new LiveAnchorListAdapter(new ArrayList<>());
    adapter.setOnLoadMoreListener(this, recyclerView);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
    autoRefresh();
  }

  private void autoRefresh() {
    // The spinner is turned on through post so it shows once the layout is ready. onRefresh is
    // called directly because setRefreshing does not invoke the refresh listener.
    refreshLayout.post(() -> refreshLayout.setRefreshing(true));
    mOnRefreshListener.onRefresh();
  }

  private void getData(int toPage) {
    // The page size of 10 here must match the size check in dealData, which treats a shorter page
    // as the last one.
    requestApi(Api.liveAnchor(type,toPage,10), new ApiCallBack<HttpResponse<LiveList>>() {
      @Override
      public void onSuccess(HttpResponse<LiveList> response) {
        refreshLayout.setRefreshing(false);
        dealData(response.getData());
      }

      @Override
      public void onFailure(Throwable e, String errorMsg) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(errorMsg);
        // Marks the load-more footer as failed, also when a refresh fails.
        adapter.loadMoreFail();
      }
    });
  }

  private void dealData(LiveList liveList) {
    ArrayList<LiveInfo> records = liveList.getRecords();
    // An empty page 1 shows the empty view, also when rows were shown before.
    if ((adapter.getData().isEmpty() || liveList.getCurrent() == 1) && records.isEmpty()) {
      //如果没有数据
      View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
      // setNewData(null) removes the rows so that only the empty view is drawn.
      adapter.setNewData(null);
      adapter.setEmptyView(emptyView);
    } else {
      // 如果有数据
      current = liveList.getCurrent();
      page = liveList.getPages();
      if (current == 1) {
        adapter.setNewData(records);
      } else {
        adapter.addData(records);
      }

      // Example: pages is 3 and page 2 returns 10 rows, so loadMoreComplete runs and current
      // becomes 3. If page 3 returns 4 rows, or any page equals pages, load-more ends with its end
      // view hidden.
      if (records.size() < 10 || current == page) {
        adapter.loadMoreEnd(true);
      } else {
        adapter.loadMoreComplete();
      }
      // After this step current names the page that the next onLoadMoreRequested fetches.
      current++;
    }
  }

  @Override
  public void onLoadMoreRequested() {
    getData(current);
  }


  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Positions past the end of the data list are ignored.
    if(position >= this.adapter.getData().size()){
      return;
    }
    LiveInfo liveInfo = this.adapter.getData().get(position);
    // Statuses other than 1, 2 and 3 do nothing.
    switch (liveInfo.getStatus()) {
      case 1:
        startActivity(new Intent(requireActivity(), AnchorReserveActivity.class));
        break;
      case 2:
        // 开始直播
        if (!TCUtils.checkRecordPermission(requireActivity())) {
          Utils.showToast(R.string.trtcliveroom_tips_start_camera_audio);
          return;
        }
        PreferenceUtil instance = PreferenceUtil.getInstance();
        // The broadcast screen opens behind a login check. Its extras are the live id, the room
        // id, the title and a user model built from the stored user id and the row's anchor name
        // and avatar.
        Utils.startActivityWithLogin(requireContext(), new Intent(requireActivity(), TCCameraAnchorActivity.class)
            .putExtra("id", liveInfo.getId())
            .putExtra("room_id", liveInfo.getRoomId())
            .putExtra("room_title", liveInfo.getTitle())
            .putExtra("data", new UserModel(String.valueOf(instance.getUserId())
                , liveInfo.getAnchorName()
                , liveInfo.getAnchorAvatar())), "开启直播");
        break;
      case 3:
        Utils.liveReplay(requireActivity(),liveInfo);
        break;
    }
  }

  @Override
  protected void onVisible() {

  }

  @Override
  protected void onInVisible() {

  }
}
