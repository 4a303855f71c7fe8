/*
 * Screen where the user picks categories from a server-provided list and submits the picks.
 * initView turns the action bar's menu slot into a skip link, installs an empty adapter and resets
 * the submit button, and then getData loads the list into the adapter. Each item tap flips that
 * item's select flag and recounts the selections, which enables submit and rewrites its label.
 * submit sends the selected ids as a JSON array. Skipping and a successful submit both go through
 * closePage, which starts SyncService, broadcasts the login-or-quit action and finishes the
 * screen.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.ui.adapter.SelectCategoryAdapter;
import com.callelio.mall.ui.service.SyncService;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SelectCategoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    CheckableTextView submit;

    private SelectCategoryAdapter adapter;
    /**
     * Number of selected items. It is recomputed from the adapter's data on each tap rather than
     * adjusted step by step, so it always matches the flags.
     */
    private int selectCount;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_category;
    }

    @Override
    protected void initView() {
        View actionBar = getCustomActionBar();
        // Back is hidden with INVISIBLE, not GONE, so it still takes its space in the bar.
        actionBar.findViewById(R.id.back).setVisibility(View.INVISIBLE);
        AppCompatTextView jump = actionBar.findViewById(R.id.menu);
        jump.setVisibility(View.VISIBLE);
        jump.setText(getString(R.string.jump));
        jump.setTextColor(getResources().getColor(R.color.grayDark));
        jump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        jump.setOnClickListener(v -> closePage());

        adapter = new SelectCategoryAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Submit starts unchecked, which submit() treats as disabled. The assignment inside format
        // resets selectCount to 0 and shows that 0 in the label.
        submit.setChecked(false);
        submit.setText(String.format(getResources().getString(R.string.select_category_submit), selectCount = 0));
        getData();
    }

    private void closePage() {
        Utils.startService(this, new Intent(this, SyncService.class));
        LocalBroadcastUtil.sendBroadcast("android.intent.action.user_login_or_quit");
        finish();
    }

    private void getData() {
        requestApi(Api.attentionList(), new UIApiCallBack<HttpResponse<ArrayList<CategoryResult>>>(SelectCategoryActivity.this) {
            @Override
            public void onSuccess(HttpResponse<ArrayList<CategoryResult>> response) {
                super.onSuccess(response);
                adapter.setNewData(response.getData());
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // On failure an indefinite snackbar offers retry, which calls getData again, so
                // the request repeats each time the user taps retry.
                Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.snack_bar_withdraw, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry, v -> getData());
                // The styling reaches into the snackbar's text view by id. Any exception there is
                // swallowed, so the snackbar still shows, only unstyled.
                try {
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.orangeLightLight));
                    TextView textView = view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.grayDark));
                } catch (Exception ignored) {
                }
                snackbar.show();
            }
        });
    }

    @OnClick(R.id.submit)
    void submit() {
        // An unchecked button means nothing is selected, so the tap is ignored and no request is
        // sent.
        if (!submit.isChecked()) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (CategoryResult result : adapter.getData()) {
            if (result.isSelect()) {
                list.add(result.getId());
            }
        }

        // Ids are sent as a JSON array string, for example selected ids "3" and "7" give
        // ["3","7"]. Only success closes the page; failure is not overridden, so it gets
        // UIApiCallBack's base behaviour.
        requestApi(Api.selectAttention(new Gson().toJson(list)), new UIApiCallBack<HttpResponse<String>>(this) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                closePage();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener's own adapter parameter shadows the field, so this.adapter is named
        // explicitly.
        CategoryResult result = this.adapter.getData().get(position);
        result.setSelect(!result.isSelect());
        this.adapter.notifyItemChanged(position);
        // Example: with three items and only the first selected, tapping the second makes the
        // count 2, so submit becomes checked and the label formats 2.
        selectCount = 0;
        for (CategoryResult value : this.adapter.getData()) {
            if (value.isSelect()) {
                selectCount++;
            }
        }
        submit.setChecked(selectCount > 0);
        submit.setText(String.format(getResources().getString(R.string.select_category_submit), selectCount));
    }
}
