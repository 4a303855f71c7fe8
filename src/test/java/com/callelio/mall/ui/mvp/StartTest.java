/*
 * Runs the launch path with native graphics on a fixed 360x640dp xhdpi screen. When no agreement
 * is stored, WelcomeActivity shows the privacy dialog. Accepting it stores the agreement, and the
 * welcome screen starts MainActivity and finishes. The second test withholds the phone-state
 * permission, so acceptance leads to the system permission request, and the main screen follows
 * the granted result. screenshot draws a view into a bitmap and writes it as PNG.
 */
package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher asks for the privacy agreement once, then opens the main screen. Run alone it is also
 * the start command (README): each screen reached is saved to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends MallTest {

    @Test
    public void firstRunAsksPrivacyThenOpensMainScreen() throws Exception {
        // Clearing the agreement flag makes the welcome screen take the first-run path.
        PreferenceUtil.getInstance().setAgreePrivacy(false);
        // Granting the phone-state permission up front keeps the system request out of this path,
        // so accepting leads straight to MainActivity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        settle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy popup shown", privacy);
        screenshot(privacy.getWindow().getDecorView(), "1-privacy");
        privacy.findViewById(R.id.accept).performClick();
        settle();
        assertTrue(PreferenceUtil.getInstance().isAgreePrivacy());

        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        screenshot(main.get().getWindow().getDecorView(), "2-main");

        // A second start skips the popup and goes straight on.
        ShadowDialog.reset();
        ActivityController<WelcomeActivity> again = Robolectric.buildActivity(WelcomeActivity.class).setup();
        settle();
        // Passes with no dialog at all or with one that is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunAsksTheSystemForThePhonePermission() {
        // The permission is left ungranted here, so after acceptance the welcome screen must
        // request it.
        PreferenceUtil.getInstance().setAgreePrivacy(false);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        settle();
        // The system prompt, not the popup that sends the user to the settings.
        assertFalse("no popup to the settings", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(welcome.get()).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric does not answer the request itself, so the test grants the permission and
        // calls the callback directly with request code 1.
        welcome.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
    }

    static void screenshot(View view, String name) throws Exception {
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height from a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs just returns false when the folder
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
