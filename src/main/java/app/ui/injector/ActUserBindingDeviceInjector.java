/*
 * Hands an ActUserBindingDevice its presenter: injectMembers asks the stored provider for a
 * BindingHelper and passes it to the static setter, which writes it into the public presenter
 * field.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.BindingHelper;

public final class ActUserBindingDeviceInjector implements MembersInjector<ActUserBindingDevice> {
  @Override
  public void injectMembers(ActUserBindingDevice instance) {
    // The provider is queried on every call, not once at construction.
    bindingHelper(instance, bindingHelperProvider.get());
  }

  private final Provider<BindingHelper> bindingHelperProvider;

  public ActUserBindingDeviceInjector(Provider<BindingHelper> bindingHelperProvider) {
    this.bindingHelperProvider = bindingHelperProvider;
  }

  public static void bindingHelper(ActUserBindingDevice instance, BindingHelper bindingHelper) {
    instance.presenter = bindingHelper;
  }
}
