/*
 * Fills ActUserBindingDevice.mLogonType from the launching intent's int extra "LOGON_TYPE". When
 * that extra is absent, it keeps the field's current value, 0 unless something set it earlier.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActUserBindingDevice$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActUserBindingDevice substitute = (ActUserBindingDevice) target;
    substitute.mLogonType = substitute.getIntent().getIntExtra("LOGON_TYPE", substitute.mLogonType);
  }
}
