package com.callelio.mall.ui.view.citypicker;

import java.util.List;

/**
 * One province, city or district of the picker, with the entries of the level below in its list.
 * Its name is what the wheels show (ArrayWheelAdapter shows toString()).
 */
public class CityPickerData {
    private final String id;
    private final String name;
    private List<CityPickerData> list;

    public CityPickerData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityPickerData> getList() {
        return list;
    }

    public void setList(List<CityPickerData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return name;
    }
}
