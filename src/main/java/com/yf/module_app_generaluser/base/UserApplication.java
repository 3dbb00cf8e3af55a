package com.yf.module_app_generaluser.base;

import com.yf.module_basetool.base.BaseApplication;

import dagger.android.DaggerApplication;

import injection.ActivitySubcomponent;

/**
 * Application class for this module, built on BaseApplication; it supplies the injector through
 * applicationInjector.
 */
public class UserApplication extends BaseApplication {

    @Override
    public ActivitySubcomponent<? extends DaggerApplication> applicationInjector() {
        return null;
    }
}
