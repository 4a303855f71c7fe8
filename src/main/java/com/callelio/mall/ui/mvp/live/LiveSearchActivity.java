/*
 * Runs the live-stream search screen. Before a search it shows saved search history as tappable
 * tags, or an empty view when none is stored. A search can start from the action-bar search
 * button, the keyboard's action key or a history tag, and each path ends in startSearch, which
 * calls Api.liveSearch. On a non-empty result, initSurface saves the keyword to history, builds
 * one LiveSearchFragment per returned group with a matching tab, and hands the pages to
 * TabPagerAdapter. It then broadcasts the keyword so the pages can load their lists, and the
 * listener callbacks keep tab and pager selection in step.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveGroup;
import com.callelio.mall.ui.adapter.LLFragmentPagerAdapter;
import com.callelio.mall.ui.mvp.PlaceHolderFragment;
import com.callelio.mall.ui.view.FlowLayout;
import com.callelio.mall.ui.view.TagAdapter;
import com.callelio.mall.ui.view.TagFlowLayout;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceSearchUtil;
import com.callelio.mall.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 搜索
 **/
public class LiveSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        TextWatcher, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Stays hidden when a search returns only one group, since a single page needs no tabs.
     */
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.rlHis)
    RelativeLayout hisView;
    @BindView(R.id.tags)
    TagFlowLayout tag;

    /**
     * These two live in the custom action bar rather than the content layout, so initView looks
     * them up instead of binding them.
     */
    private AppCompatEditText content;
    private AppCompatImageView close;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_search;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_search;
    }

    @Override
    protected void initView() {
        // The search button, clear button and input field are all found in the custom action bar,
        // and this activity listens to all three.
        View actionBar = getCustomActionBar();
        actionBar.findViewById(R.id.search).setOnClickListener(this);
        close = actionBar.findViewById(R.id.close);
        close.setOnClickListener(this);
        content = actionBar.findViewById(R.id.content);
        content.setOnEditorActionListener(this);
        content.addTextChangedListener(this);

        // The adapter must exist before any search runs, because initSurface hands it the result
        // pages.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to four pages on each side of the current one alive, so switching between group
        // tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.addOnTabSelectedListener(this);
        initSearchPage();

    }

    /**
     * Shows stored history when any exists and the empty view otherwise; the clear button also
     * calls it to return to history.
     */
    private void initSearchPage() {
        Set<String> liveSearchHis = PreferenceSearchUtil.getInstance().getLiveSearchHis();
        if (liveSearchHis.isEmpty()) {
            setEmptyView();
        } else {
            emptyView.setVisibility(View.GONE);
            hisView.setVisibility(View.VISIBLE);
            // The set is copied into a list so the click listener can map a tag position back to
            // the keyword the adapter showed there.
            ArrayList<String> list = new ArrayList<>(liveSearchHis);
            tag.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(LiveSearchActivity.this)
                            .inflate(R.layout.item_tag, parent, false);
                    view.setText(s);
                    return view;
                }
            });
            // Tapping a tag puts its keyword in the field, moves the cursor to the end and
            // searches at once; returning true marks the click as handled.
            tag.setOnTagClickListener((view, position, parent) -> {
                String s = list.get(position);
                content.setText(s);
                if (!TextUtils.isEmpty(s)) {
                    content.setSelection(s.length());
                }
                startSearch(s);
                return true;
            });
        }
    }

    /**
     * Bound to the delete button: it wipes the stored history and swaps the history panel for the
     * empty view.
     */
    @OnClick(R.id.delete)
    public void onClick() {
        PreferenceSearchUtil.getInstance().clearLiveSearchHis();
        setEmptyView();
    }

    private void setEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        hisView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Clearing the text returns to the history view, and the clear button is hidden
                // here directly.
                content.setText(null);
                close.setVisibility(View.GONE);
                initSearchPage();
                break;
            case R.id.search:
                // requireNonNull throws if the field has no Editable; Utils.isEmpty is given the
                // can_not_empty message, and a true result stops the search.
                String keyword = Objects.requireNonNull(content.getText()).toString();
                if (Utils.isEmpty(keyword, getString(R.string.can_not_empty))) {
                    return;
                }
                hideKeyboard();
                startSearch(keyword);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the null check guards the Enter-key test;
        // send, search and done actions and an Enter key all start a search.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            hideKeyboard();
            String key = v.getText().toString();
            // An empty key shows a toast and returns false, leaving the action unconsumed; the
            // keyboard has already been hidden either way.
            if (TextUtils.isEmpty(key)) {
                Utils.showToast(getString(R.string.can_not_empty));
                return false;
            }
            startSearch(key);
            return true;
        }
        return false;
    }

    /**
     * Only success is overridden here, and it passes the same key on to initSurface along with the
     * returned groups.
     */
    private void startSearch(String key) {
        requestApi(Api.liveSearch(key), new UIApiCallBack<HttpResponse<ArrayList<LiveGroup>>>(this) {
            @Override
            public void onSuccess(HttpResponse<ArrayList<LiveGroup>> response) {
                super.onSuccess(response);
                initSurface(key, response.getData());
            }
        });
    }

    /**
     * An empty result shows the empty view and does not record the keyword, so only keywords that
     * found something enter history.
     */
    private void initSurface(String key, ArrayList<LiveGroup> data) {
        if (data.isEmpty()) {
            setEmptyView();
        } else {
            emptyView.setVisibility(View.GONE);
            hisView.setVisibility(View.GONE);
            //  搜索记录
            PreferenceSearchUtil.getInstance().setLiveSearchHis(key);
            List<Fragment> fragments = new ArrayList<>();
            // Old tabs are removed first so tabs from the previous search do not remain; tab i and
            // page i come from the same group, in the order the response lists them.
            tabLayout.removeAllTabs();
            // With one group the tab bar is hidden and the single page fills the pager.
            if (data.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                fragments.add(LiveSearchFragment.getInstance(data.get(0).getType()));
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                for (LiveGroup info : data) {
                    fragments.add(LiveSearchFragment.getInstance(info.getType()));
                    // Each tab shows the group's name and its search count, using the tv and num
                    // views of R.layout.tab_item_common.
                    TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.tab_item_common);
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        ((AppCompatTextView) customView.findViewById(R.id.tv)).setText(info.getTypeName());
                        customView.findViewById(R.id.num).setVisibility(View.VISIBLE);
                        ((AppCompatTextView) customView.findViewById(R.id.num)).setText(info.getSearchCount());
                    }
                    tabLayout.addTab(tab);
                }
                // Selecting the first tab explicitly runs onTabSelected, which bolds its label and
                // shows its indicator.
                tabLayout.selectTab(tabLayout.getTabAt(0));
            }
            // setFragments counts the search and notifies the pager; the broadcast that follows
            // carries the key each LiveSearchFragment needs before it can query.
            pagerAdapter.setFragments(fragments);
            LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.live_search").putExtra("data", key));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is shown only while the field holds text.
        close.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A swipe selects the matching tab and moves the tab strip's scroll position to it.
     */
    @Override
    public void onPageSelected(int position) {
        tabLayout.selectTab(tabLayout.getTabAt(position));
        tabLayout.setScrollPosition(position, 0, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private TabPagerAdapter pagerAdapter;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Jumps without animation; if the adapter reports this position as not loaded,
        // notifyDataSetChanged asks it to refresh so the page can appear.
        viewPager.setCurrentItem(tab.getPosition(), false);
        if (!pagerAdapter.hasLoaded(tab.getPosition())) {
            pagerAdapter.notifyDataSetChanged();
        }
        View customView = tab.getCustomView();
        if (customView != null) {
            ((AppCompatTextView) customView.findViewById(R.id.tv)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            customView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses the styling from onTabSelected: normal weight and a hidden indicator.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            ((AppCompatTextView) customView.findViewById(R.id.tv)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            customView.findViewById(R.id.indicator).setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Pager adapter over the current search's pages; setFragments swaps in a new list, and
     * getItemId and getItemPosition make the pager let go of pages from earlier searches.
     */
    private class TabPagerAdapter extends LLFragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        /**
         * Each search's pages are stored under ids of their own, so a new search does not find the
         * last one's pages (which would search their old type with the new key).
         */
        private long searches;

        TabPagerAdapter(FragmentManager fm, ViewPager container) {
            super(fm, container);
        }

        /**
         * Replaces the list rather than merging, and the incremented count changes the current
         * page's item id.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            searches++;
            notifyDataSetChanged();
        }

        /**
         * Only the page at the pager's current position carries the search count in the upper 32
         * bits; after the second search its id is the base id plus 2 << 32 = 8589934592, while
         * other positions keep the base id.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position) + (position == viewPager.getCurrentItem() ? searches << 32 : 0);
        }

        /**
         * Fragments in the current list and placeholder fragments keep the position the base class
         * reports; any other fragment, such as one left from an earlier search, gets POSITION_NONE
         * and is dropped on the next notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return object instanceof PlaceHolderFragment || fragments.contains(object) ? super.getItemPosition(object) : POSITION_NONE;
        }

        @Override
        public Fragment lazyGetItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
