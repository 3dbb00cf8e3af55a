/*
 * Order matters: DaggerApplication injects the application in super.onCreate, so AppUtil.init and
 * ARouter.init run against an already injected instance.
 */
package com.yf.module_basetool.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_basetool.utils.AppUtil;

import dagger.android.DaggerApplication;

/**
 * Application base: dagger.android injects the app (the subclass supplies the injector), then the
 * statics that the whole app reads (AppUtil's context) and the router are set up.
 */
public abstract class BaseApplication extends DaggerApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.init(this);
        ARouter.init(this);
    }
}
