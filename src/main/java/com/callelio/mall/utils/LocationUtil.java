/*
 * Wraps an AMap location client for one position fix: every getInstance call creates a new client,
 * and location registers the listener, sets options and starts it.
 */
package com.callelio.mall.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位工具类
 * */
public class LocationUtil {
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption option;

    private LocationUtil(@Nullable Context context){
        try {
            mLocationClient=new AMapLocationClient(context);
        } catch (Exception e) {
            // Construction failures are rethrown unchecked, so callers see an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static LocationUtil getInstance(@Nullable Context context){
        return new LocationUtil(context);
    }

    public void location(AMapLocationListener listener){
        mLocationClient.setLocationListener(listener);
        option=new AMapLocationClientOption();
        // Battery-saving mode with a single fix, so the listener receives one location result per
        // call.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

}
