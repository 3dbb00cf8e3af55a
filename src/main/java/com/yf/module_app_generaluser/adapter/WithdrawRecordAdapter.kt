/*
 * Renders withdrawal records with time, bank, requested and received amounts, and a status badge
 * whose text, background and colour depend on the state string of each record.
 */
package com.yf.module_app_generaluser.adapter

import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.utils.DataTool
import com.yf.module_bean.publicbean.WithDrawRecordItem

class WithdrawRecordAdapter : BaseQuickAdapter<WithDrawRecordItem, BaseViewHolder>(R.layout.withdraw_record_item) {

    override fun convert(helper: BaseViewHolder?, item: WithDrawRecordItem?) {
        helper?.setText(R.id.tvTime, "提现时间："+item?.createTime)
        helper?.setText(R.id.tvBank, "到账银行："+item?.payBankNo)
        // Both amounts are converted with toString, passed to DataTool.numberFormat and suffixed
        // with 元.
        helper?.setText(R.id.tvWithdrawCoin, "提现金额："+DataTool.numberFormat(item?.amount.toString())+"元")
        helper?.setText(R.id.tvAccountCoin, "到账金额："+DataTool.numberFormat(item?.actualAmount.toString())+"元")
        // state is matched exactly against four literal Chinese status strings, so any other value
        // skips every branch and leaves tvStatus as this method found it.
        if (item?.state == "处理中") {
            // Processing and settling share the same outlined background and text colour and
            // differ only in their string resource, resolved through the adapter's mContext.
            helper?.setBackgroundRes(R.id.tvStatus, R.drawable.shape_radius14_3385ff_stroke1)
            helper?.setText(R.id.tvStatus, mContext.getString(R.string.txt_manage))
            helper?.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_3f4b7d))
        } else if (item?.state == "结算中") {
            helper?.setBackgroundRes(R.id.tvStatus, R.drawable.shape_radius14_3385ff_stroke1)
            helper?.setText(R.id.tvStatus, mContext.getString(R.string.txt_jiesuan))
            helper?.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_3f4b7d))
        } else if (item?.state == "提现成功") {
            // Success and failure each get their own background and text colour resource.
            helper?.setBackgroundRes(R.id.tvStatus, R.drawable.shape_radius14_4d37d08e_stroke1)
            helper?.setText(R.id.tvStatus, mContext.getString(R.string.txt_tixian_success))
            helper?.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_379166))
        } else if (item?.state == "提现失败") {
            helper?.setBackgroundRes(R.id.tvStatus, R.drawable.shape_radius14_4deb6259_stroke1)
            helper?.setText(R.id.tvStatus, mContext.getString(R.string.txt_failed))
            helper?.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_ab2c2c))
        }
    }
}
