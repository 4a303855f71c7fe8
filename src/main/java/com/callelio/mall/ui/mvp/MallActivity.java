/*
 * Lets the user pick a city partner from a locally cached list, or bind one by typing a code, and
 * then closes the screen. Either way the chosen id and phone go into PreferenceUtil and
 * "android.intent.action.city_change" is broadcast. initView fills the RecyclerView from the JSON
 * list cached under getCP, and a TextWatcher enables the submit button only while the input holds
 * text. onGlobalLayout caps the container height. While no CP id is stored, both the back button
 * and system back are disabled, so the user can only leave by choosing or binding a partner.
 */
package com.callelio.mall.ui.mvp;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.CityPartner;
import com.callelio.mall.http.entity.CityPartnerResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.ui.adapter.CityPartnerAdapter;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.scrollView)
    RelativeLayout scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.input)
    AppCompatEditText input;
    @BindView(R.id.submit)
    CheckableTextView submit;
    @BindView(R.id.cityPartner)
    View cityPartner;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.dong_go_mall);
        // The back button is hidden while no city partner id is stored, the same condition
        // onBackPressed uses to ignore back presses.
        getCustomActionBar().findViewById(R.id.back).setVisibility(TextUtils.isEmpty(PreferenceUtil.getInstance().getCPid()) ? View.GONE : View.VISIBLE);
        input.addTextChangedListener(watcher);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // 本地城市网体信息
        String jsonCP = PreferenceUtil.getInstance().getCP();
        Type type = new TypeToken<List<CityPartner>>() {
        }.getType();
        List<CityPartner> cpList = new Gson().fromJson(jsonCP, type);
        // A null result from Gson, when nothing usable was cached, is handled like an empty list:
        // the whole city partner section is hidden.
        if (cpList != null && !cpList.isEmpty()) {
            // The adapter receives its own ArrayList copy of the parsed list.
            CityPartnerAdapter cpAdapter = new CityPartnerAdapter(new ArrayList<>(cpList));
            recyclerView.setAdapter(cpAdapter);
            cpAdapter.setOnItemClickListener(this);
        } else {
            cityPartner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed until a partner id exists, keeping the user on this screen on
        // first use.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getCPid())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data list, which holds CityPartner items built in
        // initView.
        CityPartner item = (CityPartner) adapter.getData().get(position);
        PreferenceUtil preference = PreferenceUtil.getInstance();
        // Preferences are written and the broadcast is sent only when the tapped partner differs
        // from the stored one; tapping the current partner just closes the screen.
        if (!TextUtils.equals(item.getId(), preference.getCPid())) {
            preference.setCPid(item.getId());
            preference.setCpPhone(item.getPhone());
            LocalBroadcastUtil.sendBroadcast("android.intent.action.city_change");
        }
        finish();
    }

    @OnClick(R.id.submit)
    protected void submit() {
        // The watcher keeps submit checked only while the input is non-empty, so an empty code
        // never reaches the request.
        if (!submit.isChecked()) {
            return;
        }
        UniversalRequestBody.BindCityPartner partner = new UniversalRequestBody.BindCityPartner(input.getText().toString());
        requestApi(Api.bindCityPartner(new Gson().toJson(partner)), new UIApiCallBack<HttpResponse<CityPartnerResult>>(this) {
            @Override
            public void onSuccess(HttpResponse<CityPartnerResult> response) {
                super.onSuccess(response);
                PreferenceUtil preference = PreferenceUtil.getInstance();
                // On success the server result replaces the stored id, the cached partner list
                // (serialised back to JSON so the next initView can read it) and the phone, before
                // the change is broadcast.
                preference.setCPid(response.getData().getId());
                preference.setCP(new Gson().toJson(response.getData().getList()));
                preference.setCpPhone(response.getData().getPhone());
                LocalBroadcastUtil.sendBroadcast("android.intent.action.city_change");
                MallActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);
                // Failures show the message passed to the callback as a toast and leave the screen
                // open.
                Utils.showToast(message);
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass but only shrinks the container when it is taller than dp_250.
        // requestLayout triggers another pass, which then sees the capped height and changes
        // nothing. Example: content 400px with a 300px cap is set to 300; the next pass finds 300,
        // not more than 300, and stops.
        int maxHeight = (int) getResources().getDimension(R.dimen.dp_250);
        if (scrollView != null) {
            if (scrollView.getHeight() > maxHeight) {
                scrollView.getLayoutParams().height = maxHeight;
                scrollView.requestLayout();
            }
        }
    }

    /**
     * Only afterTextChanged acts: it sets submit's checked state, which submit() reads as its
     * enabled flag.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            submit.setChecked(!TextUtils.isEmpty(s));
        }
    };


}
