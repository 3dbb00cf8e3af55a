package com.yf.testing;

import com.yf.backend.BackendServer;
import com.yf.backend.Store;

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
                throw new IllegalStateException(e);
            }
            System.setProperty("yf.base.url", server.baseUrl());
        }
        return server.baseUrl();
    }

    /** Starts the stand-in if needed and puts its state back to the seed. */
    public static Store reset() {
        ensureStarted();
        server.store().reset();
        return server.store();
    }

    public static Store store() {
        ensureStarted();
        return server.store();
    }
}
