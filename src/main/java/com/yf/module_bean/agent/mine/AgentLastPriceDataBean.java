/*
 * Holds two typed lists and a rate string, and makes them Parcelable. Only policyList and
 * agentDeductList go through the Parcel, in that order on both sides. qrCodeRate is neither
 * written nor read, so a copy rebuilt from a Parcel has it null.
 */
package com.yf.module_bean.agent.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgentLastPriceDataBean implements Parcelable {
    private List<AgentDeduct> agentDeductList;
    private List<MyLastPriceItemBean> policyList;
    private String qrCodeRate; //扫码 交易 最低封顶手续费

    /**
     * Reads policyList first and agentDeductList second, matching writeToParcel; each element is
     * rebuilt through its own class's CREATOR.
     */
    public AgentLastPriceDataBean(Parcel in) {
        policyList = in.createTypedArrayList(MyLastPriceItemBean.CREATOR);
        agentDeductList = in.createTypedArrayList(AgentDeduct.CREATOR);
    }

    public static final Creator<AgentLastPriceDataBean> CREATOR = new Creator<AgentLastPriceDataBean>() {
        @Override
        public AgentLastPriceDataBean createFromParcel(Parcel in) {
            return new AgentLastPriceDataBean(in);
        }

        @Override
        public AgentLastPriceDataBean[] newArray(int size) {
            return new AgentLastPriceDataBean[size];
        }
    };

    /**
     * The getter and setter named AgentDataList both read and write the policyList field.
     */
    public List<MyLastPriceItemBean> getAgentDataList() {
        return policyList;
    }

    public List<AgentDeduct> getAgentDeductList() {
        return agentDeductList;
    }

    public String getQrCodeRate() {
        return qrCodeRate;
    }

    public void setAgentDataList(List<MyLastPriceItemBean> policyList) {
        this.policyList = policyList;
    }

    public void setAgentDeductList(List<AgentDeduct> agentDeductList) {
        this.agentDeductList = agentDeductList;
    }

    public void setQrCodeRate(String qrCodeRate) {
        this.qrCodeRate = qrCodeRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a length marker that createTypedArrayList turns back into
        // null, so null survives the round trip.
        parcel.writeTypedList(policyList);
        parcel.writeTypedList(agentDeductList);
    }
}
