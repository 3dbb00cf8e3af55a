/*
 * Binds coupon-usage records into rows showing the order number, creation time and the amount used
 * as a negative figure.
 */
package com.yf.module_app_generaluser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_generaluser.R;
import com.yf.module_bean.generaluser.home.UserDiscountRecordBean;

/**
 * 优惠券使用记录
 */
public class ActUserDiscountRecorderAdapter extends BaseQuickAdapter<UserDiscountRecordBean.CouponDetailListBean, BaseViewHolder> {

    public ActUserDiscountRecorderAdapter() {
        super(R.layout.act_user_discount_recorder_item);
    }

    @Override
    public void convert(BaseViewHolder helper, UserDiscountRecordBean.CouponDetailListBean item) {

        helper.setText(R.id.tvOrderNo, "订单号：" + item.getOrderNo());
        helper.setText(R.id.tvCreateTime, item.getCreateTime());
        // The amount's own toString is shown after a minus sign, so a value of 5.00 appears as
        // "-5.00".
        helper.setText(R.id.tvUseDetailAmount, "-" + item.getUseDetailAmount().toString());
    }
}
