/*
 * Starts the price screen under Robolectric and checks the texts under its window's decor view for
 * the explanation heading and the reference-price notice.
 */
package com.callelio.mall.ui.mvp;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertTrue;

import com.callelio.mall.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PriceActivityTest extends MallTest {

    @Test
    public void showsThePriceExplanation() {
        PriceActivity screen = Robolectric.buildActivity(PriceActivity.class).setup().get();
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("价格说明"));
        // Matched by prefix, so the rest of the notice can change without failing the test.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("页面显示的价格为参考价")));
    }
}
