/*
 * Shows each address-change log entry in a caller-supplied layout: formatted creation and audit
 * times, a result label mapped from auditState, the remark, and the registered province, city and
 * address.
 */
package com.yf.module_app_generaluser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.utils.DataTool
import com.yf.module_bean.publicbean.CusModifyLogBeanItem

class ModifyAddressRecordAdapter (layoutId: Int) :
        BaseQuickAdapter<CusModifyLogBeanItem, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: CusModifyLogBeanItem?) {
        //修改时间
        helper?.setText(R.id.time, "修改时间："+ DataTool.getTimeDataValue(item?.createTime))
        //审核结果
        var check = ""
        // States 0 to 3 map to pending, failed, manual and success; any other value leaves the
        // result label blank after the prefix.
        when (item?.auditState) {
            0->{
                check = "待审核"
            }
            1->{
                check = "审核失败"
            }
            2->{
                check = "人工审核"
            }
            3->{
                check = "审核成功"
            }
        }
        helper?.setText(R.id.tvResult, "审核结果："+check)
        //审核时间
        helper?.setText(R.id.tvCheckTime, "审核时间："+DataTool.getTimeDataValue(item?.auditTime))
        val str=item?.auditRemarks
        // A missing remark is shown as -- instead of being concatenated into the text.
        if(str==null){
            helper?.setText(R.id.tvReason, "审核原因："+"--")
        }else {
            helper?.setText(R.id.tvReason, "审核原因："+item?.auditRemarks)
        }
        //省市
        helper?.setText(R.id.tvProCity, "注册省市："+item?.mercProvName+" | "+item?.mercCityName)
        //地址
        helper?.setText(R.id.tvAddress, "注册地址："+item?.mercAddress)
    }

}
