/*
 * Holds one audit entry with its description, time and status code, and parcels them in that
 * order.
 */
package com.yf.module_bean.publicbean

import android.os.Parcel
import android.os.Parcelable

class CheckRecordItemBean(
    var checkDesc: String?,  //审核描述
    var auditTime: String?,  //审核时间
    var merchantStatus: Int  // 审核状态：101,激活初审中 102激活初审通过 111激活复审中 112激活复审拒绝 113激活复审通过 201提额初审中 202提额初审拒绝 211提额复审中 212提额复审拒绝 213提额复审通过
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(checkDesc)
        out.writeString(auditTime)
        // merchantStatus is written as a plain Int, so it cannot be null. Codes such as 101 or 213
        // pass through unchanged.
        out.writeInt(merchantStatus)
    }

    companion object CREATOR : Parcelable.Creator<CheckRecordItemBean> {

        /**
         * The constructor arguments must follow the write order: two strings, then the Int.
         */
        override fun createFromParcel(parcel: Parcel): CheckRecordItemBean {
            return CheckRecordItemBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CheckRecordItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
