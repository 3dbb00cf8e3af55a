/*
 * The outer class only nests Bank. Bank writes its one string to a Parcel and rebuilds itself from
 * one through CREATOR, so a picker can put it in an Intent extra.
 */
package com.yf.module_bean.publicbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bank name and logo list; Bank is the bank a picker hands back in an Intent.
 */
public class BankNameLogoBean {

    /**
     * One bank, passed between screens as a Parcelable.
     */
    public static class Bank implements Parcelable {

        private String bankName;

        /**
         * No-arg constructor for the parser; bankName stays null until set.
         */
        public Bank() {
        }

        /**
         * Reads the single string writeToParcel writes; a field added later must be written and
         * read at the same position on both sides.
         */
        protected Bank(Parcel in) {
            bankName = in.readString();
        }

        public String getBankName() {
            return bankName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankName);
        }

        public static final Creator<Bank> CREATOR = new Creator<Bank>() {
            @Override
            public Bank createFromParcel(Parcel source) {
                return new Bank(source);
            }

            @Override
            public Bank[] newArray(int size) {
                return new Bank[size];
            }
        };
    }
}
