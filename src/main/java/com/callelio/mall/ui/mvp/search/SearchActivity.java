/*
 * Product search screen. The user can type a keyword, speak one through the voice recognizer, or
 * tap a history tag, and every path calls the presenter's search. Results come back in setData and
 * fill a paged product grid. Before any search, the history list is shown: it comes from the
 * server via searchHistory when logged in, and from locally stored keywords otherwise. The fields
 * current and page are set from each result and decide whether load-more asks for another page or
 * ends. A hint passed in the launching intent acts as the keyword when the field is empty, and it
 * can trigger an immediate search.
 */
package com.callelio.mall.ui.mvp.search;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.SearchHistoryResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;
import com.callelio.mall.ui.adapter.SearchHistoryAdapter;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.callback.OnTextIdCallback;
import com.callelio.mall.ui.entity.SearchMultipleEntity;
import com.callelio.mall.ui.mvp.pcategory.PCategoryActivity;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.view.DialogRecognition;
import com.callelio.mall.utils.PreferenceSearchUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.decoration.ItemDecoration;
import com.callelio.mall.utils.recognition.MessageStatusRecogListener;
import com.callelio.mall.utils.recognition.MyRecognizer;
import com.callelio.mall.utils.recognition.RecogResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View, View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, BaseQuickAdapter.OnItemClickListener, OnConfirmCallback, OnTextIdCallback, OnOperateCallback {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * History list, shown until results or the empty placeholder replace it; setData and
     * setEmptyView both hide it.
     */
    @BindView(R.id.hisRv)
    RecyclerView hisView;

    AppCompatImageView close;
    AppCompatEditText content;
    ListProductGridAdapter adapter;
    private View headerView;
    /**
     * current is the last page number returned by the server and page is the total page count.
     * Both start at 1, so load-more ends until a result sets them.
     */
    private int current = 1, page = 1;
    /**
     * Created in init, then released and set to null in onDestroy. Calls on it are null-checked
     * because it is null after onDestroy.
     */
    private MyRecognizer myRecognizer;

    private DialogRecognition dialogRecognition;

    /**
     * Pull-to-refresh always reloads page 1 with 10 items for the current keyword, so setData
     * replaces the list instead of appending to it.
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> getPresenter().search(currentKeyword(), 1, 10);

    /**
     * Returns the typed text, or the hint when nothing is typed and the hint differs from the
     * default search prompt. For example, empty text with the hint "shoes" from the intent yields
     * "shoes", while empty text under the default prompt yields an empty string.
     */
    private String currentKeyword() {
        String text = Objects.requireNonNull(content.getText()).toString();
        String hint = content.getHint() == null ? "" : content.getHint().toString();
        if (TextUtils.isEmpty(text) && !TextUtils.equals(getString(R.string.search_hint), hint)) {
            return hint;
        }
        return text;
    }

    @OnClick(R.id.record)
    void start() {
        // 请求权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is not checked in onRequestPermissionsResult, which treats every
            // result as this audio request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            recognition();
        }
    }

    @Override
    protected void initView() {
        initActionBar();
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty grant array means no decision was delivered, so neither the dialog nor
        // recognition runs.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The rationale flag picks the dialog message: a usage explanation while the system
            // can still ask, or a hint to enable the permission in settings once it no longer
            // asks.
            boolean needShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO);
            new AlertDialog.Builder(this).setMessage(needShowRationale ? R.string.permission_record_use_hint : R.string.permission_record_hint)
                    .setNegativeButton(R.string.ignore, null)
                    .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                        // The positive button opens this app's system details page, where the
                        // permission can be granted after the system stops prompting.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }).setCancelable(false).show();
        } else {
            // 有android.permission.RECORD_AUDIO权限，开始识别
            recognition();
        }
    }

    @Override
    protected void onDestroy() {
        // The recognizer is released before super.onDestroy and set to null, so later listener or
        // dialog callbacks that check it skip it.
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_search;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Starts recognition with punctuation disabled and an endpoint timeout of 800, then shows the
     * recognition dialog. The dialog is created once and reused, with this activity as its dismiss
     * callback, so closing it stops the recognizer through onResult.
     */
    private void recognition() {
        Map<String, Object> params = new HashMap<>();
        // 禁用标点
        params.put("disable-punctuation", true);
        params.put("vad.endpoint-timeout", 800);
        // 开始语音识别
        if (myRecognizer != null) {
            myRecognizer.start(params);
        }
        if (dialogRecognition == null) {
            dialogRecognition = DialogRecognition.newInstance().setOnDismissCallback(this);
        }
        // commitAllowingStateLoss avoids an exception if the activity state has already been
        // saved; the cost is that the dialog is not restored with that state.
        getSupportFragmentManager().beginTransaction().add(dialogRecognition, "remind").commitAllowingStateLoss();
    }

    /**
     * Dismiss callback from the recognition dialog. It stops the recognizer, so listening ends
     * whenever the dialog closes by any route.
     */
    @Override
    public void onResult(int... id) {
        if (myRecognizer != null) {
            myRecognizer.stop();
        }
    }

    private void init() {
        // 开启识别服务
        myRecognizer = new MyRecognizer(this, new MessageStatusRecogListener() {
            @Override
            public void onAsrVolume(int volumePercent, int volume) {
                super.onAsrVolume(volumePercent, volume);
                if (dialogRecognition != null) {
                    dialogRecognition.setOnVolumeChange(volume);
                }
            }

            @Override
            public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                super.onAsrFinalResult(results, recogResult);
                myRecognizer.stop();
                if (dialogRecognition != null) {
                        dialogRecognition.dismiss();
                }
                // With no candidates, passing null clears the field.
                content.setText(results != null && results.length > 0 ? results[0] : null);
            }

            @Override
            public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
                super.onAsrFinishError(errorCode, subErrorCode, descMessage, recogResult);
                if (dialogRecognition != null) {
                    dialogRecognition.dismiss();
                }
            }
        });

        adapter = new ListProductGridAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecoration(this));
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        adapter.setOnItemClickListener(this);
        // Load-more requests the page after current while current is below the total page count.
        // For example, current 2 of page 3 requests page 3, and once current reaches 3 the footer
        // shows the end state.
        adapter.setOnLoadMoreListener(() -> {
            if (current < page) {
                getPresenter().search(currentKeyword(), current + 1, 10);
            } else {
                adapter.loadMoreEnd(true);
            }
        }, recyclerView);
        // History is requested before the intent is read, so a search started below hides it when
        // its results arrive in setData.
        initSearchPage();
        // The text extra becomes the field's hint, so currentKeyword and the search button can use
        // it as the keyword. The boolean extra requests an immediate first-page search with that
        // text.
        String text = getIntent().getStringExtra("text");
        boolean start = getIntent().getBooleanExtra("boolean", false);
        if (!TextUtils.isEmpty(text)) {
            content.setHint(text);
        }
        if (start) {
            getPresenter().search(text, 1, 10);
        }
    }

    /**
     * 搜索记录
     *
     * @param result 搜索记录
     */
    @Override
    public void setSearchHistory(SearchHistoryResult result) {
        // One section is added for each of the three lists that is non-null and non-empty, in the
        // fixed order search, seen, bought. If all three are missing or empty, the empty view
        // replaces the history.
        if ((result.getSearchList() != null && !result.getSearchList().isEmpty())
                || (result.getSeenList() != null && !result.getSeenList().isEmpty())
                || (result.getBuyList() != null && !result.getBuyList().isEmpty())) {
            hisView.setVisibility(View.VISIBLE);
            List<SearchMultipleEntity> entityList = new ArrayList<>();
            if (result.getSearchList() != null && !result.getSearchList().isEmpty()) {
                entityList.add(new SearchMultipleEntity(SearchMultipleEntity.SEARCH, result.getSearchList()));
            }
            if (result.getSeenList() != null && !result.getSeenList().isEmpty()) {
                entityList.add(new SearchMultipleEntity(SearchMultipleEntity.LOOK, result.getSeenList()));
            }
            if (result.getBuyList() != null && !result.getBuyList().isEmpty()) {
                entityList.add(new SearchMultipleEntity(SearchMultipleEntity.PURCHASE, result.getBuyList()));
            }
            // The history adapter is created on first use and only has its data replaced
            // afterwards, so its callbacks are wired once.
            if (hisView.getAdapter() == null) {
                hisView.setAdapter(new SearchHistoryAdapter(entityList).setCallback(this, this));
            } else {
                ((SearchHistoryAdapter) hisView.getAdapter()).setNewData(entityList);
            }
        } else {
            setEmptyView();
        }
    }

    /**
     * Logged-in users get their history from the server, delivered later through setSearchHistory.
     * Guests see only the locally stored keywords, as a single search section.
     */
    private void initSearchPage() {
        if (PreferenceUtil.getInstance().isLogin()) {
            getPresenter().searchHistory();
        } else {
            Set<String> data = PreferenceSearchUtil.getInstance().getSearchHis();
            if (data.isEmpty()) {
                setEmptyView();
            } else {
                hisView.setVisibility(View.VISIBLE);
                List<SearchMultipleEntity> entityList = new ArrayList<>();
                // The raw List cast lets the keyword strings fill the section's list type. Their
                // order follows the set's iteration order.
                entityList.add(new SearchMultipleEntity(SearchMultipleEntity.SEARCH, (List) new ArrayList<>(data)));
                if (hisView.getAdapter() == null) {
                    hisView.setAdapter(new SearchHistoryAdapter(entityList).setCallback(this, this));
                } else {
                    ((SearchHistoryAdapter) hisView.getAdapter()).setNewData(entityList);
                }
            }
        }
    }

    @Override
    public void clearSuccess() {
        // Removes the first history section, the position the search keywords take whenever they
        // are listed. It also clears the local keyword store, and shows the empty view once no
        // section remains.
        SearchHistoryAdapter adapter = (SearchHistoryAdapter) hisView.getAdapter();
        if (adapter != null) {
            adapter.getData().remove(0);
            adapter.notifyItemRemoved(0);
            PreferenceSearchUtil.getInstance().clearSearchHis();
            if (adapter.getData().isEmpty()) {
                setEmptyView();
            }
        }
    }

    /**
     * A tag with an id opens that product's detail page. A tag without an id is treated as a
     * keyword: it is written into the field, the cursor goes to its end, and page 1 is searched.
     */
    @Override
    public void onTagClick(String id, String text) {
        if (!TextUtils.isEmpty(id)) {
            startActivity(new Intent(SearchActivity.this, ProductActivity.class)
                    .putExtra("data", new Sku(id, null))
                    .putExtra("pre_class", "搜索历史"));
        } else {
            content.setText(text);
            if (!TextUtils.isEmpty(text)) {
                content.setSelection(text.length());
            }
            getPresenter().search(text, 1, 10);
        }
    }

    /**
     * Section action from the history adapter. The search section clears history on the server.
     * The other two sections open the category list with type 8 or 9 through
     * Utils.startActivityWithLogin.
     */
    @Override
    public void onClick(int type) {
        switch (type) {
            case SearchMultipleEntity.SEARCH:
                getPresenter().clearHistory();
                break;
            case SearchMultipleEntity.LOOK:
                Utils.startActivityWithLogin(this, new Intent(SearchActivity.this, PCategoryActivity.class)
                        .putExtra("text", getString(R.string.search_his_look))
                        .putExtra("pre_class", 1)
                        .putExtra("type", 8), getString(R.string.search_his_look));
                break;
            case SearchMultipleEntity.PURCHASE:
                Utils.startActivityWithLogin(this, new Intent(SearchActivity.this, PCategoryActivity.class)
                        .putExtra("text", getString(R.string.search_his_purchase))
                        .putExtra("pre_class", 1)
                        .putExtra("type", 9), getString(R.string.search_his_purchase));
                break;
        }
    }

    /**
     * The action bar views are not bound by the view binder, so they are looked up here. This must
     * run before init, which uses content.
     */
    private void initActionBar() {
        View view = getCustomActionBar();
        view.findViewById(R.id.search).setOnClickListener(this);
        close = view.findViewById(R.id.close);
        close.setOnClickListener(this);
        content = view.findViewById(R.id.content);
        content.setOnEditorActionListener(this);
        content.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                String text = Objects.requireNonNull(content.getText()).toString();
                String hint = content.getHint().toString();
                // Empty text with a custom hint searches the hint directly. Otherwise
                // Utils.isEmpty receives the "can not be empty" message, and the method returns
                // when that check reports empty text.
                if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(hint) && !TextUtils.equals(getString(R.string.search_hint), hint)) {
                    getPresenter().search(hint, 1, 10);
                    return;
                }
                if (Utils.isEmpty(text, getString(R.string.can_not_empty))) {
                    return;
                }
                getPresenter().search(text, 1, 10);
                break;
            case R.id.close:
                // Clearing the field hides the close button and shows the history again instead of
                // the last results.
                content.setText(null);
                close.setVisibility(View.GONE);
                initSearchPage();
                break;
        }
    }

    @Override
    public void setData(SkuList skuList) {
        refreshLayout.setRefreshing(false);
        hisView.setVisibility(View.GONE);
        // The header with the total count is inflated and added only on the first result. Later
        // results reuse it and update its text.
        if (adapter.getHeaderLayoutCount() == 0) {
            headerView = getLayoutInflater().inflate(R.layout.header_search_hint, (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(headerView);
            adapter.getHeaderLayout().setGravity(Gravity.CENTER);
        }
        AppCompatTextView textView = headerView.findViewById(R.id.search_result);
        textView.setText(String.format(getString(R.string.search_result_hint), skuList.getTotal()));
        // page and current come from the server so load-more can pick the next page. A current of
        // 1 replaces the list, and later pages append to it.
        page = skuList.getPages();
        current = skuList.getCurrent();
        if (current == 1) {
            adapter.setNewData(skuList.getRecords());
        } else {
            adapter.addData(skuList.getRecords());
        }
        // Fewer than 10 records, the page size every search call uses, marks the last page. For
        // example, a page holding 4 records ends loading even if the page count suggests more.
        if (skuList.getRecords().size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setEmptyView() {
        // Hides the history and installs an empty placeholder. Setting the data to null makes the
        // adapter show that placeholder.
        hisView.setVisibility(View.GONE);
        View view = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
        adapter.setNewData(null);
        adapter.setEmptyView(view);
    }

    @Override
    public void error(String msg) {
        // Stops both the refresh and load-more indicators, because error is shared by search
        // failures and clear-history failures.
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        Utils.showToast(msg);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Send, search and done actions, and any Enter key event, hide the keyboard and search the
        // raw text. Unlike the search button, this path never uses the hint. Empty text only shows
        // a toast and returns false, so the event is not consumed.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            result = true;
            hideKeyboard();
            if (TextUtils.isEmpty(v.getText().toString())) {
                Utils.showToast(getString(R.string.can_not_empty));
                return false;
            }
            getPresenter().search(v.getText().toString(), 1, 10);
        }
        return result;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The close button is visible only while the field holds text.
        close.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped product's detail page, passing the Sku and a fixed source label as
        // pre_class.
        Sku sku = (Sku) adapter.getData().get(position);
        startActivity(new Intent(SearchActivity.this, ProductActivity.class)
                .putExtra("data", sku)
                .putExtra("pre_class", "搜索"));
    }
}
