/*
 * Forms the top level of the region tree, with each province holding its cities in cityList, which
 * in turn hold areas. Picker text comes from areaName, not from name, so records that fill only
 * name show an empty label.
 */
package com.yf.module_bean.generaluser.home;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceCityArea implements IPickerViewData, Serializable {
    /**
     * areaCode is text while parentCode and provinceId are ints, so comparing codes across these
     * fields needs a conversion.
     */
    private String areaCode;
    private int areaLevel;
    private String areaName;
    private ArrayList<CityListBean> cityList;
    /**
     * Not used for the picker label; see getPickerViewText.
     */
    private String name;
    private int parentCode;
    private int provinceId;

    public String getAreaCode() {
        return areaCode;
    }

    public int getAreaLevel() {
        return areaLevel;
    }

    public String getAreaName() {
        return areaName;
    }

    public ArrayList<CityListBean> getCityList() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    public int getParentCode() {
        return parentCode;
    }

    /**
     * Returns areaName, which may be null if only name was supplied.
     */
    @Override
    public String getPickerViewText() {
        return this.areaName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaLevel(int areaLevel) {
        this.areaLevel = areaLevel;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityList(ArrayList<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(int parentCode) {
        this.parentCode = parentCode;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
