package com.yf.backend;

/**
 * Mine: activity, rebates, withdrawals, basic info, address, records (issue 10) endpoints of the backend stand-in.
 */
final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
