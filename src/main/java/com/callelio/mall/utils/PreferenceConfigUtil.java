/*
 * Stores environment settings in the "debug_config" preferences file, namely the server base
 * address and a mini-program environment number, behind a lazily created singleton.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callelio.mall.base.App;

/**
 * Des:环境配置封装
 */
public class PreferenceConfigUtil {
    private SharedPreferences preferences;
    private volatile static PreferenceConfigUtil instance=null;

    //判断是否采用单例模式,双重判空获取单例模式对象
    private PreferenceConfigUtil(){
        preferences= App.getContext().getSharedPreferences("debug_config", Context.MODE_PRIVATE);
    }

    public static PreferenceConfigUtil getInstance(){
        if (instance==null){
            synchronized (PreferenceConfigUtil.class){
                if (instance==null){
                    instance=new PreferenceConfigUtil();
                }
            }
        }
        return instance;
    }

    public String getServerAddress(){
        // Without a saved value the built-in address is returned.
        return preferences.getString("default","https://appapi.shop.example/");
    }

    public boolean setServerAddress(String address){
        return preferences.edit().putString("default",address).commit();
    }

    /**
     * Writes any key into the same file, so the key "default" replaces the address read by
     * getServerAddress.
     */
    public boolean addAddress(String key,String address){
        return preferences.edit().putString(key,address).commit();
    }

    public boolean setWxMiniEnv(int env){
        return preferences.edit().putInt("wx_mini_env",env).commit();
    }

    public int getWxMiniEnv(){
        // Defaults to 1 when nothing has been saved; the setters use commit and return whether the
        // write succeeded.
        return preferences.getInt("wx_mini_env",1);
    }
}
