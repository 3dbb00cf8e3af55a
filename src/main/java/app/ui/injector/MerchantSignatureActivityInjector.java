package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MerchantSignatureActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;

import dagger.MembersInjector;

import common.Action;

public final class MerchantSignatureActivityInjector implements MembersInjector<MerchantSignatureActivity> {
  /**
   * Sets signAction only; httpApiUrl is filled separately by setApiUrl.
   */
  public static void setSignAction(MerchantSignatureActivity instance, Action signAction) {
    instance.signAction = signAction;
  }

  /**
   * Independent of setSignAction; either may be called first.
   */
  public static void setApiUrl(MerchantSignatureActivity instance, HttpApiUrl apiUrl) {
    instance.httpApiUrl = apiUrl;
  }
}
