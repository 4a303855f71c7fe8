/*
 * Keeps two separate search histories, one for the home page and one for the live page, as string
 * sets in the private "user_search" preferences file. Each pair of methods works the same way. The
 * getter returns the stored set or an empty one. The setter copies the set, trims it to make room
 * and writes it back asynchronously. The clear method overwrites the set with an empty one.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callelio.mall.base.App;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/*
 * describe：首页和直播页面的搜索关键字存储
 */
public class PreferenceSearchUtil {

    private final SharedPreferences preferences;

    private volatile static PreferenceSearchUtil instance;

    private PreferenceSearchUtil() {
        preferences = App.getContext().getSharedPreferences("user_search", Context.MODE_PRIVATE);
    }

    public static PreferenceSearchUtil getInstance() {
        if (instance == null) {
            synchronized (PreferenceSearchUtil.class) {
                if (instance == null) {
                    instance = new PreferenceSearchUtil();
                }
            }
        }
        return instance;
    }

    //首页搜索搜索历记录相关方法
    public void clearSearchHis() {
        preferences.edit()
                .putStringSet("search_his", new TreeSet<>())
                .apply();
    }

    public Set<String> getSearchHis() {
        return preferences.getStringSet("search_his", new TreeSet<>());
    }

    public void setSearchHis(String his) {
        if (TextUtils.isEmpty(his)) {
            return;
        }
        // Works on a copy so the set handed back by preferences is never changed in place; the
        // TreeSet copy also sorts entries by natural string order.
        Set<String> list = new TreeSet<>(getSearchHis());
        // Caps the history at ten entries: when ten are stored, the alphabetically first one is
        // dropped, so adding "kiwi" to a full set holding "apple" removes "apple", not the oldest
        // search.
        if (list.size() == 10) {
            Iterator<String> iterator = list.iterator();
            //移除第一条数据，TreeSet存储的是按自然顺序排序，永远移除掉排序后的第一条数据
            if (iterator.hasNext()) {
                list.remove(iterator.next());
            }
        }
        list.add(his);
        preferences.edit()
                .putStringSet("search_his", list)
                .apply();
    }

    //直播页面搜索记录相关方法
    public void clearLiveSearchHis() {
        preferences.edit()
                .putStringSet("search_his_live", new TreeSet<>())
                .apply();
    }

    public Set<String> getLiveSearchHis() {
        return preferences.getStringSet("search_his_live", new TreeSet<>());
    }

    public void setLiveSearchHis(String his) {
        if (TextUtils.isEmpty(his)) {
            return;
        }
        // Uses the same copy and the same ten-entry cap as the home history, applied to the live
        // key.
        Set<String> list = new TreeSet<>(getLiveSearchHis());
        if (list.size() == 10) {
            Iterator<String> iterator = list.iterator();
            //移除第一条数据，TreeSet存储的是按自然顺序排序，永远移除掉排序后的第一条数据
            if (iterator.hasNext()) {
                list.remove(iterator.next());
            }
        }
        list.add(his);
        preferences.edit()
                .putStringSet("search_his_live", list)
                .apply();
    }
}
