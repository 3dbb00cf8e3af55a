/*
 * Holds one record of profit-share rate strings with an operation time, state and type, and passes
 * it between Android components as a Parcel. The Parcel constructor reads the fields in exactly
 * the order that writeToParcel writes them.
 */
package com.yf.module_bean.agent.mine

import android.os.Parcel
import android.os.Parcelable

class AgentDeduct() :Parcelable {
    var txnRate:String?=null  // 交易分润
    var activationRate:String?=null  //激活分润
    var vipRate:String?=null //vip分润
    var activityRate:String?=null//活动分润
    var operationTime:String?=null  //操作时间
    /**
     * Starts at 1 in a new object, but comes back null after unparceling if null was written.
     */
    var state:Int?=1
    var deductType:Int?=null

    constructor(parcel: Parcel) : this() {
        txnRate = parcel.readString()
        activationRate = parcel.readString()
        vipRate = parcel.readString()
        activityRate = parcel.readString()
        operationTime = parcel.readString()
        // readValue and writeValue are used for the nullable Ints because they keep a null, which
        // readInt and writeInt cannot. The order must match writeToParcel.
        state = parcel.readValue(Int::class.java.classLoader) as? Int
        deductType = parcel.readValue(Int::class.java.classLoader) as? Int
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(txnRate)
        parcel.writeString(activationRate)
        parcel.writeString(vipRate)
        parcel.writeString(activityRate)
        parcel.writeString(operationTime)
        parcel.writeValue(state)
        parcel.writeValue(deductType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgentDeduct> {
        override fun createFromParcel(parcel: Parcel): AgentDeduct {
            return AgentDeduct(parcel)
        }

        override fun newArray(size: Int): Array<AgentDeduct?> {
            return arrayOfNulls(size)
        }
    }
}
