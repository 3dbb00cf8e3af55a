/*
 * Holds ten fields of an agent's account data (name, balance, phone numbers, QR code, sign time
 * and four integer states) and lets the object cross Android component boundaries as a Parcel.
 * Gson or the setters fill the fields first, then writeToParcel flattens them and the Parcel
 * constructor rebuilds them through CREATOR. Both sides walk the fields in one fixed order, so any
 * field added, removed or moved must change in both places together.
 */
package com.yf.module_bean.agent.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentFragmentMineBean implements Parcelable {

    private String agentName;
    private int agreementState;
    private int authState;
    private String balance;
    private int bankState;
    private int invitationCode;
    private String mobile;
    private String qrCode;
    private String signTime;
    /**
     * Gson fills this field from the JSON key "terPhone400" or, when the server sends it under
     * "telePhone400", from that key instead, so both payload spellings end up in the same field.
     */
    @SerializedName(value ="terPhone400",alternate = {"telePhone400"})
    private String terPhone400;

    /**
     * Gson uses this no-argument constructor, so any key missing from the JSON leaves its String
     * null and its int 0.
     */
    public AgentFragmentMineBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: terPhone400, balance, agentName, mobile,
     * authState, bankState, qrCode, invitationCode, agreementState, signTime. Swapping two reads
     * makes values land in the wrong fields, and a readInt against a written string corrupts every
     * later read.
     */
    public AgentFragmentMineBean(Parcel in) {
        terPhone400 = in.readString();
        balance = in.readString();
        agentName = in.readString();
        mobile = in.readString();
        authState = in.readInt();
        bankState = in.readInt();
        qrCode = in.readString();
        invitationCode = in.readInt();
        agreementState = in.readInt();
        signTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and to build arrays of them, from
     * a Parcel.
     */
    public static final Creator<AgentFragmentMineBean> CREATOR = new Creator<AgentFragmentMineBean>() {
        @Override
        public AgentFragmentMineBean createFromParcel(Parcel in) {
            return new AgentFragmentMineBean(in);
        }

        @Override
        public AgentFragmentMineBean[] newArray(int size) {
            return new AgentFragmentMineBean[size];
        }
    };

    public String getAgentName() {
        return agentName;
    }

    public int getAgreementState() {
        return agreementState;
    }

    public int getAuthState() {
        return authState;
    }

    public String getBalance() {
        return balance;
    }

    public int getBankState() {
        return bankState;
    }

    public int getInvitationCode() {
        return invitationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getTerPhone400() {
        return terPhone400;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgreementState(int agreementState) {
        this.agreementState = agreementState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankState(int bankState) {
        this.bankState = bankState;
    }

    public void setInvitationCode(int invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setTerPhone400(String terPhone400) {
        this.terPhone400 = terPhone400;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(terPhone400);
        parcel.writeString(balance);
        parcel.writeString(agentName);
        parcel.writeString(mobile);
        parcel.writeInt(authState);
        parcel.writeInt(bankState);
        parcel.writeString(qrCode);
        parcel.writeInt(invitationCode);
        parcel.writeInt(agreementState);
        parcel.writeString(signTime);
    }
}
