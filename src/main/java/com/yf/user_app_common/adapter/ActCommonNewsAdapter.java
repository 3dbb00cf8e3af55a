/*
 * Binds each Notice to a message row. It shows the title and the creation time formatted as
 * year-month-day hour-minute, and colours the title by the notice's state.
 */
package com.yf.user_app_common.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_bean.publicbean.Notice;
import com.yf.user_app_common.R;

public class ActCommonNewsAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public ActCommonNewsAdapter() {
        super(R.layout.frag_common_pub_msg_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Notice item) {
        helper.setText(R.id.tv_common_news_item_title, item.getTitle());
        helper.setText(R.id.tv_common_news_item_title_2, DataTool.dateFormat(item.getCreateTime(), "yyyy-MM-dd HH:mm"));

        // A state of 1 gives the title public_color_black4. Every other value, including 0, gives
        // public_color_black2.
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tv_common_news_item_title, ContextCompat.getColor(mContext, R.color.public_color_black4));
        } else {
            helper.setTextColor(R.id.tv_common_news_item_title, ContextCompat.getColor(mContext, R.color.public_color_black2));
        }
    }
}
