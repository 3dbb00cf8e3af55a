/*
 * Copies the extras of the intent that launched the settings screen into its routed fields: the
 * logon type as an int, key2 as a string and the user info as a parcelable bean. It must run
 * before those fields are read.
 */
package com.yf.user_app_common.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;

public class ActCommonMineSetting$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActCommonMineSetting substitute = (ActCommonMineSetting)target;
    // The field's own value is the fallback. A launch without LOGON_TYPE leaves mLogonType at its
    // default of 0.
    substitute.mLogonType = substitute.getIntent().getIntExtra("LOGON_TYPE", substitute.mLogonType);
    substitute.key2 = substitute.getIntent().getStringExtra("key2");
    substitute.mUserInfo = (FragUserMineBean) substitute.getIntent().getParcelableExtra("info");
  }
}
