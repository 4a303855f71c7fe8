/*
 * Shows a leading label, a row of digit views that each count up from 0 to their digit over 500
 * ms, and a trailing label. The constructor inflates the layout into this view and finds the two
 * labels and the digit container. setText rebuilds the digit row and starts one ValueAnimator per
 * digit, collecting them in a list. destroy empties the row and cancels the animators from the
 * most recent setText call.
 */
package com.callelio.mall.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.callelio.mall.R;

import java.util.ArrayList;

public class GroupBuyView extends LinearLayout {

    private AppCompatTextView start;
    private LinearLayout center;
    private AppCompatTextView end;
    private Context context;
    private LinearLayout.LayoutParams params;
    private ArrayList<ValueAnimator> animators;

    public GroupBuyView(Context context) {
        this(context, null);
    }

    public GroupBuyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupBuyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With this as the root, the inflated children are attached here, so the returned view is
        // this view and the lookups search its own children.
        View view = View.inflate(getContext(), R.layout.layout_group_buy, this);
        start = view.findViewById(R.id.start);
        center = view.findViewById(R.id.view);
        end = view.findViewById(R.id.end);
    }


    /**
     * Shows one animated digit view per decimal digit of number between the two labels; the sign
     * is dropped, so -305 shows 3, 0, 5. Each digit gets resId as background and color as text
     * color.
     */
    public void setText(String textStart, int number, String textEnd, int resId, int color) {
        start.setText(textStart);
        end.setText(textEnd);
        this.center.removeAllViews();
        // A new list replaces the old one, so destroy only reaches the animators started by the
        // latest call.
        animators = new ArrayList<>();
        // One text view per digit, each counting up from 0 to its digit
        for (Character digit : String.valueOf(Math.abs(number)).toCharArray()) {
            AppCompatTextView digitView = new AppCompatTextView(context);
            // For number 42 this runs twice: the first view counts 0 to 4 and the second 0 to 2,
            // both started together here before the views are added.
            initAnim(digitView, Integer.parseInt(digit.toString()));
            digitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            digitView.setTextColor(color);
            digitView.setGravity(Gravity.CENTER);
            digitView.setMinWidth(((int) context.getResources().getDimension(R.dimen.dp_16)));
            digitView.setBackgroundResource(resId);
            // A single params object is created lazily and shared by every digit view across
            // calls; the 20 margin is in raw pixels.
            if (params == null) {
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            params.setMargins(0, 0, 20, 0);
            digitView.setLayoutParams(params);
            this.center.addView(digitView);
        }


        this.center.requestLayout();
    }

    private void initAnim(AppCompatTextView textView, int digit) {
        // For digit 0 the animator runs from 0 to 0, so the view still shows "0".
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, digit);
        mValueAnimator.setDuration(500);
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the start/end listener is removed here; the update listener stays until
                // destroy removes it.
                mValueAnimator.removeAllListeners();
                mValueAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(String.valueOf(valueAnimator.getAnimatedValue()));
            }
        });
        mValueAnimator.start();
        animators.add(mValueAnimator);
    }

    public void destroy() {
        center.removeAllViews();
        if (animators == null) {
            return;
        }
        for (ValueAnimator animator : animators) {
            if (animator == null) {
                continue;
            }
            // Update listeners are dropped before cancel so a cancelled animator no longer writes
            // into views already removed from the row.
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
