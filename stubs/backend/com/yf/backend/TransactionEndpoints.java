package com.yf.backend;

/**
 * Transaction records, order detail (issue 6) endpoints of the backend stand-in.
 */
final class TransactionEndpoints {

    private TransactionEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
