/*
 * Binds bank-card entries into list rows. The bank logo is loaded with Glide from a fixed base URL
 * followed by the item's logo path, using one default card image both while loading and on
 * failure. Each row also shows the bank name, the account formatted by DataTool and a fixed
 * "verified" status. The remove icon is made visible and registered as a child click target.
 */
package com.yf.module_app_generaluser.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;

/**
 * 银行卡管理适配器
 */
public class ActUserCreditCardAdapter extends BaseQuickAdapter<CommonSearchSettleCardBean.BankListBean, BaseViewHolder> {

    /**
     * The adapter starts with no data, so rows appear only after data is set on it.
     */
    public ActUserCreditCardAdapter() {
        super(R.layout.act_user_credit_card_manage_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonSearchSettleCardBean.BankListBean item) {

        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load(StringUtils
                        .nullStrToEmpty(
                                "https://bank-logo.example/kpos-api-web-srv/api_078/" +
                                        item.getBankLogUrl()));
        // dontAnimate stops Glide from cross-fading, which matters when recycled rows swap from
        // the placeholder to a new logo.
        builder
                .apply(new RequestOptions().placeholder(com.yf.module_basetool.R.drawable.common_default_bank_card_log) //图片加载出来前，显示的图片
                        .error(com.yf.module_basetool.R.drawable.common_default_bank_card_log) //图片加载失败后，显示的图片
                        .dontAnimate())
                .into(((ImageView) helper.getView(R.id.iv_user_credit_icon)))
        ;
       
        helper.setText(R.id.tv_user_credit_name, item.getBankName());
        helper.setText(R.id.tv_user_credit_card_no, DataTool.formatCardUser(item.getAccount()));
        helper.setText(R.id.tv_user_credit_card_type, "验证成功");
        helper.setVisible(R.id.iv_user_credit_remove_icon, true);
        // Taps on the remove icon go to the adapter's item-child click listener, which must be set
        // by the owner to act on them.
        helper.addOnClickListener(R.id.iv_user_credit_remove_icon);
    }
}
