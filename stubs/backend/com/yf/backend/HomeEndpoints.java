package com.yf.backend;

/**
 * Home page, notices, messages, settings (issue 4) endpoints of the backend stand-in.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
