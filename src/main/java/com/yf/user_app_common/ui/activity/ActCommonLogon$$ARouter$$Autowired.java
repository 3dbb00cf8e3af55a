/*
 * Copies the LOGON_TYPE extra of the launching intent into ActCommonLogon.mLogonType when ARouter
 * injects the activity.
 */
package com.yf.user_app_common.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActCommonLogon$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActCommonLogon substitute = (ActCommonLogon)target;
    // Without the extra, mLogonType keeps the value it already holds, which is 0 for a fresh
    // instance.
    substitute.mLogonType = substitute.getIntent().getIntExtra("LOGON_TYPE", substitute.mLogonType);
  }
}
