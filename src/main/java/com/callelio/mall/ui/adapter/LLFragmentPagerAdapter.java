/*
 * Lazy FragmentPagerAdapter: only the page that is currently selected in the ViewPager gets its
 * real fragment from lazyGetItem. Every other position gets a PlaceHolderFragment under an item id
 * offset by Long.MAX_VALUE. When scrolling settles on a page that is not marked loaded,
 * notifyDataSetChanged lets getItemPosition drop the matching placeholder, and the pager then
 * calls getItem again for the now-current position. Loaded pages are tracked as bits of one int,
 * set when a real fragment is made and cleared when a real fragment is destroyed. Real fragments
 * fade in through the superclass's pending transaction, which is reached by reflection.
 */
package com.callelio.mall.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.callelio.mall.ui.mvp.PlaceHolderFragment;

import java.lang.reflect.Field;

public abstract class LLFragmentPagerAdapter extends FragmentPagerAdapter {
    private ViewPager viewPager;
    private int hasLoaded = 0;

    private static Field mCurTransactionField;

    static {
        try {
            mCurTransactionField = FragmentPagerAdapter.class
                    .getDeclaredField("mCurTransaction");
            mCurTransactionField.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
    }

    public LLFragmentPagerAdapter(FragmentManager fm, final ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && !hasLoaded(viewPager.getCurrentItem()))
                    notifyDataSetChanged();
            }
        });
    }

    public abstract Fragment lazyGetItem(int position);

    @Override
    public final Fragment getItem(int position) {
        // Being the current item is the only thing that selects the real fragment; pages created
        // as neighbours during the swipe get placeholders.
        if (viewPager.getCurrentItem() != position) {
            return PlaceHolderFragment.getInstance();
        }
        setHasLoaded(position);
        hookAndSetTransition();
        return lazyGetItem(position);
    }

    private void hookAndSetTransition() {
        FragmentTransaction transaction;
        try {
            if (mCurTransactionField != null) {
                transaction = (FragmentTransaction) mCurTransactionField.get(this);
                // Sets the fade-in as the enter animation with no exit animation; it affects the
                // transaction that the superclass is building when it calls getItem.
                transaction.setCustomAnimations(android.R.anim.fade_in, 0);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        if (position == viewPager.getCurrentItem()) {
            return super.getItemId(position);
        }
        // The sum wraps past the long range, for example position 0 gives Long.MAX_VALUE and
        // position 1 gives Long.MIN_VALUE. This keeps a placeholder's id distinct from the real
        // id, so the superclass does not find and reuse the placeholder when the real page is
        // needed.
        return position + Long.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        int currentItem = viewPager.getCurrentItem();
        // Matches only the placeholder whose string form carries the offset id of the current
        // item, which makes the pager remove it and request the page again; all other fragments
        // stay in place.
        if (object instanceof PlaceHolderFragment &&
                object.toString().contains(String.valueOf(currentItem + Long.MAX_VALUE))) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (!(object instanceof PlaceHolderFragment)) {
            setNotLoaded(position);
        }
    }

    public boolean hasLoaded(int position) {
        // Each position is one bit, so only positions 0 to 31 are distinct; Java masks the shift
        // count, so 1 << 32 equals 1 << 0. For example, with pages 0 and 2 loaded, hasLoaded is 5.
        return (hasLoaded & (1 << position)) != 0;
    }

    public void setHasLoaded(int position) {
        hasLoaded = hasLoaded | (1 << position);
    }

    public void setNotLoaded(int position) {
        hasLoaded = hasLoaded & ~(1 << position);
    }
}
