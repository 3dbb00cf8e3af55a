/*
 * The outer bean is read-only paging data, a list and a sum. OrderInfo carries one transaction
 * between screens by writing its thirteen fields into a Parcel and reading them back in the same
 * order through CREATOR.
 */
package com.yf.module_bean.agent.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of api_022: one page of transactions (PARAM.M = page, PARAM.TP = pages) and the amount sum.
 */
public class TransactionRecordBean {

    /**
     * The field has the same name as its nested type; with no initializer it stays null when the
     * answer lacks it.
     */
    private PARAM PARAM;
    private List<OrderInfo> orderList;
    /**
     * Kept as text; nothing here parses or adds it up.
     */
    private String txnAmountSum;

    public PARAM getPARAM() {
        return PARAM;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public String getTxnAmountSum() {
        return txnAmountSum;
    }

    /**
     * Paging: M is the current page, TP the number of pages.
     */
    public static class PARAM {
        /**
         * With M = 2 and TP = 5, pages 3 to 5 remain; M equal to TP marks the last page. Both read
         * 0 when unset.
         */
        private int M;
        private int TP;

        public int getM() {
            return M;
        }

        public int getTP() {
            return TP;
        }
    }

    /**
     * One transaction; passed to the detail screen as a Parcelable.
     */
    public static class OrderInfo implements Parcelable {

        private String orderNo;
        private String txnAmount;
        private String txnTypeEnum;
        /**
         * cardType and settleState are the only ints, written with writeInt and readInt; every
         * other field is a string.
         */
        private int cardType;
        private String txnShortCardNo;
        private String filterPayeeCardId;
        private String createTime;
        private String operationTime;
        private int settleState;
        private String settleType;
        private String simFlag;
        private String orderType;
        private String withHoldAmt;

        /**
         * No-arg constructor for the response parser; the Parcel constructor serves only CREATOR.
         */
        public OrderInfo() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: a Parcel stores values without names,
         * so swapping two reads, or adding a field on one side only, shifts every value after it.
         */
        protected OrderInfo(Parcel in) {
            orderNo = in.readString();
            txnAmount = in.readString();
            txnTypeEnum = in.readString();
            cardType = in.readInt();
            txnShortCardNo = in.readString();
            filterPayeeCardId = in.readString();
            createTime = in.readString();
            operationTime = in.readString();
            settleState = in.readInt();
            settleType = in.readString();
            simFlag = in.readString();
            orderType = in.readString();
            withHoldAmt = in.readString();
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTxnAmount() {
            return txnAmount;
        }

        public String getTxnTypeEnum() {
            return txnTypeEnum;
        }

        public int getCardType() {
            return cardType;
        }

        public String getTxnShortCardNo() {
            return txnShortCardNo;
        }

        public String getFilterPayeeCardId() {
            return filterPayeeCardId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public int getSettleState() {
            return settleState;
        }

        public String getSettleType() {
            return settleType;
        }

        public String getSimFlag() {
            return simFlag;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getWithHoldAmt() {
            return withHoldAmt;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor field for field; a null string is written as
            // null and read back as null.
            dest.writeString(orderNo);
            dest.writeString(txnAmount);
            dest.writeString(txnTypeEnum);
            dest.writeInt(cardType);
            dest.writeString(txnShortCardNo);
            dest.writeString(filterPayeeCardId);
            dest.writeString(createTime);
            dest.writeString(operationTime);
            dest.writeInt(settleState);
            dest.writeString(settleType);
            dest.writeString(simFlag);
            dest.writeString(orderType);
            dest.writeString(withHoldAmt);
        }

        /**
         * The platform looks this static field up by name to rebuild an OrderInfo from an Intent;
         * newArray sizes arrays of them.
         */
        public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
            @Override
            public OrderInfo createFromParcel(Parcel source) {
                return new OrderInfo(source);
            }

            @Override
            public OrderInfo[] newArray(int size) {
                return new OrderInfo[size];
            }
        };
    }
}
