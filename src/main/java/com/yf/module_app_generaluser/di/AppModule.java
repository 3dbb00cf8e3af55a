/*
 * Supplies the network stack. The base URL is parsed once and shared by Retrofit and HttpApiUrl,
 * and that one Retrofit builds both API interfaces. Every provider except Context is @Singleton,
 * so the whole component uses a single client and a single Retrofit.
 */
package com.yf.module_app_generaluser.di;

import android.content.Context;

import com.yf.module_app_generaluser.base.UserApplication;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.HttpApi2;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.ConverterFactory;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The application context and the network: one Retrofit on the backend's base URL, with the app's
 * ConverterFactory and RxJava 2 calls. The base URL is the setting "yf.base.url" (a system
 * property), HttpApiUrl.BASE_URL when it is not set.
 */
@Module
public class AppModule {

    /**
     * Read through System.getProperty, so it must be set before the first injection that needs the
     * URL. After that the singleton HttpUrl keeps the first value.
     */
    public static final String BASE_URL_SETTING = "yf.base.url";

    @Provides
    Context provideContext(UserApplication application) {
        return application;
    }

    @Provides
    @Singleton
    HttpUrl provideBaseUrl() {
        // HttpUrl.parse returns null for a malformed URL, and Retrofit.Builder.baseUrl throws on
        // null. Retrofit also throws unless the URL's path ends in "/".
        return HttpUrl.parse(System.getProperty(BASE_URL_SETTING, HttpApiUrl.BASE_URL));
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(HttpUrl baseUrl) {
        // The client is built inside this provider, so it is reached only through this Retrofit. A
        // connect attempt gives up after 15 seconds, and a read gives up after 30 seconds without
        // data.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    HttpApi provideHttpApi(Retrofit retrofit) {
        // retrofit.create returns a proxy for the interface, so both APIs share the same client,
        // converter and base URL.
        return retrofit.create(HttpApi.class);
    }

    @Provides
    @Singleton
    HttpApi2 provideHttpApi2(Retrofit retrofit) {
        return retrofit.create(HttpApi2.class);
    }

    @Provides
    @Singleton
    HttpApiUrl provideHttpApiUrl(HttpUrl baseUrl) {
        return new HttpApiUrl(baseUrl);
    }
}
