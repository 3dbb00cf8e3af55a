/*
 * Copies four string extras from the launching intent into SelectBranchBankActivity's fields each
 * time ARouter injects that activity. The target must be that activity, since inject casts it
 * without a check. The keys are read exactly as written, so a caller must put "privince_code",
 * "city_code", "bank_code" and "bank_name" for the fields to be filled.
 */
package com.yf.user_app_common.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the @Autowired fields of SelectBranchBankActivity from its intent extras, in the form
 * ARouter's compiler gives the other screens' injectors.
 */
public class SelectBranchBankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectBranchBankActivity substitute = (SelectBranchBankActivity)target;
    // String extras become null when absent; loadBranchBanks then sends no request.
    substitute.mProvinceCode = substitute.getIntent().getStringExtra("privince_code");
    substitute.mCityCode = substitute.getIntent().getStringExtra("city_code");
    substitute.mBankCode = substitute.getIntent().getStringExtra("bank_code");
    substitute.mBankName = substitute.getIntent().getStringExtra("bank_name");
  }
}
