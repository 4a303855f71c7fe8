/*
 * Shows a countdown in four two-digit text boxes separated by three unit labels, styled from the
 * cdv_* XML attributes. start() replaces any running CountDownTimer and picks a format once.
 * Countdowns of a day or more show days, hours, minutes and seconds, ticking each second. Shorter
 * ones show hours, minutes, seconds and hundredths, ticking every 100 ms. Each tick writes digits
 * into the shared eight-char buffer, and invalidateText() copies its pairs into the boxes. On
 * finish it broadcasts the sku id and shows all zeros.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.callelio.mall.R;
import com.callelio.mall.utils.LocalBroadcastUtil;

public class CountDownView extends LinearLayout {

    /**
     * The timer currently driving the display, or null; start() and cancel() replace or clear it.
     */
    private CountDownTimer timer;
    private AppCompatTextView hour;
    private AppCompatTextView minute;
    private AppCompatTextView second;
    private AppCompatTextView millSecond;
    /**
     * Four two-digit fields in display order; onTick fills it and invalidateText reads it, so its
     * length must stay eight.
     */
    private final char[] value = new char[]{'0', '0', '0', '0', '0', '0', '0', '0'};

    private int textSize, unitTextSize;
    private int textColor, unitTextColor;
    private int textBackground, unitTextBackground;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A missing size falls back to 0 px, and missing colours fall back to white text on black.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        textSize = array.getDimensionPixelSize(R.styleable.CountDownView_cdv_textSize, 0);
        textColor = array.getColor(R.styleable.CountDownView_cdv_textColor, Color.WHITE);
        textBackground = array.getColor(R.styleable.CountDownView_cdv_textBackground, Color.BLACK);

        unitTextSize = array.getDimensionPixelSize(R.styleable.CountDownView_cdv_unitTextSize, 0);
        unitTextColor = array.getColor(R.styleable.CountDownView_cdv_unitTextColor, Color.WHITE);
        unitTextBackground = array.getColor(R.styleable.CountDownView_cdv_unitTextBackground, Color.BLACK);

        // init() applies the fields read above, so it must run after them and before the array is
        // recycled.
        init();
        array.recycle();
    }

    private void init() {
        // Passing this as root attaches the inflated children directly inside this LinearLayout.
        View view = View.inflate(getContext(), R.layout.layout_count_down, this);
        hour = view.findViewById(R.id.hour);
        minute = view.findViewById(R.id.minute);
        second = view.findViewById(R.id.second);
        millSecond = view.findViewById(R.id.millSecond);

        AppCompatTextView separator1, separator2, separator3;
        separator1 = view.findViewById(R.id.a);
        separator2 = view.findViewById(R.id.b);
        separator3 = view.findViewById(R.id.c);

        AppCompatTextView[] texts = new AppCompatTextView[]{hour, minute, second, millSecond};
        AppCompatTextView[] units = new AppCompatTextView[]{separator1, separator2, separator3};
        for (AppCompatTextView v : texts) {
            v.setTextColor(textColor);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            v.setBackgroundColor(textBackground);
        }

        for (AppCompatTextView v : units) {
            v.setTextColor(unitTextColor);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
            v.setBackgroundColor(unitTextBackground);
        }
    }

    /**
     * Offsets 0, 2, 4 and 6 map each two-char pair of value to one box, so the buffer is shown
     * without building strings.
     */
    private void invalidateText() {
        hour.setText(value, 0, 2);
        minute.setText(value, 2, 2);
        second.setText(value, 4, 2);
        millSecond.setText(value, 6, 2);
    }

    /**
     * Splits a duration into days, hours within the day, minutes within the hour, seconds within
     * the minute and leftover ms. For example, 3,723,456 gives {0, 1, 2, 3, 456}.
     */
    public long[] formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        long ms = mss % 1000;
        return new long[]{days, hours, minutes, seconds, ms};
    }

    public void start(final String skuId, final long millisInFuture) {
        // Stops the previous timer first so two timers never write the same buffer; a non-positive
        // duration then returns and leaves the last digits on screen.
        cancel();
        if (millisInFuture <= 0) {
            return;
        }

        // Decided once from the starting duration. 90,000,000 ms is one day, so it ticks each 1000
        // ms in day format even after fewer than 24 hours remain.
        final boolean moreThanOneDay = (millisInFuture / (1000 * 60 * 60 * 24)) >= 1;
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, moreThanOneDay ? 1000 : 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long[] times = formatDuring(millisUntilFinished);
                if (moreThanOneDay) {
                    // Day format: days, hours, minutes, seconds, each split into tens and units
                    // digits.
                    value[0] = (char) (times[0] / 10 + '0');
                    value[1] = (char) (times[0] % 10 + '0');
                    value[2] = (char) (times[1] / 10 + '0');
                    value[3] = (char) (times[1] % 10 + '0');
                    value[4] = (char) (times[2] / 10 + '0');
                    value[5] = (char) (times[2] % 10 + '0');
                    value[6] = (char) (times[3] / 10 + '0');
                    value[7] = (char) (times[3] % 10 + '0');
                } else {
                    // Sub-day format: hours, minutes and seconds, then the last pair from the
                    // milliseconds.
                    value[0] = (char) (times[1] / 10 + '0');
                    value[1] = (char) (times[1] % 10 + '0');
                    value[2] = (char) (times[2] / 10 + '0');
                    value[3] = (char) (times[2] % 10 + '0');
                    value[4] = (char) (times[3] / 10 + '0');
                    value[5] = (char) (times[3] % 10 + '0');
                    // Tenths then hundredths of a second: 456 ms gives 456/100 = 4 and 456/10 % 10
                    // = 5, shown as "45".
                    value[6] = (char) (times[4] / 100 + '0');
                    value[7] = (char) (times[4] / 10 % 10 + '0');
                }
                invalidateText();
            }

            @Override
            public void onFinish() {
                // Listeners receive the sku id passed to start() under the "data" extra, before
                // the display is zeroed.
                LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.group_buy_remind").putExtra("data", skuId));
                value[0] = '0';
                value[1] = '0';
                value[2] = '0';
                value[3] = '0';
                value[4] = '0';
                value[5] = '0';
                value[6] = '0';
                value[7] = '0';
                invalidateText();
                // Inside the anonymous CountDownTimer this resolves to the timer's own cancel(),
                // not the view's, so the timer field is not cleared here.
                cancel();
            }
        };

        countDownTimer.start();
        // Stored only after start() so a later cancel() or start() can stop this timer.
        timer = countDownTimer;
    }

    /**
     * Does nothing when no timer is set, and leaves the last shown digits in place.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
