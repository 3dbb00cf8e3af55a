/*
 * Root Dagger component for the app. The Factory is given the UserApplication, which injects it
 * and, through AndroidSupportInjectionModule and ActivityBindingModule, each activity and
 * fragment. The @Singleton scope makes every @Singleton provider in the modules yield one instance
 * per component.
 */
package com.yf.module_app_generaluser.di;

import com.yf.module_app_generaluser.base.UserApplication;
import com.yf.module_basetool.di.module.UserRepositoryModule;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The app's object graph: the network and local data, the repository, the presenters bound to
 * their contracts, and an injector for each activity and fragment.
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, UserRepositoryModule.class,
        PresenterBindingModule.class, ActivityBindingModule.class})
public interface AppComponent extends AndroidInjector<UserApplication> {

    // Dagger generates this factory. Its create(application) puts the UserApplication instance
    // into the graph, which is what AppModule.provideContext returns as Context.
    @Component.Factory
    interface Factory extends AndroidInjector.Factory<UserApplication> {
    }
}
