/*
 * Wraps LocalBroadcastManager on the application context, so broadcasts stay inside the app
 * process. registerReceiver ties a receiver to a lifecycle owner; unregisterReceiver and both
 * sendBroadcast methods pass straight through.
 */
package com.callelio.mall.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callelio.mall.base.App;

/**
 * In-app broadcasts ("android.intent.action.xxx") through LocalBroadcastManager. A receiver
 * registered for an activity or fragment is unregistered when that owner is destroyed.
 */
public class LocalBroadcastUtil {

    public static void registerReceiver(LifecycleOwner owner, BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        // With no actions the filter matches no intent, so the receiver never fires.
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(receiver, filter);
        // The receiver is registered before the lifecycle observer is added.
        owner.getLifecycle().addObserver(new OnDestroyListener(receiver));
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(receiver);
    }

    public static void sendBroadcast(String action) {
        // The intent carries only the action, so receivers get no extras.
        sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }
}
