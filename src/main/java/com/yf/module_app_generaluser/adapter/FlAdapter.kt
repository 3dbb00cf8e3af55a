/*
 * Fills rebate rows using the same bt_detail_item layout as the subsidy list, adding an order
 * number title above the amount and time.
 */
package com.yf.module_app_generaluser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.utils.DataTool
import com.yf.module_bean.publicbean.FanLiItemBean

class FlAdapter : BaseQuickAdapter<FanLiItemBean, BaseViewHolder>(R.layout.bt_detail_item) {

    override fun convert(helper: BaseViewHolder?, item: FanLiItemBean?) {
        // rebateAmount is concatenated as it is, without the DataTool formatting the subsidy list
        // applies.
        helper?.setText(R.id.tvCoin, "+"+item?.rebateAmount+"元")
        helper?.setText(R.id.tvTime, DataTool.getTimeDataValue(item?.createTime))
        helper?.setText(R.id.tvTitle, "订单号："+item?.orderNo)
    }

}
