package com.yf.backend;

/**
 * Coupons, coupon records, VIP, quota (issue 7) endpoints of the backend stand-in.
 */
final class CouponEndpoints {

    private CouponEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
