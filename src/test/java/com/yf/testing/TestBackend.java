/*
 * Keeps one BackendServer per class loader in a static field, created the first time any method
 * needs it. Its base URL goes into the yf.base.url system property, so the app under test sends
 * its requests there. reset, store and loginAs all go through ensureStarted first, so tests may
 * call them in any order. loginAs builds the server's login answer for a seeded customer and saves
 * it the way the app saves its own login.
 */
package com.yf.testing;

import com.google.gson.Gson;
import com.yf.backend.AccountEndpoints;
import com.yf.backend.BackendServer;
import com.yf.backend.Store;
import com.yf.module_basetool.data.source.local.LocalDataSource;
import com.yf.module_bean.main.logon.CommonLogonBean;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Starts the backend stand-in for the tests (once per class loader) and points the app's base URL
 * setting at it; tests set up and check its state through store().
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    /** The stand-in's base URL; starts it on a free port the first time. */
    public static synchronized String ensureStarted() {
        if (server == null) {
            try {
                server = new BackendServer(0).start();
            } catch (IOException e) {
                // An IOException from start leaves server null, so the next call tries to start it
                // again.
                throw new IllegalStateException(e);
            }
        }
        // Robolectric loads this class once per sandbox (e.g. per graphics mode), each with its
        // own server: the app talks to the one of the sandbox it runs in
        System.setProperty("yf.base.url", server.baseUrl());
        return server.baseUrl();
    }

    /** Starts the stand-in if needed and puts its state back to the seed. */
    public static Store reset() {
        ensureStarted();
        server.store().reset();
        return server.store();
    }

    /**
     * Saves a login for the customer with this mobile, as a successful login through the app
     * does (the stand-in's answer, stored by the app's LocalDataSource).
     */
    public static void loginAs(String mobile) {
        CommonLogonBean login = new Gson().fromJson(
                AccountEndpoints.loginAnswer(store(), store().customerByMobile(mobile)), CommonLogonBean.class);
        new LocalDataSource(RuntimeEnvironment.getApplication()).saveLocalLoginData(login);
    }

    public static Store store() {
        ensureStarted();
        return server.store();
    }
}
