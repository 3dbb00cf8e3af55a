/*
 * Robolectric tests of the terminal-summary screen, each run against a freshly reset in-memory
 * backend. A test edits the seeded terminal and customer records, logs a user in, then builds the
 * activity through open. open passes the optional showDialog extra and settles queued work, so the
 * assertions read views that have already been filled. The first test covers an unactivated
 * terminal, its fee notice and the bind-device row; the second covers an activated terminal and a
 * customer who has none.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the summary of the customer's terminal (api_009) and its service-fee notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserDeviceManagerTest {

    /**
     * Robolectric's application: it builds the intents, and its shadow records which activity a
     * click started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both tests change the shared store (customerId, actnState, merchant name), so it is
        // reset here to keep one test's edits out of the next.
        TestBackend.reset();
    }

    /**
     * A null showDialog leaves the extra out entirely rather than passing an empty value.
     * Ui.settle lets the screen's request and rendering run before the caller inspects it.
     */
    private ActUserDeviceManager open(String showDialog) {
        Intent intent = new Intent(app, ActUserDeviceManager.class);
        if (showDialog != null) intent.putExtra("showDialog", showDialog);
        ActUserDeviceManager screen = Robolectric.buildActivity(ActUserDeviceManager.class, intent).setup().get();
        Ui.settle();
        return screen;
    }

    @Test
    public void justBoundTerminalShowsItsSummaryAndTheServiceFeeNotice() {
        // customer 2 has just bound terminal ...0002 (service fee 199, not yet activated)
        JsonObject terminal = Store.find(TestBackend.store().list("terminals"), "tusn", "0000302101010002");
        // Giving the terminal to customer 2 with actnState 1 turns it into an unactivated terminal
        // of that customer, the case in which the notice is expected once showDialog is "1".
        terminal.addProperty("customerId", 2);
        terminal.addProperty("actnState", 1);
        TestBackend.store().customerById(2).addProperty("mercFullName", "李四便利店");
        TestBackend.loginAs("13800000002");
        ActUserDeviceManager screen = open("1");

        List<String> texts = Ui.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("0000302101010002", "终端号：10010002",
                "商户名称：李四便利店", "商户号：M100000002", "服务费须知：您绑定的终端服务费为199元")));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(Ui.visibleTexts(notice).contains("您绑定的终端服务费是199元，首次缴纳时交易额须高于5000元"));

        // The notice is closed first. The tap on the bind-device row is then checked only through
        // the intent Robolectric recorded, not by launching the next screen.
        notice.dismiss();
        screen.findViewById(R.id.rlBindDevice).performClick();
        assertEquals(ActUserMineDevice.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activatedTerminalHasNoNoticeAndNoTerminalIsAnError() {
        TestBackend.loginAs("13800000001");
        ActUserDeviceManager screen = open(null);
        assertTrue(Ui.visibleTexts(screen).contains("0000302101010001"));
        assertEquals(View.GONE, screen.findViewById(R.id.tvTip).getVisibility());
        // getShownDialogs returns every dialog shown during the run, so finding none still showing
        // covers a notice that never opened and a loading dialog that has closed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing()); // neither the notice nor the loading dialog
        }

        // In the unedited seed data customer 2 has no terminal, so the same screen shows the error
        // toast and leaves the dash placeholder in the terminal-number view.
        TestBackend.loginAs("13800000002");
        screen = open("1");
        assertEquals("您还没有绑定终端", ShadowToast.getTextOfLatestToast());
        assertEquals("终端号：—", screen.deviceNumView.getText().toString());
    }
}
