/*
 * Caches names and icon addresses for bottom navigation tabs in the "bottom_icon" preferences
 * file, behind a lazily created singleton.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callelio.mall.base.App;

/**
 *
自定义底部导航图标封装
 * */
public class PreferenceIconUtil {
    private SharedPreferences preferences;
    private volatile static PreferenceIconUtil instance=null;

    private PreferenceIconUtil(){
        preferences= App.getContext().getSharedPreferences("bottom_icon", Context.MODE_PRIVATE);
    }

    public static PreferenceIconUtil getInstance(){
        if (instance==null){
            synchronized (PreferenceIconUtil.class){
                if (instance==null){
                    instance=new PreferenceIconUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取图标地址
     * @param position  底部导航位置
     * @param type  图标类型
     */
    public String getIcon(String position,String type){return preferences.getString(position+type,null);}
    /**
     * Keys join position and type with no separator, so position "1" with type "10" and position
     * "11" with type "0" share one key.
     */
    public boolean setIcon(String position,String type,String icon){return preferences.edit().putString(position+type,icon).commit();}

    /**
     * Names use the bare position as key, the same key getIcon uses when type is empty; both
     * getters return null when nothing is saved.
     */
    public String getName(String position){return preferences.getString(position,null);}
    public boolean setName(String position,String name){return preferences.edit().putString(position,name).commit();}

    public void clear(){preferences.edit().clear().apply();}//清除所有设置内部设置
}
