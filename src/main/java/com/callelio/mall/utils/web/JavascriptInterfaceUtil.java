/*
 * Exposes methods that page JavaScript in a WebView can call to share a mini-program card or open
 * native video and image viewers. Each method forwards its arguments to a utility or starts an
 * activity with FLAG_ACTIVITY_NEW_TASK, which lets it start from a context that is not an
 * Activity.
 */
package com.callelio.mall.utils.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.callelio.mall.http.entity.Img;
import com.callelio.mall.ui.mvp.PreviewActivity;
import com.callelio.mall.ui.mvp.review.VideoPlayActivity;
import com.callelio.mall.utils.ShareUtil;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class JavascriptInterfaceUtil {

    private WebView webView;
    private Context context;

    public JavascriptInterfaceUtil(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void shareToWxMiniProgram(String name, String code, String title, String imageUrl) {
        // The arguments are reordered here: the ShareUtil call takes title second and code third.
        ShareUtil.getInstance(context).wxMiniShareCommon(name, title, code, imageUrl);
    }

    @JavascriptInterface
    public void clickVideo(String poster, String url) {
        // Only a URL that passes Utils.isWebUrl opens the player; any other value does nothing.
        if (Utils.isWebUrl(url)) {
            context.startActivity(new Intent(context, VideoPlayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", url));
        }
    }

    @JavascriptInterface
    public void clickImage(String url) {
        if (Utils.isWebUrl(url)) {
            // PreviewActivity gets a one-item list and position 0, so the tapped image is the one
            // shown first.
            ArrayList<Img> arrayList = new ArrayList<>();
            arrayList.add(new Img(url));
            context.startActivity(new Intent(context, PreviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("position", 0)
                    .putExtra("data", arrayList));
        }
    }
}
