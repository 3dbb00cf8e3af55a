/*
 * Binds order detail rows, putting each item's title and content into two text views of
 * order_detail_item.
 */
package com.yf.module_app_generaluser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_app_generaluser.R
import com.yf.module_bean.generaluser.home.OrderItemBean

class OrderAdapter : BaseQuickAdapter<OrderItemBean, BaseViewHolder>(R.layout.order_detail_item) {

    /**
     * Both parameters are non-null, so item is read directly.
     */
    override fun convert(helper: BaseViewHolder, item: OrderItemBean) {
        helper?.setText(R.id.tvTitle, item.title)
        helper?.setText(R.id.tvName, item.content)
    }

}
