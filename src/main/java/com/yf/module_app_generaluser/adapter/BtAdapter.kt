/*
 * Fills each subsidy row of the bt_detail_item layout with a signed amount in 元 and a formatted
 * creation time.
 */
package com.yf.module_app_generaluser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.utils.DataTool
import com.yf.module_bean.publicbean.SubsidyItemBean

class BtAdapter : BaseQuickAdapter<SubsidyItemBean, BaseViewHolder>(R.layout.bt_detail_item) {

    override fun convert(helper: BaseViewHolder?, item: SubsidyItemBean?) {
        // The amount goes through toString before DataTool formatting, so it reaches DataTool as
        // text.
        helper?.setText(R.id.tvCoin, "+"+ DataTool.numberNoPointFormat(item?.shareAmount.toString())+"元")
        helper?.setText(R.id.tvTime, DataTool.getTimeDataValue(item?.createTime))
    }

}
