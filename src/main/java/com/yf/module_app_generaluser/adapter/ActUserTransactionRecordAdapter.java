/*
 * Binds earnings records into rows. Each row shows the transaction type text, the amount formatted
 * as currency, the operation time formatted as "yyyy-MM-dd HH:mm" and a settlement status label.
 * The status text is chosen from the settle state code.
 */
package com.yf.module_app_generaluser.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_bean.agent.home.TransactionRecordBean;

/**
 * 收益记录适配器
 */
public class ActUserTransactionRecordAdapter extends BaseQuickAdapter<TransactionRecordBean.OrderInfo, BaseViewHolder> {

    public ActUserTransactionRecordAdapter() {
        super(R.layout.act_user_transaction_record_child_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TransactionRecordBean.OrderInfo item) {

        helper.setText(R.id.tv_user_transaction_type, item.getTxnTypeEnum());
        // The amount is turned into a string by concatenating it with "" because currencyFormat
        // takes text.
        helper.setText(R.id.tv_user_transaction_money, DataTool.currencyFormat(item.getTxnAmount()+""));
        helper.setText(R.id.tv_user_transaction_time, DataTool.dateFormat(item.getOperationTime(), "yyyy-MM-dd HH:mm"));

        //清结算状态
        String txnStatus = "";
        // Settle state maps 0 to settling, 1 to success and 2 to failure; any other code shows
        // "other".
        if(item.getSettleState() == 0){
            txnStatus = "结算中";
        }
        else if(1 == item.getSettleState()){
            txnStatus = "结算成功";
        }
        else if(2 == item.getSettleState()){
            txnStatus = "结算失败";
        }
        else {
            txnStatus = "其他";
        }

        helper.setText(R.id.tv_user_transaction_status, txnStatus);
        // The status text color is the same gray for every settle state; only the wording differs.
        helper.setTextColor(R.id.tv_user_transaction_status, ContextCompat.getColor(mContext,R.color.public_color_gray2));
    }
}
