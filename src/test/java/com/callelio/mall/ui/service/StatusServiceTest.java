package com.callelio.mall.ui.service;

import static org.junit.Assert.assertArrayEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callelio.mall.MallTest;
import com.callelio.mall.server.MallState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * StatusService tells the app how many of the account's orders wait for payment, shipping and receipt.
 */
public class StatusServiceTest extends MallTest {

    @Test
    public void broadcastsTheCountsToPayShipAndReceiveInThatOrder() {
        login();
        // three orders to pay, two to ship, one to receive: each count differs, so a swap shows
        for (int status : new int[]{1, 1, 1, 4, 4, 5}) {
            MallState.Order order = new MallState.Order();
            order.status = status;
            server.state().account(PHONE).orders.add(order);
        }
        Context app = RuntimeEnvironment.getApplication();
        int[][] counts = new int[1][];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts[0] = intent.getIntArrayExtra("data");
            }
        }, new IntentFilter("android.intent.action.order_notify"));

        Robolectric.buildService(StatusService.class, new Intent(app, StatusService.class)).create().startCommand(0, 1);
        waitUntil(() -> counts[0] != null);
        assertArrayEquals(new int[]{3, 2, 1}, counts[0]);
    }
}
