/*
 * Holds a title and content pair and parcels them as two strings, which are read back in the same
 * order.
 */
package com.yf.module_bean.generaluser.home

import android.os.Parcel
import android.os.Parcelable

class OrderItemBean(
    var title: String?,
    var content: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<OrderItemBean> {

        override fun createFromParcel(parcel: Parcel): OrderItemBean {
            // Title is read before content. Swapping the writes in writeToParcel would swap the
            // fields on arrival.
            return OrderItemBean(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
