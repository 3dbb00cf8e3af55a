package com.yf.module_basetool.dialog;

import com.yf.module_basetool.http.request.HttpApiUrl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for PolicyDialogFragment. The dialog can be used only after injectMembers
 * has run.
 */
public final class PolicyDialogFragment_MembersInjector
    implements MembersInjector<PolicyDialogFragment> {
  private final Provider<HttpApiUrl> mHttpConstUrlProvider;

  public PolicyDialogFragment_MembersInjector(Provider<HttpApiUrl> mHttpConstUrlProvider) {
    this.mHttpConstUrlProvider = mHttpConstUrlProvider;
  }

  public static MembersInjector<PolicyDialogFragment> create(
      Provider<HttpApiUrl> mHttpConstUrlProvider) {
    return new PolicyDialogFragment_MembersInjector(mHttpConstUrlProvider);
  }

  @Override
  public void injectMembers(PolicyDialogFragment instance) {
    // A fresh get() on every injection, so each fragment receives whatever the provider returns at
    // that moment.
    injectMHttpConstUrl(instance, mHttpConstUrlProvider.get());
  }

  /**
   * Writes the field directly, which needs mHttpConstUrl to stay non-private.
   */
  public static void injectMHttpConstUrl(PolicyDialogFragment instance, HttpApiUrl mHttpConstUrl) {
    instance.mHttpConstUrl = mHttpConstUrl;
  }
}
