/*
 * Stands in for a URLSpan so tapping a link in text opens it in the app's WebViewActivity instead
 * of leaving the app, after the address goes through Utils.assemblyOtherParameters.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.callelio.mall.ui.mvp.WebViewActivity;

/**
 * 拦截文本内的链接跳转，使用应用内WebView加载
 * */
public class InterceptUrlSpan extends ClickableSpan{
    private Context context;
    private URLSpan urlSpan;

    public InterceptUrlSpan(Context context,URLSpan urlSpan){
        this.context=context;
        this.urlSpan=urlSpan;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Taps that Utils.isFastClick flags are ignored.
        if (!Utils.isFastClick()){
            context.startActivity(new Intent(context, WebViewActivity.class)
                    .putExtra("url", Utils.assemblyOtherParameters(urlSpan.getURL())));
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Skipping super leaves out ClickableSpan's link colour and underline, so the link keeps
        // the surrounding text's look.
        ds.setUnderlineText(false);
    }
}
