/*
 * Hosts a vertical pager of live rooms that the viewer swipes between, with one LiveProxy whose
 * single root view is moved into whichever page is current. mList grows step by step: each
 * RoomManager.getLiveInfo result adds the room and its previous and next neighbours when they are
 * valid and absent, putting the previous one at the front. The first result selects the launching
 * room's page and loads it. Later swipes are detected in the page transformer once a page settles
 * at position 0; it moves the view to the new page and fetches neighbours for that room.
 * mCurrentItem, mLastItem and mIsNotifyData are shared by the scroll listener, the transformer and
 * the data callback to keep indexes aligned when the list shifts.
 */
package com.tencent.liteav.liveroom.ui.audience;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.liteav.liveroom.PreferencesUtils;
import com.tencent.liteav.liveroom.R;
import com.tencent.liteav.liveroom.ui.widget.SwipeGuideView;
import com.tencent.liteav.liveroom.user.LiveInfoModel;
import com.tencent.liteav.liveroom.user.RoomManager;
import com.tencent.liteav.liveroom.user.UserModel;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 观众端直播模块,直播间间隔切换入口
 *
 */
public class TCAudienceSwipeActivity extends AppCompatActivity {

    /**
     * Id of the room the activity was launched for, used only to pick the entry page.
     */
    private String mLiveId;
    /**
     * Rooms in pager order: a list index is a pager position and also the view id of that page.
     */
    private List<LiveInfoModel> mList = new ArrayList<>();
    private List<String> mListId = new ArrayList<>();
    private VerticalViewPager   mViewPager;
    private MPagerAdapter       mPagerAdapter;
    /**
     * Position last reported by onPageScrolled, i.e. the page being shown.
     */
    private int mCurrentItem;
    /**
     * Position whose room is currently loaded into the proxy view; a mismatch with mCurrentItem
     * means a swipe has landed on a new room.
     */
    private int mLastItem;
    /**
     * True until the first usable result arrives, which selects the entry page.
     */
    private boolean mIsFirst = true;
    /**
     * True only while notifyDataSetChanged runs, so the scroll and transform callbacks it triggers
     * are ignored.
     */
    private boolean mIsNotifyData;
    /**
     * Stays null when no user model was passed; each lifecycle forward checks it.
     */
    private LiveProxy mLiveProxy;
    private SwipeGuideView mGuideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.TRTCLiveRoomBeautyTheme);
        // 全屏、常亮并去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_swipe);
        mLiveId = getIntent().getStringExtra("id");
        UserModel model = (UserModel) getIntent().getSerializableExtra("data");
        // Without a user model onCreate returns before building the pager, the proxy or the first
        // request.
        if (model == null) {
            return;
        }

        initView();
        // The proxy must exist before the request, because the result handler attaches its root
        // view.
        mLiveProxy = new LiveProxy(this, model);
        getLiveSlideInfo(mLiveId);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each lifecycle forward runs after the superclass call and only when the proxy was
        // created.
        if (mLiveProxy != null) {
            mLiveProxy.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mLiveProxy != null) {
            mLiveProxy.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mLiveProxy != null) {
            mLiveProxy.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLiveProxy != null) {
            mLiveProxy.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLiveProxy != null) {
            mLiveProxy.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveProxy != null) {
            mLiveProxy.onDestroy();
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {
        mViewPager = findViewById(R.id.viewPager);
        mPagerAdapter = new MPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mGuideView = findViewById(R.id.guideView);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // mCurrentItem is not moved by the re-layout that a data refresh causes.
                if (mIsNotifyData) {
                    return;
                }
                mCurrentItem = position;
            }
        });
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // With no rooms there is nothing to move, and during a refresh the positions may
                // be stale.
                if (mList.size() == 0 || mIsNotifyData) {
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) page;
                // A page that has moved above the screen (position below 0) and isn't current
                // gives up any view with id root it still holds, and onRemove tells the proxy to
                // stop that room.
                if (position < 0 && viewGroup.getId() != mCurrentItem) {
                    View vRoot = viewGroup.findViewById(R.id.root);
                    if (vRoot != null && vRoot.getParent() != null && vRoot.getParent() instanceof ViewGroup) {
                        ((ViewGroup) vRoot.getParent()).removeView(vRoot);
                        mLiveProxy.onRemove();
                    }
                }

                // Runs once the current page is fully settled and differs from the loaded one.
                // Example: a swipe from page 2 to 3 sets mCurrentItem to 3 while mLastItem is 2,
                // so the view moves and loads room 3; loadData then sets mLastItem to 3 and later
                // calls skip this branch.
                if (viewGroup.getId() == mCurrentItem
                        && position == 0
                        && mLastItem != mCurrentItem) {
                    // 防止异常重叠情况
                    View vRoot = mLiveProxy.getRootView();
                    if (vRoot.getParent() != null && vRoot.getParent() instanceof ViewGroup) {
                        ((ViewGroup) vRoot.getParent()).removeView(vRoot);
                        mLiveProxy.onRemove();
                    }
                    loadData(viewGroup, mCurrentItem);
                    LiveInfoModel model = mList.get(mCurrentItem);
                    // Asks for the new room's neighbours so the list can grow in both directions.
                    getLiveSlideInfo(model.getId());
                }
            }
        });
    }

    /**
     * 获取直播间信息及前后两条直播间信息
     *
     * @param liveId Live info id
     */
    private void getLiveSlideInfo(String liveId) {
        // A failure only shows the message; the list and the pages stay as they were.
        RoomManager.getInstance(this).getLiveInfo(liveId, new RoomManager.GetLiveInfoCallback() {
            @Override
            public void onSuccess(LiveInfoModel model) {
                dealSlideInfo(model);
            }

            @Override
            public void onFailed(int code, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void dealSlideInfo(LiveInfoModel info) {
        // The update runs later on the pager's message queue and is dropped if the activity is
        // gone by then.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                if (info == null) {
                    return;
                }

                LiveInfoModel nextLiveInfo = info.getNext();
                LiveInfoModel preLiveInfo = info.getPrev();
                if (mList.size() > 0) {
                    // A result is used only if it is for the room being shown; results for rooms
                    // the viewer has already swiped past are dropped.
                    if (!TextUtils.equals(info.getId(), mList.get(mCurrentItem).getId())) {
                        return;
                    }
                }
                boolean updateCurrent = false;
                boolean updatePre = false;
                boolean updateNext = false;
                // A neighbour is accepted only with a non-empty id, a non-zero room id, a
                // non-empty anchor id, and no entry in the list with the same id; the previous
                // room goes to the front.
                if (preLiveInfo != null
                        && !TextUtils.isEmpty(preLiveInfo.getId())
                        && preLiveInfo.getRoomId() != 0
                        && !TextUtils.isEmpty(preLiveInfo.getAnchorId())) {
                    if (!containsLive(preLiveInfo.getId(), mList)) {
                        mList.add(0, preLiveInfo);
                        updatePre = true;
                    }
                }

                // The room itself is added only if it isn't listed yet, which in practice means
                // the first result.
                if (!containsLive(info.getId(), mList)
                        && !TextUtils.isEmpty(info.getId())
                        && info.getRoomId() != 0
                        && !TextUtils.isEmpty(info.getAnchorId())) {
                    mList.add(info);
                    updateCurrent = true;
                }

                // The next room is appended at the end under the same checks.
                if (nextLiveInfo != null
                        && !TextUtils.isEmpty(nextLiveInfo.getId())
                        && nextLiveInfo.getRoomId() != 0
                        && !TextUtils.isEmpty(nextLiveInfo.getAnchorId())) {
                    if (!containsLive(nextLiveInfo.getId(), mList)) {
                        mList.add(nextLiveInfo);
                        updateNext = true;
                    }
                }

                // With nothing new there is no refresh and no position change.
                if (!updateCurrent && !updatePre && !updateNext) {
                    return;
                }
                mIsNotifyData = true;
                mPagerAdapter.notifyDataSetChanged();
                mIsNotifyData = false;
                // First result: the launching room's index (0 if not found) is selected without
                // animation, its page receives the proxy view, and the guide may appear.
                if (mIsFirst) {
                    mIsFirst = false;
                    int position = getEnterPosition(mList);
                    mViewPager.setCurrentItem(position, false);
                    ViewGroup viewGroup = (ViewGroup) getCurrentView(mViewPager);
                    if (viewGroup != null) {
                        loadData(viewGroup, mCurrentItem);
                    }
                    showGuide();
                    return;
                }

                // Putting a room at the front shifted every index by one. Example: [A, B] showing
                // A at 0 becomes [Z, A, B], so the pager moves to 1 to keep A on screen, and
                // mLastItem becomes 1 so the transformer sees no new room and doesn't reload.
                if (updatePre) {
                    int position = mCurrentItem + 1;
                    mLastItem++;
                    mViewPager.setCurrentItem(position, false);
                    View vRoot = mLiveProxy.getRootView();
                    if (vRoot.getParent() != null && vRoot.getParent() instanceof ViewGroup) {
                        ((ViewGroup) vRoot.getParent()).removeView(vRoot);
                    }
                    // The page now at the current position gets the shared view back after the
                    // jump.
                    ViewGroup viewGroup = (ViewGroup) getCurrentView(mViewPager);
                    if (viewGroup != null) {
                        viewGroup.addView(mLiveProxy.getRootView());
                    }
                }
            }
        });
    }

    /**
     * 显示前导页
     */
    private void showGuide() {
        // The swipe guide is shown only the first time; a preference records that it has been
        // seen.
        if (!PreferencesUtils.getPreference(this, "live_slide_guide", "slide_guide", false)) {
            PreferencesUtils.setPreferences(this, "live_slide_guide", "slide_guide", true);
            mGuideView.showGuide();
        }
    }

    /**
     * Linear search for mLiveId; falls back to the first page when it isn't present.
     */
    private int getEnterPosition(List<LiveInfoModel> list) {
        for (int i = 0; i < list.size(); i++) {
            LiveInfoModel model = list.get(i);
            if (TextUtils.equals(mLiveId, model.getId())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Ids are compared with TextUtils.equals, which also matches two null ids.
     */
    private boolean containsLive(String id, List<LiveInfoModel> list) {
        for (LiveInfoModel bean : list) {
            if (TextUtils.equals(id, bean.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each room gets a placeholder page with a loading animation; the live view itself is added to
     * a page only through loadData.
     */
    private class MPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            @SuppressLint("InflateParams")
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_swipe_transition, null);
            ImageView imageView = v.findViewById(R.id.iv_loading);
            ((AnimationDrawable) imageView.getBackground()).start();
            // The page's view id is set to its position so the transformer can compare it with
            // mCurrentItem and destroyItem can find it; the id is set only here, when the page is
            // created.
            v.setId(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is found again by its position-based id.
            container.removeView(container.findViewById(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * 数据加载
     *
     * @param root ViewGroup
     * @param position
     */
    private void loadData(ViewGroup root, int position) {
        // Attaches the shared root view to the page and tells the proxy which room to show. The
        // view must have no parent at this point, or addView throws, which is why callers detach
        // it first.
        LiveInfoModel liveInfoModel = mList.get(position);
        root.addView(mLiveProxy.getRootView());
        mLiveProxy.onAdd(liveInfoModel);
        mLastItem = position;
    }

    /**
     * 获取当前view
     *
     * @param vp VerticalViewPager
     * @return 当前页面的view，找不到时返回null
     */
    public View getCurrentView(VerticalViewPager vp) {
        // The position field of VerticalViewPager.LayoutParams can't be reached directly, so it is
        // read by reflection; decor views are skipped. Returns null when no child matches or the
        // reflection fails, and failures are only logged.
        try {
            final int currentPosition = vp.getCurrentItem();
            final int childCount = vp.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                final View child = vp.getChildAt(i);
                final VerticalViewPager.LayoutParams lp = (VerticalViewPager.LayoutParams) child.getLayoutParams();
                Field field = lp.getClass().getDeclaredField("position");
                field.setAccessible(true);
                int position = (int) field.get(lp);
                if (!lp.isDecor && currentPosition == position) {
                    return child;
                }
            }
        } catch (NoSuchFieldException e) {
            Log.e("dsf", e.toString());
        } catch (IllegalArgumentException e) {
            Log.e("dsf", e.toString());
        } catch (IllegalAccessException e) {
            Log.e("dsf", e.toString());
        }
        return null;
    }

}
