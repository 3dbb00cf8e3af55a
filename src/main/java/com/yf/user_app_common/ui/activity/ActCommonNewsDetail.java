/*
 * Shows one message's title, time and scrollable body, all taken from the launch intent. If the
 * message is not marked as read, it reports it read through the presenter. onCreate sets the
 * layout, attaches the presenter and fills the views before it considers the read status. The
 * MessageReadView callbacks are empty.
 */
package com.yf.user_app_common.ui.activity;

import app.branchbank.contract.MessageReadPresenterContract;
import app.branchbank.contract.MessageReadView;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.user_app_common.R;

import javax.inject.Inject;

@Route(path = "/common/ActCommonNewsDetail")
public class ActCommonNewsDetail extends BaseActivity implements MessageReadView {

    public Activity activity = this;

    @Inject
    public MessageReadPresenterContract presenter;

    @Autowired(name = "LOGON_TYPE")
    public int mLogonType;

    @Autowired(name = "COMMON_NEWS_DETAIL")
    public String mDetailStr;

    @Autowired(name = "COMMON_NEWS_DETAIL_TITLE")
    public String mDetailTitleStr;

    @Autowired(name = "COMMON_NEWS_DETAIL_TIME")
    public String mDetailTimeStr;

    @Autowired(name = "COMMON_NEWS_DETAIL_TYPE")
    public String mDetailNewsType;

    @Autowired(name = "COMMON_NEWS_DETAIL_MESSAGE_ID")
    public String mDetailMessageId;

    /**
     * The value 1 skips the read report in onCreate. Any other value, including 0 when the extra
     * is absent, triggers it.
     */
    @Autowired(name = "COMMON_NEWS_READ_STATUS")
    public int mNewsStatus;

    public TextView contentView, titleView, timeView;

    @Override
    public void onIntent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_msg_list_detail);

        presenter.takeView(this);

        initView();
        initBar();

        // Example: status 0 with a stored customer id of 42 sends "42" along with the message type
        // and id. Status 1 sends nothing.
        if (mNewsStatus != 1) {
            // Reads the customer id saved in preferences. It is turned into a string because
            // sendReadMessage takes strings.
            int userId = SPTool.getInt(ActCommonNewsDetail.this, "SP_CustomerId");
            presenter.sendReadMessage(userId + "", mDetailNewsType, mDetailMessageId);
        }

    }

    @Override
    public void initBar() {
        mBarBuilder.setBack(true).setTitle(getString(R.string.common_msg_detail_title)).build();
    }

    /**
     * Looks up the three TextViews and fills them in. It relies on setContentView having run
     * first. The time string is passed through DataTool.getTimeDataValue before it is shown.
     */
    @Override
    public void initView() {
        contentView = (TextView) findViewById(R.id.tv_common_news_detail_content);
        titleView = (TextView) findViewById(R.id.tv_common_news_detail_title);
        timeView = (TextView) findViewById(R.id.tv_common_news_detail_title_2);
        titleView.setText(StringUtils.nullStrToEmpty(mDetailTitleStr));
        timeView.setText(StringUtils.nullStrToEmpty(DataTool.getTimeDataValue(mDetailTimeStr)));
        contentView.setText(StringUtils.nullStrToEmpty(mDetailStr));
        // Lets a long message body scroll inside its TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void setRequestReturn(Object data) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

}
