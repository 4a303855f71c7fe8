/*
 * Covers the nickname editor and the avatar camera flow of the profile screens. open follows the
 * real navigation: the profile entry of the given activity starts UserInfoActivity, whose name row
 * starts FieldActivity for a result. Each hop is built from the intent the previous screen
 * recorded. The tests check the nickname on the server, that an empty nickname is refused, and
 * that a camera photo survives the screen being recreated.
 */
package com.callelio.mall.ui.mvp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FieldActivityTest extends MallTest {

    private FieldActivity open(android.app.Activity from) {
        from.findViewById(R.id.profile).performClick();
        // The profile entry uses a plain start, so its intent comes from getNextStartedActivity.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.nameView).performClick();
        // The name row starts FieldActivity for a result, so its intent is in
        // getNextStartedActivityForResult and not in the plain queue.
        return Robolectric.buildActivity(FieldActivity.class, shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void newNicknameIsStoredOnTheServerAndShownInTheMineTab() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.get().findViewById(R.id.mine).performClick();
        // 好运来 is the account's starting nickname, which the empty-nickname test also expects to
        // stay unchanged.
        waitUntil(() -> "好运来".equals(((TextView) main.get().findViewById(R.id.nick)).getText().toString()));

        FieldActivity field = open(main.get());
        ((TextView) field.findViewById(R.id.textField)).setText("好运来二店");
        field.findViewById(R.id.menu).performClick();
        // The editor finishes only after the save is answered, so the server value is read after
        // this.
        waitUntil(field::isFinishing);
        assertEquals("好运来二店", server.state().account(PHONE).nickname);

        // The mine tab is checked again only after a pause and resume, as when the user comes back
        // from the editor.
        main.pause().resume();
        waitUntil(() -> "好运来二店".equals(((TextView) main.get().findViewById(R.id.nick)).getText().toString()));
    }

    @Test
    public void emptyNicknameIsRefused() {
        login();
        // Built without an intent. The clear button empties the field before saving.
        FieldActivity field = Robolectric.buildActivity(FieldActivity.class).setup().get();
        field.findViewById(R.id.clear).performClick();
        field.findViewById(R.id.menu).performClick();
        settle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Refusing the save leaves the editor open and the stored nickname untouched.
        assertFalse(field.isFinishing());
        assertEquals("好运来", server.state().account(PHONE).nickname);
    }

    /** The screen is recreated while the camera app is in front: the photo the camera took is the one cropped. */
    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedGoesToTheCrop() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        click(info.get().findViewById(R.id.avatarView));
        // The sheet for choosing the photo source is tagged "confirm".
        DialogFragment sheet = (DialogFragment) info.get().getSupportFragmentManager().findFragmentByTag("confirm");
        click(sheet.getDialog().findViewById(R.id.camera));
        // The Uri the camera was told to write its photo to.
        Uri photo = shadowOf(info.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Recreating destroys the activity and builds a new one, as happens when the system
        // reclaims it behind the camera. The result then arrives at the new instance.
        info.recreate();
        // The data is null, as camera apps return when EXTRA_OUTPUT was given, so the screen must
        // have kept the Uri across the recreation.
        shadowOf(info.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(info.get()).getNextStartedActivityForResult().intent.getData());
    }
}
