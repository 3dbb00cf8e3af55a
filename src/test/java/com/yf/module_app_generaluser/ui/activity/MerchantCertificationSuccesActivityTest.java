/*
 * Logs a customer in against the reset backend, opens the page with the default intent, and waits
 * for the texts its request fills in. The second test edits the certification record before
 * opening the page, so the page's first request already sees the failed payment state. It then
 * opens a second page as an uncertified customer to get the refusal toast.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.view.View;

import com.google.gson.JsonObject;
import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.yf.testing.CertificationSteps.text;
import static org.junit.Assert.assertEquals;

/**
 * Job 41: the certified merchant's information (api_412): name, number and the payment
 * certification state, with the reason when it failed; an uncertified customer gets the refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantCertificationSuccesActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    /**
     * open keeps no state of its own. settle lets the page's first request start, and callers
     * still waitUntil its answer arrives.
     */
    private static MerchantCertificationSuccesActivity open(String mobile) {
        TestBackend.loginAs(mobile);
        MerchantCertificationSuccesActivity page = Robolectric.buildActivity(MerchantCertificationSuccesActivity.class).setup().get();
        Ui.settle();
        return page;
    }

    @Test
    public void showsTheCertifiedMerchant() {
        MerchantCertificationSuccesActivity page = open("13800000001");
        Ui.waitUntil(() -> "已认证".equals(text(page, R.id.mTvPayStatus)));
        assertEquals("商户名称：张三便利店", text(page, R.id.mTvCustomerName));
        assertEquals("商户编号：M100000001", text(page, R.id.mTvCustomerId));
        assertEquals(View.GONE, page.findViewById(R.id.mTvPayFailCause).getVisibility());
    }

    @Test
    public void aFailedPaymentCertificationShowsItsReasonAndAnUncertifiedOneIsRefused() {
        // record(1) is customer 1's stored record, so edits to it reach the backend's answer. The
        // alipayState set here is the one this test expects to show as 认证失败 together with its
        // reason.
        JsonObject record = com.yf.testing.CertificationSteps.record(1);
        record.addProperty("alipayState", "4");
        record.addProperty("alipayFailReason", "营业执照信息不符");
        MerchantCertificationSuccesActivity page = open("13800000001");
        Ui.waitUntil(() -> "认证失败".equals(text(page, R.id.mTvPayStatus)));
        assertEquals("失败原因：营业执照信息不符", text(page, R.id.mTvPayFailCause));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mTvPayFailCause).getVisibility());

        open("13800000002");
        Ui.waitUntil(() -> "商户尚未通过认证".equals(ShadowToast.getTextOfLatestToast()));
    }
}
