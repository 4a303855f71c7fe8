/*
 * Walks from the new-address form's delivery-method dialog to MapActivity. Choosing door delivery
 * starts the map with the partner's areas as a serialized list, the map requests fine location on
 * start, and its city popup lists those areas.
 */
package com.callelio.mall.ui.mvp.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.AreaResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The map picker opens from the door-delivery choice with the city partner's areas. AMap's servers are out of
 * reach: with no location permission nothing is asked of them.
 */
public class MapActivityTest extends MallTest {

    @Test
    public void doorDeliveryOpensTheMapWithThePartnersCities() {
        login();
        AddressNewActivity form = Robolectric.buildActivity(AddressNewActivity.class).setup().get();
        click(form.findViewById(R.id.method));
        // The method choice is a DialogFragment tagged "confirm"; once it is attached, its
        // dialog's views can be found.
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        DialogFragment method = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("confirm");
        click(method.getDialog().findViewById(R.id.deliverDoor));
        Intent open = started(form, MapActivity.class);
        // The extra is a serialized ArrayList of AreaResult, so the cast is unchecked.
        @SuppressWarnings("unchecked")
        ArrayList<AreaResult> cities = (ArrayList<AreaResult>) open.getSerializableExtra("data");
        assertEquals("东莞市", cities.get(0).getAreaName());

        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        click(map.findViewById(R.id.city));
        Dialog popup = ShadowDialog.getLatestDialog();
        waitUntil(() -> popup.findViewById(R.id.recyclerView) != null);
        androidx.recyclerview.widget.RecyclerView list = popup.findViewById(R.id.recyclerView);
        // The popup's list is measured with unspecified specs and laid out at 1080x400 so that its
        // first view holder is bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        assertEquals("东莞市", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text)).getText().toString());
        // Showing the city list leaves the map screen open.
        assertFalse(map.isFinishing());
    }
}
