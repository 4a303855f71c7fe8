/*
 * Shows a bottom popup with three linked wheels for province, city and district, built from a tree
 * of entries in which each entry's getList holds the next level. Moving the province wheel reloads
 * the city wheel from that province's children and resets it to the first item, which in turn
 * reloads the district wheel; moving the city wheel reloads only the districts. On confirm, the
 * three current indices are walked down the tree, and if every level resolves, the listener gets
 * all three entries. Each show rebuilds the popup and dims the host Activity until it is
 * dismissed.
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

import com.callelio.mall.R;
import com.callelio.mall.ui.view.citypicker.wheel.OnWheelChangedListener;
import com.callelio.mall.ui.view.citypicker.wheel.WheelView;
import com.callelio.mall.ui.view.citypicker.wheel.adapters.ArrayWheelAdapter;
import com.callelio.mall.utils.Utils;

import java.util.List;

public class CityPicker implements OnWheelChangedListener{
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Context mContext;
    private View popview;
    private PopupWindow popwindow;
    private OnCityPickerItemClickListener listener = null;
    private List<CityPickerData> data;

    public CityPicker( List<CityPickerData> list,Context context) {
        this.data = list;
        this.mContext = context;
    }

    public void setOnCustomCityPickerItemClickListener(OnCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        popview = LayoutInflater.from(mContext).inflate(R.layout.city_picker, null);
        mViewProvince = popview.findViewById(R.id.id_province);
        mViewCity =  popview.findViewById(R.id.id_city);
        mViewDistrict = popview.findViewById(R.id.id_district);
        popwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popwindow.setAnimationStyle(R.style.AnimBottom);
        popwindow.setBackgroundDrawable(new ColorDrawable());
        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(false);
        popwindow.setFocusable(true);

        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                 Utils.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });

        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);

        popview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                hide();
            }
        });
        popview.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = mViewProvince.getCurrentItem();
                int c = mViewCity.getCurrentItem();
                int d = mViewDistrict.getCurrentItem();
                // Each level is checked before the next is indexed; if any level is missing, empty
                // or out of range, the tap is ignored and the popup stays open, unlike cancel,
                // which closes it.
                if (data==null || data.isEmpty() || p >= mViewProvince.getItemCount()){
                    return;
                }

                CityPickerData province = data.get(p);
                List<CityPickerData> cities = province.getList();
                if (cities==null || cities.isEmpty() || c >= mViewCity.getItemCount()){
                    return;
                }

                CityPickerData city = cities.get(c);
                List<CityPickerData> areas = city.getList();
                if (areas==null || areas.isEmpty() || d >= mViewDistrict.getItemCount()){
                    return;
                }

                CityPickerData district = areas.get(d);


                // For example, indices 1, 0, 2 yield data.get(1), its first city, and that city's
                // third district.
                listener.onSelected(province, city, district);
                hide();
            }
        });

        // Without data the wheels stay empty and the background is not dimmed, but the button
        // handlers and the dismiss listener are already in place.
        if (data == null) {
            return;
        }
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mContext, data);
        arrayWheelAdapter.setItemResource(R.layout.city_picker_item_city);
        arrayWheelAdapter.setItemTextResource(R.id.tv);
        mViewProvince.setViewAdapter(arrayWheelAdapter);

        // Fills the city and district wheels for the province at the wheel's starting index, so
        // all three wheels show content before any scroll.
        updateCities();
        updateAreas();

        Utils.setBackgroundAlpha((Activity) mContext, 0.5f);
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {

        // Stops if the province index cannot address data, leaving the city wheel as it was.
        int pCurrent = mViewProvince.getCurrentItem();
        if (data==null || data.isEmpty() || pCurrent >= mViewProvince.getItemCount()){
            return;
        }

        CityPickerData province = data.get(pCurrent);
        List<CityPickerData> cities = province.getList();
        // A null child list leaves the city and district wheels unchanged; an empty one installs
        // an empty adapter, which updateAreas then rejects.
        if (cities==null){
            return;
        }
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mContext, cities);
        arrayWheelAdapter.setItemResource(R.layout.city_picker_item_city);
        arrayWheelAdapter.setItemTextResource(R.id.tv);
        mViewCity.setViewAdapter(arrayWheelAdapter);
        // Returns to the first city so the index always fits the new list.
        mViewCity.setCurrentItem(0);

        // Districts must follow the city reset, otherwise they would still belong to a city of the
        // previous province.
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // The city index is still checked against the item count, so an index past the end of the
        // list, for example index 5 against 3 cities, is stopped by the check below.
        int pCurrent = mViewProvince.getCurrentItem();
        int cCurrent = mViewCity.getCurrentItem();

        // Repeats the province guard from updateCities because this method also runs directly on
        // city-wheel changes.
        if (data==null || data.isEmpty() || pCurrent >= mViewProvince.getItemCount()){
            return;
        }

        CityPickerData province = data.get(pCurrent);
        List<CityPickerData> cities =  province.getList();
        if (cities==null|| cities.isEmpty() || cCurrent >= mViewCity.getItemCount()){
            return;
        }

        CityPickerData city = cities.get(cCurrent);
        List<CityPickerData> areas =  city.getList();
        // As in the city step, a null district list leaves the district wheel unchanged.
        if (areas==null){
            return;
        }
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mContext, areas);
        arrayWheelAdapter.setItemResource(R.layout.city_picker_item_city);
        arrayWheelAdapter.setItemTextResource(R.id.tv);
        mViewDistrict.setViewAdapter(arrayWheelAdapter);
        // Resetting to index 0 keeps the district index valid for a shorter list, for example
        // index 4 after switching to a city with 2 districts.
        mViewDistrict.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are matched by identity; district changes need no follow-up because no other
        // wheel depends on them.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        }
    }

    public void showCityPicker() {
        initView();
        if (!popwindow.isShowing()) {
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        }
    }

    public void hide() {
        if (popwindow.isShowing()) {
            popwindow.dismiss();
        }
    }



}
