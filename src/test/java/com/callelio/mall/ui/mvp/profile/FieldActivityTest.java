package com.callelio.mall.ui.mvp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FieldActivityTest extends MallTest {

    private FieldActivity open(android.app.Activity from) {
        from.findViewById(R.id.profile).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.nameView).performClick();
        return Robolectric.buildActivity(FieldActivity.class, shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void newNicknameIsStoredOnTheServerAndShownInTheMineTab() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.get().findViewById(R.id.mine).performClick();
        waitUntil(() -> "好运来".equals(((TextView) main.get().findViewById(R.id.nick)).getText().toString()));

        FieldActivity field = open(main.get());
        ((TextView) field.findViewById(R.id.textField)).setText("好运来二店");
        field.findViewById(R.id.menu).performClick();
        waitUntil(field::isFinishing);
        assertEquals("好运来二店", server.state().account(PHONE).nickname);

        main.pause().resume();
        waitUntil(() -> "好运来二店".equals(((TextView) main.get().findViewById(R.id.nick)).getText().toString()));
    }

    @Test
    public void emptyNicknameIsRefused() {
        login();
        FieldActivity field = Robolectric.buildActivity(FieldActivity.class).setup().get();
        field.findViewById(R.id.clear).performClick();
        field.findViewById(R.id.menu).performClick();
        settle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(field.isFinishing());
        assertEquals("好运来", server.state().account(PHONE).nickname);
    }
}
