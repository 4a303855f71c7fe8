/*
 * Bound service that runs single-shot location requests through one shared AMap location client.
 * The client lives in a static field. getClient creates it on first use with double-checked
 * locking, and onDestroy destroys and clears it, so callers of getClient and the service use the
 * same instance. Callers bind, get the service through LocalBinder, then call requestLocation with
 * a listener.
 */
package com.callelio.mall.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService extends Service {

    /**
     * volatile so the unsynchronized first null check sees a fully constructed client.
     */
    public static volatile AMapLocationClient client = null;

    /**
     * Creates the client lazily. Later calls return the same client whatever context they pass,
     * until onDestroy destroys it; the next call then creates a new one.
     */
    public static AMapLocationClient getClient(Context context) {
        if (client == null) {
            synchronized (AMapLocationClient.class) {
                if (client == null) {
                    try {
                        client = new AMapLocationClient(context);
                    } catch (Exception e) {
                        // Construction failures are rethrown unchecked, so getClient never returns
                        // null.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return client;
    }

    public LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed after being started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        stopSelf();
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        super.onDestroy();
    }

    public void requestLocation(AMapLocationListener listener) {
        // The application context keeps the static client from holding a shorter-lived context.
        AMapLocationClient client = getClient(getApplicationContext());
        client.setLocationListener(listener);
        // A fresh option on each call, so settings from earlier requests are not carried over.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //获取一次定位结果：
        //该方法默认为false。
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.startLocation();
    }
}
