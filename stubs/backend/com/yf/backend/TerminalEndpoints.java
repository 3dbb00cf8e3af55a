package com.yf.backend;

/**
 * Terminal binding, fee agreement and face verification, terminal pages (issue 5) endpoints of the backend stand-in.
 */
final class TerminalEndpoints {

    private TerminalEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
