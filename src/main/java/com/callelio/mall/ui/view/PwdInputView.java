/*
 * Limits input to at most six numeric password characters and paints the box itself: a bordered
 * strip split into six cells, with a dot for each typed character. onTextChanged reports to the
 * listener set by setComparePassword each time the text reaches six characters.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password box: six cells, a dot for each digit typed. The listener's
 * inputFinished gets the digits once the sixth is typed.
 */
public class PwdInputView extends AppCompatEditText {
    private static final int LENGTH = 6;

    public interface onPasswordListener {
        void onDifference(String oldPsw, String newPsw);

        void onEqual(String psw);

        void inputFinished(String inputPsw);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onPasswordListener listener;

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter keeps text.length() from passing 6. inputFinished therefore fires each
        // time the sixth digit is typed, including after a delete and retype.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.BLACK);
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text of six characters set from code triggers this as well.
        if (listener != null && text.length() == LENGTH) listener.inputFinished(text.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the border inside the view. At a 602px width and 2px
        // stroke, half is 1, each cell is 100px, and the dots sit at x 51, 151 and so on.
        // super.onDraw is not called, so the digits themselves are never drawn.
        float half = linePaint.getStrokeWidth() / 2;
        float cell = (getWidth() - 2 * half) / LENGTH;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + i * cell, 0, half + i * cell, getHeight(), linePaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(half + (i + 0.5f) * cell, getHeight() / 2f, Math.min(cell, getHeight()) / 8, dotPaint);
        }
    }
}
