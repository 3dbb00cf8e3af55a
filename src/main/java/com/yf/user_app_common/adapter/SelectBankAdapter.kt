/*
 * Binds CityBank items to rows inflated from the name_item layout, one row per item.
 */
package com.yf.user_app_common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yf.module_bean.publicbean.CityBank
import com.yf.user_app_common.R

class SelectBankAdapter : BaseQuickAdapter<CityBank, BaseViewHolder>(R.layout.name_item) {
    public override fun convert(helper: BaseViewHolder, item: CityBank) {
        // Sets the text on every bind, so a reused row never keeps a previous bank's name.
        helper.setText(R.id.tvName, item.name)
    }
}
