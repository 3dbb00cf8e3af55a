/*
 * Wraps a CityBankListBean under a single data field, read and set through plain accessors.
 */
package com.yf.module_bean.publicbean;

public class CityBankListBeanData {

    private CityBankListBean data;

    public CityBankListBean getData() {
        return data;
    }

    public void setData(CityBankListBean data) {
        this.data = data;
    }

}
