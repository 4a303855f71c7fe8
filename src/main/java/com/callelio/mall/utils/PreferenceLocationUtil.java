/*
 * Saves the located city and up to two recently chosen cities in the "location" preferences file,
 * behind a lazily created singleton.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callelio.mall.R;
import com.callelio.mall.base.App;

import java.util.Set;
import java.util.TreeSet;

/**
 * 位置设置工具类
 * */
public class PreferenceLocationUtil {

    private SharedPreferences preferences;
    private volatile static PreferenceLocationUtil instance=null;

    private PreferenceLocationUtil(){
        preferences= App.getContext().getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    public static PreferenceLocationUtil getInstance(){
        if (instance==null){
            synchronized (PreferenceLocationUtil.class){
                if (instance==null){
                    instance=new PreferenceLocationUtil();
                }
            }
        }
        return instance;
    }

    public Set<String> getRecentCity(){
        return preferences.getStringSet("recent_city",new TreeSet<>());
    }

    public void setRecentCity(String city){
        // Copied because the set returned by getStringSet must not be modified.
        Set<String> cities=new TreeSet<>(getRecentCity());
        // TreeSet keeps names sorted, so the entry dropped is the smallest by string order, not
        // the oldest: with "A" and "C" stored, adding "B" removes "A" and leaves "B" and "C".
        // Adding a stored name still drops the first entry.
        if (cities.size()==2){//如果已经存在2条数据
            for (String item:cities){
                cities.remove(item);//查询到第一个数据提供移入
                break;//并跳出循环
            }
        }
        cities.add(city);
        preferences.edit().putStringSet("recent_city",cities).apply();
    }

    public String getLocationCity(){
        // Falls back to the default city string when nothing is saved.
        return preferences.getString("location_city", App.getContext().getString(R.string.city_default));
    }

    public void setLocationCity(String city){
        preferences.edit().putString("location_city",city).apply();
    }
}
