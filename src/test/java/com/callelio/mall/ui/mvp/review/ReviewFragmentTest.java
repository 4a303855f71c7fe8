package com.callelio.mall.ui.mvp.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ScreenText;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.WebViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ReviewFragmentTest extends MallTest {

    @Test
    public void reviewTabListsTheServersReviewsAndAnArticleOpensWithItsContent() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.review).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> (list[0] = reviewList(main)) != null && list[0].getChildCount() == 2);
        String shown = ScreenText.of(list[0]);
        assertTrue(shown, shown.contains("本周猪肉行情解读") && shown.contains("冻虾解冻小技巧"));

        list[0].getChildAt(0).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, article).setup().get();
        waitUntil(() -> "2025-01-08 09:00:00".equals(((android.widget.TextView) activity.findViewById(R.id.timestamp)).getText().toString()));
        assertEquals("本周猪肉行情解读", ((android.widget.TextView) activity.findViewById(R.id.tv)).getText().toString());
        WebView web = findWebView(activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView());
        // The article's own page, as it is (it holds no video link).
        assertEquals("<p>本周猪肉批发价小幅回落，建议按需采购。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        settle();
        assertTrue(ScreenText.of(list[0]).contains("129"));
    }

    private static RecyclerView reviewList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReviewFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
