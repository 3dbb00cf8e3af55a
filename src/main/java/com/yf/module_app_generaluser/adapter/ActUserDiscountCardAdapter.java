/*
 * Binds coupon rows and styles them by coupon status. The coupon amount and the remaining amount
 * are shown without their decimal part, and the remaining days and end date are shown with labels.
 * The valid code 1, 2 or 3 selects the card background, the overlay icon, the flag background and
 * the days text color.
 */
package com.yf.module_app_generaluser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_generaluser.R;
import com.yf.module_bean.generaluser.home.UserDiscountCouponBean;

/**
 * 优惠券适配器
 */
public class ActUserDiscountCardAdapter extends BaseQuickAdapter<UserDiscountCouponBean.CouponListBean, BaseViewHolder> {

    public ActUserDiscountCardAdapter() {
        super(R.layout.act_user_discount_card_item);
    }

    @Override
    public void convert(BaseViewHolder helper, UserDiscountCouponBean.CouponListBean item) {

        // The amount's string form must contain a '.', since the text is cut before the first one:
        // "50.00" shows as "50"; with no dot, indexOf returns -1 and substring throws.
        helper.setText(R.id.tvCouponAmount, item.getCouponAmount().toString().substring(0,item.getCouponAmount().toString().indexOf(".")));
        // The same dot rule applies here, e.g. "12.50" shows as "12元", with the fraction dropped
        // rather than rounded.
        helper.setText(R.id.tvRemainAmount, item.getRemainAmount().toString().substring(0,item.getRemainAmount().toString().indexOf(".")) + "元");
        helper.setText(R.id.tvRemainDays, "剩余天数：" + item.getRemainDays() + "天");
        helper.setText(R.id.tvEndDate, "过期时间：" + item.getEndDate());

        //优惠券状态(1-有效可用, 2-用户自己用完, 3-过期失效)

        //正在使用
        if(1 == item.getValid()){
            helper.setBackgroundRes(R.id.ivCouponImg, R.drawable.coupon_use_yes);
            helper.setVisible(R.id.ivCouponIcon, false);
            helper.setBackgroundRes(R.id.tvRemainAmountFlag, R.drawable.shape_radius_bg_blue);
            helper.setTextColor(R.id.tvRemainDays, mContext.getResources().getColor(R.color.color_FF4298FD));
        }
        //已经用完
        else if(2 == item.getValid()){
            helper.setBackgroundRes(R.id.ivCouponImg, R.drawable.coupon_use_no);
            helper.setVisible(R.id.ivCouponIcon, true);
            helper.setBackgroundRes(R.id.ivCouponIcon, R.drawable.coupon_use_up);
            helper.setBackgroundRes(R.id.tvRemainAmountFlag, R.drawable.shape_radius_bg_gray);
            helper.setTextColor(R.id.tvRemainDays, mContext.getResources().getColor(R.color.color_FF9A9A9A));
        }
        //过期
        else if(3 == item.getValid()){
            helper.setBackgroundRes(R.id.ivCouponImg, R.drawable.coupon_use_no);
            helper.setVisible(R.id.ivCouponIcon, true);
            helper.setBackgroundRes(R.id.ivCouponIcon, R.drawable.coupon_use_over);
            helper.setBackgroundRes(R.id.tvRemainAmountFlag, R.drawable.shape_radius_bg_gray);
            helper.setTextColor(R.id.tvRemainDays, mContext.getResources().getColor(R.color.color_FF9A9A9A));
        }
    }
}
