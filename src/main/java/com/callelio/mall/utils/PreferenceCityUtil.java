/*
 * Keeps the chosen city name and id in the "city" preferences file behind a lazily created
 * singleton.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.ui.callback.OnSuccessCallback;

/**
 * 城市设置工具类
 * */
public class PreferenceCityUtil {
    private SharedPreferences preferences;
    private volatile static PreferenceCityUtil instance=null;

    //判断是否采用单例模式混合锁
    private PreferenceCityUtil(){
        preferences= App.getContext().getSharedPreferences("city", Context.MODE_PRIVATE);
    }

    public static PreferenceCityUtil getInstance(){
        if (instance==null){
            synchronized (PreferenceCityUtil.class){//类锁
                if (instance==null){//双重判空
                    instance=new PreferenceCityUtil();//创建城市工具类实例
                }
            }
        }
        return instance;//    返回城市类实例
    }

    /**
     * Returns 0 when no id has been saved.
     */
    public long getCityId(){return preferences.getLong("city_id",0);}

    public  void setCityId(long cityId,OnSuccessCallback onSuccessCallback){
        // commit writes synchronously and reports success, so the callback runs only after the id
        // is stored; a failed write or a null callback triggers nothing.
        if (preferences.edit().putLong("city_id",cityId).commit()){//是否成功提交设置
            if (onSuccessCallback!=null){//是否设置成功回调不为null,不为null就回调
                onSuccessCallback.onSuccess();
            }
        }
    }

    /**
     * Falls back to the app's default city string when none is saved.
     */
    public String getCity(){return preferences.getString("city",App.getContext().getString(R.string.city_default));}

    /**
     * apply writes in the background and reports nothing, unlike setCityId.
     */
    public void setCity(String city){preferences.edit().putString("city",city).apply();}

    public void clear(){preferences.edit().remove("city").remove("city_id").apply();}
}
