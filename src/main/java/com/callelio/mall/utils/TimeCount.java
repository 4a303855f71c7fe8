/*
 * Runs a verification-code countdown on a TextView and fills the matching EditText with a code
 * read from an incoming SMS. While the timer runs, onTick disables the TextView and shows the
 * seconds left; onFinish makes it clickable again with the get text. registerSmsReceiver hooks a
 * receiver for SMS_RECEIVED, which takes the first standalone six-digit number from a message with
 * a sender address, stores it in a static field, and posts a message to a handler that writes it
 * into the EditText. onDestroy must be called only after registerSmsReceiver, and it drops any
 * pending fill messages.
 */
package com.callelio.mall.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.callelio.mall.R;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 定时器
 * 接收验证码自动填写到输入框
 */
public class TimeCount extends CountDownTimer {

    private TextView view;
    private Context context;
    /**
     * The lookbehind and lookahead reject digits that are part of a longer run: "code 123456."
     * yields 123456, while "1234567" yields nothing.
     */
    private static final String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
    private Handler handler;
    /**
     * This static field is shared by every instance; the handler reads it when it processes the
     * message, so the most recently received code is the one written.
     */
    private static String smsCode;

    /***
     *
     * @param millisInFuture
     *             The number of millis in the future from the call  to {@link #start()}
     *             until the countdown is done and {@link #onFinish()}  is called.
     * @param countDownInterval  显示的时间间隔
     * @param view 显示时间的textview
     * @param et 验证码输入框
     */
    public TimeCount(Context context, long millisInFuture, long countDownInterval, TextView view, EditText et) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.context = context;
        // MHandler uses the no-argument Handler constructor, so TimeCount must be created on a
        // thread with a Looper, and the fill runs on that thread.
        handler = new MHandler(context, et);
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        view.setClickable(true);
        view.setText(context.getString(R.string.get));
        view.setTextColor(Color.WHITE);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        view.setClickable(false);
        // Integer division truncates, so 59999 ms left shows as 59.
        view.setText(String.format(context.getString(R.string.get_retry), (millisUntilFinished / 1000)));
        view.setTextColor(Color.WHITE);
    }

    public void registerSmsReceiver() {
        IntentFilter intentFilter;
        intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // This second call replaces the first priority, so the filter is registered at
        // Integer.MAX_VALUE.
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(smsReceiver, intentFilter);
    }

    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Object[] pdus = null;
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    pdus = (Object[]) bundle.get("pdus");
                    if (pdus != null && pdus.length > 0) {
                        for (Object object : pdus) {
                            // Each PDU is parsed and scanned on its own, so a code is found only
                            // if it appears whole within a single part.
                            SmsMessage msg = SmsMessage.createFromPdu((byte[]) object);
                            String strbody = msg.getMessageBody();
                            String address = msg.getOriginatingAddress();
                            if (!TextUtils.isEmpty(address)) {
                                String code = patternCode(strbody);
                                if (!TextUtils.isEmpty(code)) {
                                    smsCode = code;
                                    handler.sendEmptyMessage(1);
                                }
                            }

                        }

                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    };

    private String patternCode(String patternContent) {
        if (TextUtils.isEmpty(patternContent)) {
            return null;
        }
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(patternContent);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * As a static nested class, MHandler holds no reference to TimeCount; the Context is held
     * weakly, while the text view is held directly. The constructor's TextView parameter receives
     * the EditText.
     */
    private static class MHandler extends Handler {
        WeakReference<Context> mContext;
        TextView view;

        private MHandler(Context context, TextView et) {
            mContext = new WeakReference<Context>(context);
            this.view = et;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = mContext.get();
            // The code is written only while the Context is still reachable; otherwise the message
            // is dropped.
            if (context != null) {
                view.setText(smsCode);
            }
        }
    }

    /**
     * unregisterReceiver throws if registerSmsReceiver was never called on this instance.
     */
    public void onDestroy() {
        context.unregisterReceiver(smsReceiver);
        // Passing null removes every pending message, so a code that arrives just before teardown
        // is not written afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
