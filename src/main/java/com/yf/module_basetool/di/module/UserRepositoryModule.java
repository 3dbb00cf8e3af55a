/*
 * Binds RemoteDataSource for Dagger. Each component that installs this module builds one
 * RemoteDataSource from its Context and HttpApi, then reuses it for every injection.
 */
package com.yf.module_basetool.di.module;

import android.content.Context;

import com.yf.module_basetool.data.source.remote.RemoteDataSource;
import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides UserRepository's remote side.
 */
@Module
public class UserRepositoryModule {

    @Provides
    @Singleton
    public RemoteDataSource provideUserRemoteDataSource(Context context, HttpApi api) {
        return new RemoteDataSource(context, api);
    }
}
