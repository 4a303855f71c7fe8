/*
 * Callback base with empty defaults, so callers override only needed events.
 */
package com.callelio.mall.ui.view.citypicker;

public abstract class OnCityPickerItemClickListener {

    public  void onSelected(CityPickerData province, CityPickerData city, CityPickerData district){}

    public void onCancel(){}

}
