/*
 * Carries a list of CityBank branches and makes it a Parcelable. writeToParcel writes the whole
 * list, and the Parcel constructor reads it back into a new ArrayList. The list is read and set
 * under the name SubBranchList, not list.
 */
package com.yf.module_bean.publicbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityBankListBean implements Parcelable {

    private List<CityBank> list;

    public CityBankListBean() {
    }

    public List<CityBank> getSubBranchList() {
        return list;
    }

    public void setSubBranchList(List<CityBank> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }

    public CityBankListBean(Parcel in) {
        this.list = new ArrayList<CityBank>();
        // Passing CityBank's class loader lets readList find the CityBank class when it rebuilds
        // each element.
        in.readList(this.list, CityBank.class.getClassLoader());
    }

    public static final Creator<CityBankListBean> CREATOR = new Creator<CityBankListBean>() {
        @Override
        public CityBankListBean createFromParcel(Parcel source) {
            return new CityBankListBean(source);
        }

        @Override
        public CityBankListBean[] newArray(int size) {
            return new CityBankListBean[size];
        }
    };
}
