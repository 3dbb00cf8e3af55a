/*
 * Fills the message-detail screen's routed fields from its launch intent: the logon type, the
 * body, title, time, message type, message id and read status.
 */
package com.yf.user_app_common.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActCommonNewsDetail$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActCommonNewsDetail substitute = (ActCommonNewsDetail)target;
    // Both int extras fall back to the field's current value, which is 0 when the intent omits
    // them.
    substitute.mLogonType = substitute.getIntent().getIntExtra("LOGON_TYPE", substitute.mLogonType);
    substitute.mDetailStr = substitute.getIntent().getStringExtra("COMMON_NEWS_DETAIL");
    substitute.mDetailTitleStr = substitute.getIntent().getStringExtra("COMMON_NEWS_DETAIL_TITLE");
    substitute.mDetailTimeStr = substitute.getIntent().getStringExtra("COMMON_NEWS_DETAIL_TIME");
    substitute.mDetailNewsType = substitute.getIntent().getStringExtra("COMMON_NEWS_DETAIL_TYPE");
    substitute.mDetailMessageId = substitute.getIntent().getStringExtra("COMMON_NEWS_DETAIL_MESSAGE_ID");
    // Missing string extras come back as null. The detail screen passes the title, time and body
    // through nullStrToEmpty before displaying them.
    substitute.mNewsStatus = substitute.getIntent().getIntExtra("COMMON_NEWS_READ_STATUS", substitute.mNewsStatus);
  }
}
