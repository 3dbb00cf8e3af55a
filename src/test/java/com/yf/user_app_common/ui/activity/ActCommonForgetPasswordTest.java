/*
 * Checks the forgotten-password screen end to end against the test backend, whose seed is reset
 * before each test. open reaches the page the way a user does, from the login screen's link. fill
 * types both passwords and the SMS code, submits, and settles so that toasts and requests can
 * show. One test follows the whole path to the success dialog and on to the login screen. The
 * other walks through each refusal and checks that the stored password is still the seeded one.
 */
package com.yf.user_app_common.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: reset a forgotten password with an SMS code from the stand-in, then log in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActCommonForgetPasswordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    /** Opens the page as the login page does: its "忘记密码" link. */
    private ActCommonForgetPassword open() {
        ActCommonLogon logon = ActCommonLogonTest.open();
        logon.findViewById(R.id.tv_common_forget_pwd).performClick();
        Intent intent = shadowOf(logon).getNextStartedActivity();
        ActCommonForgetPassword page = Robolectric.buildActivity(ActCommonForgetPassword.class, intent).setup().get();
        // settle lets the page finish the work it starts on creation before the test types into
        // it.
        Ui.settle();
        return page;
    }

    private static void type(ActCommonForgetPassword page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void fill(ActCommonForgetPassword page, String pwd, String again, String code) {
        type(page, R.id.edt_common_forget_input_pwd, pwd);
        type(page, R.id.edt_common_forget_input_again, again);
        type(page, R.id.edt_common_forget_input_phone_yan, code);
        page.findViewById(R.id.btn_common_forget_ok).performClick();
        Ui.settle();
    }

    @Test
    public void smsCodeResetsThePasswordAndLeadsToTheLogin() {
        ActCommonForgetPassword page = open();
        type(page, R.id.edt_common_forget_input_phone, "13800000002");
        ((CheckBox) page.findViewById(R.id.checkbox_read_protocol)).setChecked(true);
        TextView getCode = page.findViewById(R.id.tv_forget_get_code);
        getCode.performClick();
        // The countdown shows 59S once a code request has succeeded. Waiting for it shows the
        // request came back, and the button stays disabled while the countdown runs.
        Ui.waitUntil(() -> "59S".equals(getCode.getText().toString()));
        assertFalse(getCode.isEnabled());
        Ui.settle();
        // The latest dialog is the loading dialog shown during the code request; it must be closed
        // once the answer is in.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());

        // the stand-in's code for 13800000002 (its last six digits reversed)
        fill(page, "new12345", "new12345", "200000");
        // The success dialog is a DialogFragment added under the tag "cancle", so the test finds
        // it by that tag, spelt as it is.
        Ui.waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("cancle") != null);
        Dialog done = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("cancle")).getDialog();
        assertTrue(Ui.visibleTexts(done).contains("密码重置成功"));
        // The backend's customer record holds the password exactly as sent, so the new value is
        // compared directly.
        assertEquals("new12345", TestBackend.store().customerByMobile("13800000002").get("password").getAsString());

        Ui.findByText(done.getWindow().getDecorView(), "去登录").performClick();
        Ui.settle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ActCommonLogon.class.getName(), login.getComponent().getClassName());
        // The login page must be opened for LOGON_TYPE 1; the 0 here is only what getIntExtra
        // returns when the extra is missing.
        assertEquals(1, login.getIntExtra("LOGON_TYPE", 0));
    }

    @Test
    public void wrongCodeOrBadFieldsKeepTheOldPassword() {
        ActCommonForgetPassword page = open();
        type(page, R.id.edt_common_forget_input_phone, "13800000002");
        // no code is asked for before the agreements are accepted
        page.findViewById(R.id.tv_forget_get_code).performClick();
        assertEquals(page.getString(R.string.common_input_check_protocol), ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.checkbox_read_protocol)).setChecked(true);
        page.findViewById(R.id.tv_forget_get_code).performClick();
        Ui.settle();

        fill(page, "new12345", "new54321", "200000");
        // Each refusal is told apart by its own string resource, shown as the latest toast.
        assertEquals(page.getString(R.string.common_input_pwd_equals_againpwd), ShadowToast.getTextOfLatestToast());
        fill(page, "12345678", "12345678", "200000");
        // Two matching passwords made only of digits are still refused, with a different resource
        // from the mismatch.
        assertEquals(page.getString(R.string.common_input_name_new_pwd_error), ShadowToast.getTextOfLatestToast());

        fill(page, "new12345", "new12345", "123456");
        // This toast is waited for rather than checked at once, because it arrives with the answer
        // to a request.
        Ui.waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("cancle"));
        // abc12345 is the seeded password, unchanged after all three refused attempts.
        assertEquals("abc12345", TestBackend.store().customerByMobile("13800000002").get("password").getAsString());
    }
}
