/*
 * Lets the user edit and submit their nickname. initView fills the edit field from the locally
 * stored nickname and turns the action-bar menu into a submit button. onClick checks the text and
 * sends it through Api.updateUserInfo; only a successful response overwrites the stored nickname,
 * returns RESULT_OK and closes the screen. The text watcher and the clear button share the one
 * edit field: typing toggles the clear button, and the clear button empties the field.
 */
package com.callelio.mall.ui.mvp.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

/**
 * 设置字段，目前只有昵称使用
 */
public class FieldActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.textField)
    AppCompatEditText textField;
    @BindView(R.id.clear)
    View clear;

    @Override
    protected void initView() {
        setBarTitle(R.string.mine_nickname_set);
        // The submit button lives in the custom action bar chosen by getCustomActionBarId, so it
        // is looked up there rather than in the activity layout, and it stays hidden until made
        // visible here.
        AppCompatTextView menu = getCustomActionBar().findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText(R.string.submit);
        menu.setOnClickListener(this);

        String nickname = PreferenceUtil.getInstance().getNickname();
        textField.setText(nickname);
        if (!TextUtils.isEmpty(nickname)) {
            // 光标位置不超过 32
            textField.setSelection(Math.min(nickname.length(), 32));
        }
        // The listener is added after setText, so filling the field here does not fire
        // onTextChanged; the clear button keeps its layout visibility until the first edit.
        textField.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_field;
    }

    @OnClick(R.id.clear)
    protected void clear() {
        textField.setText(null);
    }

    @Override
    public void onClick(View v) {
        // Held in a final local so the callback stores exactly the submitted text, even if the
        // field is edited while the request runs.
        final String field = textField.getText().toString(); // 昵称字段
        // When Utils.isEmpty reports the text empty, no request is sent; the hint string is passed
        // to it along with the text.
        if (Utils.isEmpty(field, getString(R.string.mine_nickname_hint))) return;
        // 设置昵称
        requestApi(Api.updateUserInfo(new Gson().toJson(new UniversalRequestBody.Info(null, field))), new UIApiCallBack<HttpResponse<String>>(FieldActivity.this) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                // Only this success path updates the stored nickname and closes the screen; no
                // failure handler is overridden here, so a failed request leaves the screen open
                // with the text in place.
                Utils.showToast(R.string.save_success);
                PreferenceUtil.getInstance().setNickname(field); // 更新本地昵称
                // RESULT_OK tells a caller that started this screen for a result that the nickname
                // changed.
                setResult(RESULT_OK);
                finish();
            }

        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, including the text left by clear(), hides the clear button; any character
        // shows it.
        clear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
