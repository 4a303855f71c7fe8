/*
 * Edits the shop name and operating type starting from the profile screen. The test follows
 * ProfileActivity's updateShop button into ProfileUpdateActivity using the recorded for-result
 * intent. It picks the third entry of the operating-type dialog and saves. It then asks the user
 * endpoint directly for the stored type, and finally hands the result back to ProfileActivity to
 * check the name it shows.
 */
package com.callelio.mall.ui.mvp.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
        click(update.findViewById(R.id.operateType));
        // Row index 2 is the third entry, and the server later reports manage type 3 for this
        // pick.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        update.findViewById(R.id.save).performClick();
        waitUntil(update::isFinishing);

        assertEquals("好运来火锅店", server.state().account(PHONE).storeName);
        // The user answer gives the operate type (餐饮酒店) back, as the mine tab reads it at its next visit.
        int[] type = {0};
        ApiHelper.request(Api.userMessage(), new ApiCallBack<HttpResponse<User>>() {
            @Override
            public void onSuccess(HttpResponse<User> response) {
                type[0] = response.getData().getManageType();
            }
        }, this);
        waitUntil(() -> type[0] == 3);
        // Hands RESULT_OK back to the profile screen as if the editor had returned, which makes it
        // show the new name.
        shadowOf(profile).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("好运来火锅店", ((TextView) profile.findViewById(R.id.shopName)).getText().toString());
    }
}
