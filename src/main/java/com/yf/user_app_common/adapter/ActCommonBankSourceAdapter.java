/*
 * Fills each row of a bank list with the name from a Banks item, using the
 * act_common_bank_card_source_adpt layout.
 */
package com.yf.user_app_common.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_bean.publicbean.Banks;
import com.yf.user_app_common.R;

public class ActCommonBankSourceAdapter extends BaseQuickAdapter<Banks, BaseViewHolder> {

    public ActCommonBankSourceAdapter() {
        super(R.layout.act_common_bank_card_source_adpt);
    }

    @Override
    public void convert(BaseViewHolder helper, Banks item) {
        helper.setText(R.id.iv_common_bank_source_name, item.getName());
    }
}
