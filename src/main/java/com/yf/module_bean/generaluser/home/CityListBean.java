/*
 * Forms the middle level of the picker's region tree. Each city carries its own areas in areaList,
 * which the picker shows as the next column once this city is picked. Its label comes from name.
 */
package com.yf.module_bean.generaluser.home;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class CityListBean implements IPickerViewData, Serializable {
    /**
     * Declared as ArrayList rather than List, which keeps the field type Serializable; it is null
     * when the data gives no areas.
     */
    private ArrayList<AreaListBean> areaList;
    private int cityId;
    private String name;

    public ArrayList<AreaListBean> getAreaList() {
        return areaList;
    }

    public int getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses name for the label, unlike ProvinceCityArea, which uses areaName.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public void setAreaList(ArrayList<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
