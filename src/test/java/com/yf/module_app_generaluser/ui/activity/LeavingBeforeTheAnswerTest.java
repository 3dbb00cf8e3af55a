/*
 * Collects two signals over the whole run: every error RxJava routes to its global handler, and
 * every RxResultBean status posted on the app bus. Each screen is built and destroyed between
 * holdRequests and releaseRequests, so its first answers can only arrive after destroy. Releasing
 * the requests and waiting for them lets those answers land, and both lists must then still be
 * empty. tearDown removes the global hooks so that later test classes see RxJava's defaults.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCardValidate;
import com.yf.module_app_generaluser.ui.activity.home.ActUserDeviceManager;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountCard;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountRecorder;
import com.yf.module_app_generaluser.ui.activity.home.MerchantAuth;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.event.bean.RxResultBean;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A screen left while its first request is still on its way: the presenter has dropped the view
 * when the answer comes, and the answer is let go: no crash, and not taken as a failed request
 * (the 404 status on the bus).
 */
@RunWith(RobolectricTestRunner.class)
public class LeavingBeforeTheAnswerTest {

    /**
     * Errors RxJava could not hand to any subscriber land here instead of reaching the thread's
     * handler; they are compared as text so that a failure message names them.
     */
    private final List<Throwable> errors = new ArrayList<>();
    private final List<Integer> statuses = new ArrayList<>();
    private Disposable bus;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
        Ui.countRequests();
        RxJavaPlugins.setErrorHandler(errors::add);
        bus = RxBus2.getDefault().toFlowable(RxResultBean.class).subscribe(result -> statuses.add(result.status));
    }

    @After
    public void tearDown() {
        bus.dispose();
        Ui.releaseRequests();
        RxJavaPlugins.setIoSchedulerHandler(null);
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void answersToAScreenAlreadyLeftAreLetGo() {
        for (Class<? extends Activity> screen : Arrays.asList(ActUserMainDiscountCard.class,
                ActUserMainDiscountRecorder.class, ActUserCreditCardValidate.class, ActUserDeviceManager.class,
                MerchantCertificationSuccesActivity.class, MerchantAuth.class)) {
            Ui.holdRequests();
            Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
                    .setup().pause().stop().destroy();
            Ui.releaseRequests();
            Ui.waitForRequests();
            // The screen's simple name is the assertion message, so a failure says which of the
            // six screens let an answer through. The lists are never cleared, so once one screen
            // fails, every later check in the loop would fail too.
            assertEquals(screen.getSimpleName(), "[]", errors.toString());
            assertEquals(screen.getSimpleName(), "[]", statuses.toString());
        }
    }
}
