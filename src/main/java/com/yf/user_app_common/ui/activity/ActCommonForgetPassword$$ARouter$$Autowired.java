/*
 * Copies the LOGON_TYPE and key2 extras of the launching intent into the matching public fields of
 * an ActCommonForgetPassword when ARouter injects it.
 */
package com.yf.user_app_common.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActCommonForgetPassword$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActCommonForgetPassword substitute = (ActCommonForgetPassword)target;
    // A missing LOGON_TYPE extra leaves mLogonType at the value it already holds; a missing key2
    // extra sets key2 to null.
    substitute.mLogonType = substitute.getIntent().getIntExtra("LOGON_TYPE", substitute.mLogonType);
    substitute.key2 = substitute.getIntent().getStringExtra("key2");
  }
}
