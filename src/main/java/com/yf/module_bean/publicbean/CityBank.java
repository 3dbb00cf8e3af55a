/*
 * Describes a city-level bank branch with two long bank numbers and four strings. Picker widgets
 * use its instName as the row text, and it can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order: the two longs first, then the four strings. CREATOR calls that constructor to rebuild
 * each object.
 */
package com.yf.module_bean.publicbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 市级银行列表
 */
public class CityBank implements IPickerViewData,Parcelable {

    private long paybankNo;
    private long accBankNo;
    private String  cityCode;
    private String  instName;
    private String  code;
    private String  name;

    public CityBank() {
    }

    public long getAccBankNo() {
        return accBankNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCode() {
        return code;
    }

    public String getInstName() {
        return instName;
    }

    public String getName() {
        return name;
    }

    public long getPaybankNo() {
        return paybankNo;
    }

    /**
     * Picker widgets read the label from instName, not from name, so the institution name field
     * decides what the picker shows.
     */
    @Override
    public String getPickerViewText() {
        return this.instName;
    }

    public void setAccBankNo(long accBankNo) {
        this.accBankNo = accBankNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInstName(String instName) {
        this.instName = instName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaybankNo(long paybankNo) {
        this.paybankNo = paybankNo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.paybankNo);
        dest.writeLong(this.accBankNo);
        dest.writeString(this.cityCode);
        dest.writeString(this.instName);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    /**
     * Reads the fields in the order writeToParcel writes them. If two reads of the same type were
     * swapped, their values would be swapped silently.
     */
    public CityBank(Parcel in) {
        this.paybankNo = in.readLong();
        this.accBankNo = in.readLong();
        this.cityCode = in.readString();
        this.instName = in.readString();
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Creator<CityBank> CREATOR = new Creator<CityBank>() {
        @Override
        public CityBank createFromParcel(Parcel source) {
            return new CityBank(source);
        }

        @Override
        public CityBank[] newArray(int size) {
            // Returns an array of size null slots for the Parcelable framework to fill.
            return new CityBank[size];
        }
    };
}
