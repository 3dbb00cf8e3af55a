/*
 * Holds one list entry: a title, an amount kept as a string, and two ints, frozenAmount and
 * withdrawType. It passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the four fields in the same order (title, amount, frozenAmount,
 * withdrawType), and that order must stay identical in both.
 */
package com.yf.module_bean.generaluser.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeListResBean implements Parcelable {

    private String title;
    private String amount;
    private int frozenAmount;
    private int withdrawType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(int frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(amount);
        dest.writeInt(frozenAmount);
        dest.writeInt(withdrawType);
    }

    /**
     * The only constructor declared, so Java adds no no-argument one. An instance can only be
     * built from a Parcel, either directly or through CREATOR.
     */
    public TypeListResBean(Parcel in) {
        title = in.readString();
        amount = in.readString();
        frozenAmount = in.readInt();
        withdrawType = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<TypeListResBean> CREATOR = new Creator<TypeListResBean>() {
        @Override
        public TypeListResBean createFromParcel(Parcel in) {
            return new TypeListResBean(in);
        }

        @Override
        public TypeListResBean[] newArray(int size) {
            return new TypeListResBean[size];
        }
    };
}
