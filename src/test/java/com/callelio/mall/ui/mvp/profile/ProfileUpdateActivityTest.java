package com.callelio.mall.ui.mvp.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileUpdateActivityTest extends MallTest {

    @Test
    public void editedShopNameIsStored() {
        login();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle();
        profile.findViewById(R.id.updateShop).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        ProfileUpdateActivity update = Robolectric.buildActivity(ProfileUpdateActivity.class, intent).setup().get();
        ((TextView) update.findViewById(R.id.shopName)).setText("好运来火锅店");
        update.findViewById(R.id.save).performClick();
        waitUntil(update::isFinishing);

        assertEquals("好运来火锅店", server.state().account(PHONE).storeName);
        shadowOf(profile).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("好运来火锅店", ((TextView) profile.findViewById(R.id.shopName)).getText().toString());
    }
}
