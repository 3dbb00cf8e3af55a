package com.yf.module_basetool.di.module;

import android.content.Context;

import com.yf.module_basetool.data.source.remote.RemoteDataSource;
import com.yf.module_basetool.http.request.HttpApi;

import h8.d_2;

import javax.inject.Provider;

/**
 * Dagger provider for the user RemoteDataSource. It holds no cached instance, so every get() goes
 * back to the module.
 */
public final class UserRepositoryModule_ProvideUserRemoteDataSourceFactory
    implements Provider {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpApi> apiProvider;

  public UserRepositoryModule_ProvideUserRemoteDataSourceFactory(
      UserRepositoryModule module, Provider<Context> contextProvider, Provider<HttpApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Both dependencies are pulled from their providers on every call, before the module method
   * runs, so Context and HttpApi follow whatever scoping those providers have.
   */
  @Override
  public RemoteDataSource get() {
    return d_2.b(
        module.provideUserRemoteDataSource(contextProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserRepositoryModule_ProvideUserRemoteDataSourceFactory create(
      UserRepositoryModule module, Provider<Context> contextProvider, Provider<HttpApi> apiProvider) {
    return new UserRepositoryModule_ProvideUserRemoteDataSourceFactory(
        module, contextProvider, apiProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideUserRemoteDataSource(Context, HttpApi)}. */
  public static RemoteDataSource proxyProvideUserRemoteDataSource(
      UserRepositoryModule instance, Context context, HttpApi api) {
    return d_2.b(
        instance.provideUserRemoteDataSource(context, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
