/*
 * A countdown for a "get verification code" button, plus an optional SMS listener that fills the
 * code field. While the timer ticks the button cannot be clicked and shows the seconds left;
 * onFinish makes it clickable again with its normal label and colour. registerSmsReceiver listens
 * for incoming SMS, takes the first standalone six-digit number from a message, stores it in the
 * static smsCode and posts message 1 to MHandler, which writes that value into the code field.
 * onDestroy ends the listener and drops queued fill messages, so it belongs with
 * registerSmsReceiver.
 */
package com.callelio.mall.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
 * 验证码CountDownTimer封装类
 */
public class TimeCountNew extends CountDownTimer {
    private TextView view;
    private Context context;
    /**
     * Static, so every instance shares it: the receiver sets it just before posting, and the
     * handler reads it when the message runs.
     */
    private static String smsCode;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    /**
     * The lookarounds require exactly six digits with no digit on either side: "code 123456, valid
     * 5 min" yields "123456", while "1234567" yields nothing.
     */
    private static final String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";

    /**
     * @param millisInFuture    倒计时总时间
     * @param countDownInterval 间隔时间
     */
    public TimeCountNew(Context context, long millisInFuture, long countDownInterval, TextView textView, EditText codeText) {
        super(millisInFuture, countDownInterval);
        this.view = textView;
        this.context = context;
        // MHandler uses Handler's no-argument constructor, so it binds to the looper of the thread
        // that builds this timer, and the field update runs there.
        this.handler = new MHandler(context, codeText);
    }

    @Override
    public void onFinish() { //计时完毕的方法
        view.setClickable(true); //重新获得点击
        view.setText(context.getString(R.string.get_verify_code));
        view.setTextColor(context.getResources().getColor(R.color.primaryBlueDark));

    }

    @Override
    public void onTick(long millisUntilFinished) { //计时过程显示
        view.setClickable(false);//防止重复点击
        // Integer division truncates, so 59 999 ms left is shown as 59.
        view.setText(String.format(context.getString(R.string.get_code_retry), millisUntilFinished / 1000));
        view.setTextColor(context.getResources().getColor(R.color.grayLight));

    }

    public void registerSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // This second call replaces the 1000 set above, so the filter ends with priority
        // Integer.MAX_VALUE.
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(smsReceiver, intentFilter);
    }

    BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    if (pdus != null && pdus.length > 0) {
                        for (Object pdu : pdus) {
                            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                            String smsContent = smsMessage.getMessageBody();
                            // Each PDU is handled on its own, so a later part that also matches
                            // overwrites smsCode and posts again.
                            if (!TextUtils.isEmpty(smsMessage.getOriginatingAddress())) {
                                String code = patternCode(smsContent);
                                if (!TextUtils.isEmpty(code)) {
                                    smsCode = code;
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any parsing failure is only printed; the code field is then simply left
                // unfilled.
                e.printStackTrace();
            }
        }
    };

    private String patternCode(String msg) {
        if (TextUtils.isEmpty(msg))
            return null;

        Pattern p = Pattern.compile(patternCoder);
        Matcher m = p.matcher(msg);
        if (m.find()) {
            return m.group();
        }

        return null;
    }

    public void onDestroy() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so registerSmsReceiver must have run first.
        context.unregisterReceiver(smsReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    private static class MHandler extends Handler {
        /**
         * The context is held weakly; once it has been collected, handleMessage skips the write.
         * The view is held strongly.
         */
        WeakReference<Context> mContext;
        TextView view;

        private MHandler(Context context, TextView view) {
            mContext = new WeakReference<>(context);
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext.get() == null) {
                return;
            }
            view.setText(smsCode);
        }
    }
}
