/*
 * Forms the lowest level of the region tree that the picker shows (provinces, then cities, then
 * areas). It is Serializable so whole trees can be passed in Intents or Bundles, and its picker
 * label is name.
 */
package com.yf.module_bean.generaluser.home;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class AreaListBean implements IPickerViewData, Serializable {
    private String areaId;
    /**
     * cityid is a String here while CityListBean.cityId is an int, so matching an area to its city
     * needs a conversion.
     */
    private String cityid;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public String getCityid() {
        return cityid;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker wheel shows name, so an area with a null name has no text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
