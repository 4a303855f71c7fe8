/*
 * Base class for the app's background IntentServices. On Android 8.0 and later, onCreate creates a
 * silent notification channel named after the package and moves the service to the foreground.
 * Subclasses supply the work in onHandleIntent, which does nothing here.
 */
package com.callelio.mall.ui.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

public class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }

    public BaseIntentService() {
        // The no-argument constructor gives the worker thread a fixed name.
        super("default constructor");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_NONE);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            // The notification is built on the channel id getPackageName(), so the channel must be
            // created before this call.
            startForeground(1, new Notification.Builder(getApplicationContext(), getPackageName()).build());
        }
    }
}
