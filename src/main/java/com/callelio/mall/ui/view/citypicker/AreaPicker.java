/*
 * Shows a bottom popup with one wheel listing the given entries and reports the chosen entry
 * through a listener. Each call to showCityPicker rebuilds the popup, the wheel and the button
 * handlers through initView, then shows the popup at the bottom of the screen. While it is open,
 * the host Activity's background is dimmed to half alpha, and the dismiss listener restores full
 * alpha however the popup closes. The passed Context is cast to Activity for this, so it must be
 * one.
 */
package com.callelio.mall.ui.view.citypicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.citypicker.wheel.WheelView;
import com.callelio.mall.ui.view.citypicker.wheel.adapters.ArrayWheelAdapter;
import com.callelio.mall.utils.Utils;

import java.util.List;

public class AreaPicker {
    private Context mContext;
    private PopupWindow popwindow;
    private View popview;
    private OnCityPickerItemClickListener listener = null;
    private List<CityPickerData> data;
    private TextView mTvCancel;
    private TextView mTvOK;
    private WheelView mArea;

    public AreaPicker( List<CityPickerData> list,Context context) {
        this.data = list;
        this.mContext = context;
    }

    public void setOnCustomCityPickerItemClickListener(OnCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        popview = LayoutInflater.from(mContext).inflate(R.layout.city_picker_area, null);
        mArea = popview.findViewById(R.id.area);
        popview.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mArea.getCurrentItem();
                // A missing list or an index outside it closes the popup without calling the
                // listener.
                if (data == null || index < 0 || index >= data.size()) {
                    hide();
                    return;
                }
                CityPickerData area = data.get(index);
                // Only one level is picked here, so the province and city slots get placeholder
                // entries with a null list and empty text, and the pick goes in the district slot.
                listener.onSelected(new CityPickerData(null,""),new CityPickerData(null,""),area);
                hide();
            }
        });
        popview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                hide();
            }
        });

        popwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popwindow.setAnimationStyle(R.style.AnimBottom);
        popwindow.setBackgroundDrawable(new ColorDrawable());
        popwindow.setTouchable(true);
        // Taps outside the popup are not treated as dismissals.
        popwindow.setOutsideTouchable(false);
        popwindow.setFocusable(true);

        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        // With no data the wheel gets no adapter and the background is not dimmed, though
        // showCityPicker still shows the popup.
        if (data == null) {
            return;
        }

        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mContext, data);
        arrayWheelAdapter.setItemResource(R.layout.city_picker_item_city);
        arrayWheelAdapter.setItemTextResource(R.id.tv);
        mArea.setViewAdapter(arrayWheelAdapter);

        Utils.setBackgroundAlpha((Activity) mContext, 0.5f);
    }


    public void showCityPicker() {
        initView();
        if (!popwindow.isShowing()) {
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        }
    }

    private void hide() {
        if (popwindow.isShowing()) {
            popwindow.dismiss();
        }
    }
}
