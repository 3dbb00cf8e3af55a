package com.yf.backend;

/**
 * Merchant certification (issue 9) endpoints of the backend stand-in.
 */
final class CertificationEndpoints {

    private CertificationEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
