/*
 * When ARouter injects a FragUserQualification, this fills its logonType from the "LOGON_TYPE" int
 * in the fragment's arguments Bundle.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class FragUserQualification$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FragUserQualification substitute = (FragUserQualification)target;
    // getInt gives 0 when the key is absent, and getArguments must not be null here or the call
    // throws.
    substitute.logonType = substitute.getArguments().getInt("LOGON_TYPE");
    
  }
}
