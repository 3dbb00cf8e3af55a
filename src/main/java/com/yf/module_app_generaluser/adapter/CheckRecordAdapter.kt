/*
 * Renders audit records into a caller-chosen layout, turning the numeric merchantStatus into a
 * Chinese result label and showing audit time and reason text.
 */
package com.yf.module_app_generaluser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_app_generaluser.R
import com.yf.module_bean.publicbean.CheckRecordItemBean

class CheckRecordAdapter(layoutId:Int) : BaseQuickAdapter<CheckRecordItemBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder?, item: CheckRecordItemBean?) {
        //修改时间
        helper?.setText(R.id.time, "修改时间："+item?.auditTime)
        //审核结果
        var check = ""
        // Only codes 1, 2 and 3 get a label; any other status, or a null item, leaves check empty
        // and the row shows just the prefix.
        when (item?.merchantStatus) {
            1->{
                check = "审核失败"
            }
            2->{
                check = "转人工"
            }
            3->{
                check = "审核成功"
            }
        }
        helper?.setText(R.id.tvResult, "审核结果："+check)
        //审核时间
        helper?.setText(R.id.tvCheckTime, "审核时间："+item?.auditTime)
        helper?.setText(R.id.tvReason, "审核原因："+item?.checkDesc)
    }

}
