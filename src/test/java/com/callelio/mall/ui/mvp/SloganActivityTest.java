/*
 * Opens the slogan screen under Robolectric and checks that each of four fixed service-promise
 * texts is among the texts under its decor view.
 */
package com.callelio.mall.ui.mvp;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertTrue;

import com.callelio.mall.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SloganActivityTest extends MallTest {

    @Test
    public void showsTheServicePromises() {
        SloganActivity screen = Robolectric.buildActivity(SloganActivity.class).setup().get();
        List<String> shown = texts(screen.getWindow().getDecorView());
        for (String text : new String[]{"服务保障", "品质保障", "产地直采", "源头基地直接采购，减少中间环节"}) {
            // Each failure message names the missing text and the full list shown.
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }
}
