/*
 * Holds a list of agents, each with its own list of policy terminals, for a selection UI. Both
 * nested types supply picker labels through IPickerViewData. Only PolicyTerminal is Parcelable, so
 * single terminals can be passed through an Android Parcel, while an Agent with its policy list
 * cannot.
 */
package com.yf.module_bean.agent.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 机具样机查询,返回的代理商以及对应的政策
 */

public class AgentSelectChanelPolicyBean {

    /**
     * A public field with no accessor; it is null until filled.
     */
    public List<Agent> agentMap;

    public static class Agent implements IPickerViewData{
        public String agentId;
        public String agentName;
        public List<PolicyTerminal> policyList;

        @Override
        public String getPickerViewText() {
            // The picker shows agentName as the label for this entry.
            return agentName;
        }
    }

    public static class PolicyTerminal implements IPickerViewData,Parcelable {
        public String name;
        public String showName;
        public int    policyId;
        public int    total;
        public String startSn;
        public String endSn;
        public String posPriceMax;

        @Override
        public String getPickerViewText() {
            // The label comes from showName, not name, so a null showName gives an empty or null
            // label.
            return showName;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(showName);
            dest.writeInt(policyId);
            dest.writeInt(total);
            dest.writeString(startSn);
            dest.writeString(endSn);
            dest.writeString(posPriceMax);
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild instances. newArray
         * returns an array whose slots are all null.
         */
        public static final Parcelable.Creator<PolicyTerminal> CREATOR = new Parcelable.Creator<PolicyTerminal>() {

            /*将Parcel对象反序列化为PolicyTerminal*/
            @Override
            public PolicyTerminal createFromParcel(Parcel in) {
                return new PolicyTerminal(in);
            }

            @Override
            public PolicyTerminal[] newArray(int size) {
                return new PolicyTerminal[size];
            }

        };

        public PolicyTerminal(Parcel in) {
            name = in.readString();
            showName = in.readString();
            policyId = in.readInt();
            total = in.readInt();
            startSn = in.readString();
            endSn = in.readString();
            posPriceMax = in.readString();
        }


        /**
         * This is needed because declaring the Parcel constructor removes Java's implicit
         * no-argument constructor.
         */
        public PolicyTerminal() {
        }
    }
}
