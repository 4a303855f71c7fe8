/*
 * Tests the delivery-address screens against the server account, which starts with one seeded
 * address. Adding goes from the list's menu into AddressActivity, through the area wheel picker
 * and the pick-up point list, then back through results forwarded by hand. Editing and deleting
 * reuse one intent carrying the seeded address. Choosing for an order returns the address as the
 * list's result, and bad input only toasts.
 */
package com.callelio.mall.ui.mvp.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.ui.mvp.AddressListActivity;
import com.callelio.mall.ui.view.citypicker.wheel.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

/** Delivery addresses: add with the area picker, edit, delete, choose one for an order, refused input. */
public class AddressActivityTest extends MallTest {

    /**
     * The account's live address list on the server as raw JSON; reading it after an action shows
     * what the app sent.
     */
    private List<JsonObject> addresses() {
        return server.state().account(PHONE).addresses;
    }

    /**
     * A RecyclerView in a test window may not be laid out, and findViewHolderForAdapterPosition
     * would then return null. Measuring exactly 1080x1920 and laying out binds the rows first, and
     * a position with no bound holder throws on the null.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addWithPickerStoresOnServerAndShowsInList() {
        login();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, new Intent()).setup().get();
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        click(list.findViewById(R.id.menu));
        Intent add = started(list, AddressActivity.class);

        AddressActivity form = Robolectric.buildActivity(AddressActivity.class, add).setup().get();
        waitUntil(() -> !form.areas.isEmpty());
        type(form, R.id.receiver, "李店长");
        type(form, R.id.mobile, "13912345678");
        click(form.findViewById(R.id.district));
        // The picker is a PopupWindow found through the application shadow; city index 1 and
        // district index 0 give the area asserted below.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) picker.getContentView().findViewById(R.id.id_district)).setCurrentItem(0);
        click(picker.getContentView().findViewById(R.id.tv_confirm));
        assertEquals("广东省广州市白云区", ((TextView) form.findViewById(R.id.district)).getText().toString());

        click(form.findViewById(R.id.districtDetail));
        Intent detail = started(form, AvailableAddressActivity.class);
        // The pick-up point screen receives, under the extra "id", the id the area choice
        // produced.
        assertEquals("440111", detail.getStringExtra("id"));
        AvailableAddressActivity points = Robolectric.buildActivity(AvailableAddressActivity.class, detail).setup().get();
        waitUntil(() -> ((RecyclerView) points.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        click(row(points, 0));
        // Results are not passed between activities built separately, so the points screen's
        // result intent is handed to the form with the request's intent.
        shadowOf(form).receiveResult(detail, Activity.RESULT_OK, shadowOf(points).getResultIntent());

        click(form.findViewById(R.id.save));
        waitUntil(form::isFinishing);
        // The new address is saved as a second entry after the seeded one, with the picked city
        // id, the chosen point's unload id and the area text joined to the point's name.
        assertEquals(2, addresses().size());
        JsonObject saved = addresses().get(1);
        assertEquals("李店长", saved.get("addrName").getAsString());
        assertEquals("440100", saved.get("cityId").getAsString());
        assertEquals("PK2", saved.get("unloadId").getAsString());
        assertEquals("广东省广州市白云区广州市白云区白云仓自提点", saved.get("addressText").getAsString());

        // The list reloads on the add request's RESULT_OK, delivered here by hand.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        assertEquals("李店长 13912345678", ((TextView) row(list, 1).findViewById(R.id.namePhone)).getText().toString());
        // The seeded first address carries the default mark; the new one does not.
        assertNotNull(Screens.findText(row(list, 0), "默认"));
        assertNull(Screens.findText(row(list, 1), "默认"));
    }

    @Test
    public void editAndDeleteChangeTheServerList() {
        login();
        // The seeded JSON is converted to the app's Address entity and passed as the edit intent's
        // data extra.
        Address seeded = new Gson().fromJson(addresses().get(0), Address.class);
        Intent edit = new Intent().setClass(RuntimeEnvironment.getApplication(), AddressActivity.class)
                .putExtra("data", (Serializable) seeded);
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class, edit).setup().get();
        type(form, R.id.receiver, "王经理");
        click(form.findViewById(R.id.save));
        waitUntil(form::isFinishing);
        assertEquals(1, addresses().size());
        assertEquals("王经理", addresses().get(0).get("addrName").getAsString());
        assertEquals("东莞市", addresses().get(0).get("cityName").getAsString());

        // The same intent opens the form again; there its menu deletes the address, emptying the
        // server list.
        AddressActivity again = Robolectric.buildActivity(AddressActivity.class, edit).setup().get();
        click(again.findViewById(R.id.menu));
        waitUntil(again::isFinishing);
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void choosingForAnOrderReturnsTheAddress() {
        login();
        // The intent PreOrderActivity builds for "change address".
        Intent choose = new Intent().setClass(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("data", new String[]{"1"}).putExtra("wareroom_id", "W1").putExtra("boolean", true);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, choose).setup().get();
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // Because the intent marks a choice, a row click ends the list with that address as its
        // result.
        click(row(list, 0));
        waitUntil(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Address chosen = (Address) shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals(addresses().get(0).get("id").getAsString(), chosen.getId());
    }

    @Test
    public void wrongPhoneOrEmptyNameIsRefused() {
        login();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class).setup().get();
        type(form, R.id.mobile, "13912345678");
        click(form.findViewById(R.id.save));
        // The empty name is refused first, so the phone check is reached only once a name is
        // typed; the second number has ten digits.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.receiver, "李店长");
        type(form, R.id.mobile, "1391234567");
        click(form.findViewById(R.id.save));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Settling lets any pending request finish, so the unchanged count shows nothing was
        // saved.
        settle();
        assertEquals(1, addresses().size());
        assertTrue(!form.isFinishing());
    }
}
