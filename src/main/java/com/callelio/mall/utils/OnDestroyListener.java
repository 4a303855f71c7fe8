/*
 * Lifecycle observer that, when its owner reaches ON_DESTROY, unregisters one receiver through
 * LocalBroadcastUtil and then removes itself from the owner.
 */
package com.callelio.mall.utils;

import android.content.BroadcastReceiver;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

//当生命周期结束时，生命周期监听，用于取消注册BroadcastReceiver

class OnDestroyListener implements LifecycleObserver {
    private BroadcastReceiver receiver;

    OnDestroyListener(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        LocalBroadcastUtil.unregisterReceiver(receiver);
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * Equality and hash follow the wrapped receiver, so two observers for the same receiver count
     * as one in sets and lookups.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof OnDestroyListener){
            //当传入判断对象为OnDestroy对象,并且receiver为一致对象，即为一个Activity中同一接收类一致
            return ((OnDestroyListener) obj).receiver.equals(this.receiver);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.receiver.hashCode();
    }
}
