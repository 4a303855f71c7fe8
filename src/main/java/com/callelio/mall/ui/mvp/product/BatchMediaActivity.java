/*
 * Shows a product's media in a refreshable list of named groups, fetched ten items per page using
 * the "id" and "data" intent extras. pullToRefresh requests a page and tracks paging in current
 * and page. generate merges the received groups into the adapter's own list. Tapping an item opens
 * an image preview for file type 1, or a video player for file type 2 when its URL is a web URL.
 */
package com.callelio.mall.ui.mvp.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.BatchMedia;
import com.callelio.mall.http.entity.BatchMediaList;
import com.callelio.mall.http.entity.BatchMediaResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.Img;
import com.callelio.mall.ui.adapter.BatchMediaAdapter;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.mvp.PreviewActivity;
import com.callelio.mall.ui.mvp.review.VideoPlayActivity;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BatchMediaActivity extends BaseActivity implements OnItemClickCallback {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Total page count reported by the server; it stays 1 until a response arrives.
     */
    private int page = 1;
    /**
     * Page number to request: reset to 1 on each refresh and incremented once a response has been
     * applied.
     */
    private int current;
    private String skuId;
    private String supplierId;
    private BatchMediaAdapter adapter;

    @Override
    protected void initView() {
        setBarTitle(R.string.batch_media);
        Intent intent = getIntent();
        // Without an intent, no ids are read, no adapter is created and no refresh is started.
        if (intent == null) {
            return;
        }
        skuId = intent.getStringExtra("id");
        supplierId = intent.getStringExtra("data");
        adapter = new BatchMediaAdapter(new ArrayList<BatchMediaResult>()).setOnItemClickCallback(this);
        recyclerView.setAdapter(adapter);
        autoRefresh(refreshLayout);
    }

    @Override
    protected void pullToRefresh() {
        // Every refresh restarts from page 1 with a page size of 10.
        current = 1;
        requestApi(Api.batchMedia(skuId, supplierId, current, 10), new ApiCallBack<HttpResponse<BatchMediaList>>() {
            @Override
            public void onSuccess(HttpResponse<BatchMediaList> response) {
                refreshLayout.setRefreshing(false);
                ArrayList<BatchMediaResult> data = response.getData().getRecords();
                // Any exception while applying the response, such as a null record list in the
                // loop, is swallowed after the refresh indicator has already stopped.
                try {
                    // Counts media items across all groups, not groups, for the end-of-list check
                    // below.
                    int size = 0;
                    for (BatchMediaResult result : data) {
                        size += result.getList().size();
                    }
                    current = response.getData().getCurrent();
                    page = response.getData().getPages();
                    // A first page replaces the adapter data; later pages are merged into the
                    // existing groups.
                    if (current == 1) {
                        adapter.getData().clear();
                        // With no groups, the data is cleared and page_empty_view, inflated
                        // against the list's parent, is shown instead.
                        if (data.isEmpty()) {
                            View contentView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
                            adapter.setNewData(null);
                            adapter.setEmptyView(contentView);
                        } else {
                            adapter.setNewData(generate(data));
                        }
                    } else {
                        // generate changes the adapter's list in place, so its return value is not
                        // needed and a plain notify redraws the list.
                        generate(data);
                        adapter.notifyDataSetChanged();
                    }
                    // Ends loading when fewer than 10 items arrived or the server's current page
                    // is the last. For example, groups of 4, 4 and 2 items total 10 on page 1 of 2
                    // and leave loading open, while 4, 4 and 1 total 9 and end it.
                    if (size < 10 || current == page) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    current++;
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                // On failure the spinner stops, the server message is shown as a toast, and the
                // adapter data is left unchanged.
                refreshLayout.setRefreshing(false);
                Utils.showToast(message);
            }
        });
    }

    // Merges the received groups into the adapter data, joining media lists of groups with the same name
    private List<BatchMediaResult> generate(ArrayList<BatchMediaResult> data) {
        // An empty adapter takes the groups as they are, so two groups with the same name in one
        // response stay separate. Otherwise each incoming group's media is appended to the first
        // existing group with an equal name. For example, existing A with 2 items plus incoming A
        // with 3 and B with 1 gives A with 5 items, and B is added at the end.
        if (adapter.getData().isEmpty()) {
            adapter.getData().addAll(data);
        } else {
            for (BatchMediaResult media : data) {
                boolean merged = false;
                for (BatchMediaResult result : adapter.getData()) {
                    if (TextUtils.equals(result.getName(), media.getName())) {
                        result.getList().addAll(media.getList());
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    adapter.getData().add(media);
                }
            }
        }
        // Returns the adapter's own list object, which setNewData then receives on a first page.
        return adapter.getData();
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        // groupPosition selects the named group, and childPosition selects the media item inside
        // that group's list.
        BatchMedia media = adapter.getData().get(groupPosition).getList().get(childPosition);
        // Type 1 opens a one-image preview at position 0. Type 2 plays video only for a web URL.
        // Other types do nothing.
        if (media.getFileType() == 1) {
            ArrayList<Img> list = new ArrayList<>();
            list.add(new Img(media.getAnnexUrl()));
            startActivity(new Intent(this, PreviewActivity.class).putExtra("position", 0)
                    .putExtra("data", list));
        } else if (media.getFileType() == 2) {
            if (Utils.isWebUrl(media.getAnnexUrl())) {
                startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", media.getAnnexUrl()));
            }
        }
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }
}
