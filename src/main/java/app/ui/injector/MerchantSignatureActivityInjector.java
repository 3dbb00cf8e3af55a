/*
 * Fills two fields of a MerchantSignatureActivity: presenter gets an Action and httpApiUrl gets an
 * HttpApiUrl, each read from its own provider. injectMembers sets presenter first and httpApiUrl
 * second, and each static setter can also be called alone.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MerchantSignatureActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.Action;

public final class MerchantSignatureActivityInjector implements MembersInjector<MerchantSignatureActivity> {
  @Override
  public void injectMembers(MerchantSignatureActivity instance) {
    setSignAction(instance, signActionProvider.get());
    // Each provider is queried once per injection, so after this line both fields hold the values
    // just fetched.
    setApiUrl(instance, apiUrlProvider.get());
  }

  private final Provider<Action> signActionProvider;

  private final Provider<HttpApiUrl> apiUrlProvider;

  public MerchantSignatureActivityInjector(Provider<Action> signActionProvider, Provider<HttpApiUrl> apiUrlProvider) {
    this.signActionProvider = signActionProvider;
    this.apiUrlProvider = apiUrlProvider;
  }

  /**
   * Sets the presenter only; httpApiUrl is filled separately by setApiUrl.
   */
  public static void setSignAction(MerchantSignatureActivity instance, Action signAction) {
    instance.presenter = signAction;
  }

  public static void setApiUrl(MerchantSignatureActivity instance, HttpApiUrl apiUrl) {
    instance.httpApiUrl = apiUrl;
  }
}
