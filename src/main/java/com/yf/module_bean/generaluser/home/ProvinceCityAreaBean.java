/*
 * Wraps the full province list. The list is stored in a field named data but reached only through
 * getResult and setResult, so Gson, which matches field names, reads it from the JSON key "data".
 */
package com.yf.module_bean.generaluser.home;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceCityAreaBean implements IPickerViewData, Serializable {

    private ArrayList<ProvinceCityArea> data;

    public ArrayList<ProvinceCityArea> getResult() {
        return data;
    }

    public void setResult(ArrayList<ProvinceCityArea> data) {
        this.data = data;
    }

    /**
     * Returns null, so this wrapper supplies no label of its own; its rows come from the
     * ProvinceCityArea items.
     */
    @Override
    public String getPickerViewText() {
        return null;
    }
}
