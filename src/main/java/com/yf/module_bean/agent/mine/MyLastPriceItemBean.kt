/*
 * Describes one rate policy entry and parcels it so it can pass between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.yf.module_bean.agent.mine

import android.os.Parcel
import android.os.Parcelable

class MyLastPriceItemBean() :Parcelable {

    var name:String?=null   //费率名称
    var agentRate:String?=null//商户成本费率
    var agentFee:String?=null //经销商成本费率
    var adolesceRate:String?=null//代理商激活分润
    /**
     * As the field's own note says, 1 marks an instalment user. It defaults to 0.
     */
    var isBystages:Int=0 //是否分期用户 1 分期
    var policyId:Int=0 //　费率ID
    var policyName:String?=null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        agentRate = parcel.readString()
        agentFee = parcel.readString()
        adolesceRate = parcel.readString()
        // These Ints use writeInt and readInt, so they are never null and come back exactly as
        // written.
        isBystages = parcel.readInt()
        policyId = parcel.readInt()
        policyName = parcel.readString()
    }

    /**
     * If the parcel is null, every write is skipped and nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(name)
        parcel?.writeString(agentRate)
        parcel?.writeString(agentFee)
        parcel?.writeString(adolesceRate)
        parcel?.writeInt(isBystages)
        parcel?.writeInt(policyId)
        parcel?.writeString(policyName)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyLastPriceItemBean> {
        override fun createFromParcel(parcel: Parcel): MyLastPriceItemBean {
            return MyLastPriceItemBean(parcel)
        }

        override fun newArray(size: Int): Array<MyLastPriceItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
