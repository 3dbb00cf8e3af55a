package com.yf.backend;

/**
 * Credit cards, settlement cards, bank and branch search (issue 8) endpoints of the backend stand-in.
 */
final class CardEndpoints {

    private CardEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
