/*
 * Application class whose Dagger injector is the component built by the generated
 * DaggerAppComponent factory from this instance, so Android injection throughout the app uses that
 * component.
 */
package com.yf.module_app_generaluser.base;

import com.yf.module_app_generaluser.di.DaggerAppComponent;
import com.yf.module_basetool.base.BaseApplication;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

public class UserApplication extends BaseApplication {

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.factory().create(this);
    }
}
