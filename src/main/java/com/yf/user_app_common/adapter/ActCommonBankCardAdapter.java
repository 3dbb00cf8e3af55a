/*
 * Binds each settlement bank card to a list row. It loads the bank logo, marks the default card,
 * and shows the bank name, the formatted account number and a fixed card-type label. It also
 * registers three child views for clicks. The hosting screen receives taps on the remove icon, the
 * default checkbox and the row body through the BaseQuickAdapter child-click listener.
 */
package com.yf.user_app_common.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.user_app_common.R;

public class ActCommonBankCardAdapter extends BaseQuickAdapter<CommonSearchSettleCardBean.BankListBean, BaseViewHolder> {

    public ActCommonBankCardAdapter() {
        super(R.layout.act_common_bank_card_manage_item);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonSearchSettleCardBean.BankListBean item) {
        // The item's logo path is appended to a fixed base address to form the full image address.
        String logoUrl = "https://pay.example/kpos-api-web-srv/api_078/"+item.getBankLogUrl();
        // The placeholder and the error image are the same default bank drawable, so a slow load
        // and a failed load look the same. dontAnimate skips the fade when the image arrives.
        Glide.with(mContext).load(StringUtils.nullStrToEmpty(logoUrl))
                .apply(new RequestOptions()
                .placeholder(R.drawable.common_default_bank_card_log)
                .error(R.drawable.common_default_bank_card_log)
                .dontAnimate())
                .into((ImageView) helper.getView(R.id.iv_common_bank_icon));
        // An isDefault of 1 checks the box and hides the remove icon, so the default card offers
        // no remove control. Any other value unchecks the box and shows the icon.
        if (item.getIsDefault() == 1) {
            helper.setChecked(R.id.checkbox_set_bank_default, true);
            helper.setVisible(R.id.iv_common_bank_remove_icon, false);
        } else {
            helper.setChecked(R.id.checkbox_set_bank_default, false);
            helper.setVisible(R.id.iv_common_bank_remove_icon, true);
        }
        helper.setText(R.id.tv_common_bank_name, item.getBankName());
        if (SPTool.getInt(mContext, "SP_AGENT_LEVEL") == 1) {
            helper.setText(R.id.tv_common_bank_card_no, DataTool.formatCardUser(item.getAccount()));
        } else {
            helper.setText(R.id.tv_common_bank_card_no, DataTool.formatCardUser(item.getAccount()));
        }

        // Every card gets the savings-card label (储蓄卡), whatever the item's data says.
        helper.setText(R.id.tv_common_bank_card_type, "储蓄卡");

        // Only these three child views report clicks; the adapter handles none of them itself.
        helper.addOnClickListener(R.id.iv_common_bank_remove_icon)
                .addOnClickListener(R.id.checkbox_set_bank_default)
                .addOnClickListener(R.id.rl_common_bank_card_item_content);
    }
}
