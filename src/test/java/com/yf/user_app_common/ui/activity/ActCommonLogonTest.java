/*
 * Drives the login screen through Robolectric against TestBackend, which is reset before every
 * test so each one starts from the backend's initial data. open reaches the screen through its
 * ARouter route and builds the activity from the intent the router started. logIn fills the phone,
 * password and agreement box, taps the button and lets queued work settle. Each test then reads
 * the outcome from toasts, the next started activity and the values SPTool stored, where a
 * customer id of 0 means no customer was saved. The last test pushes a hand-built result through
 * the same RxUtil and observer chain the presenter subscribes with.
 */
package com.yf.user_app_common.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserverRefactor;
import com.yf.module_basetool.utils.RxUtil;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.branchbank.contract.LoginView;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: log in with phone and password against the stand-in; the presenter's checks; a wrong
 * password; the "001" answer that sends the user back to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActCommonLogonTest {

    /**
     * Shared application context, used both to inspect started activities and to read SPTool
     * values.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Restores the backend before each test; the assertions below expect to start with no
        // logged-in customer, such as a customer id of 0 after a refused login.
        TestBackend.reset();
    }

    /** Opens the login page as the splash does: the route with LOGON_TYPE 1. */
    static ActCommonLogon open() {
        // Robolectric only records the intent the router starts. The next line takes it back, and
        // it is built by hand so the screen receives the route's extras.
        ARouter.getInstance().build("/common/ActCommonLogon").withInt("LOGON_TYPE", 1).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActCommonLogon logon = Robolectric.buildActivity(ActCommonLogon.class, intent).setup().get();
        // Lets startup requests and posted main-thread work finish before the test touches the
        // views.
        Ui.settle();
        return logon;
    }

    static void logIn(ActCommonLogon logon, String phone, String pwd, boolean agree) {
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_name)).setText(phone);
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_pwd)).setText(pwd);
        ((CheckBox) logon.findViewById(R.id.checkbox_read_protocol)).setChecked(agree);
        // The click runs the presenter's checks and, if they pass, sends a request; settle runs
        // that work until nothing is left queued.
        logon.findViewById(R.id.btn_public_logon_start).performClick();
        Ui.settle();
    }

    @Test
    public void loginStoresTheCustomerAndOpensTheMainPage() {
        ActCommonLogon logon = open();
        logIn(logon, "13800000001", "abc12345", true);
        // The login result arrives asynchronously, so the test waits for the page to finish
        // instead of asserting at once.
        Ui.waitUntil(logon::isFinishing);

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(ActUserMainHome.class.getName(), main.getComponent().getClassName());
        // The LOGON_TYPE that open gave the route is passed on to the main page.
        assertEquals(1, main.getIntExtra("LOGON_TYPE", 0));
        // what later requests read
        assertEquals(1, SPTool.getInt(app, "SP_CustomerId"));
        assertEquals("13800000001", SPTool.getString(app, "SP_LogonMobile", ""));
        assertEquals("张三", SPTool.getString(app, "SP_USERNAME", ""));
        assertEquals(1, SPTool.getInt(app, "SP_BIND_DEVICE_STATUS"));

        // the next login page offers the saved phone
        EditText name = open().findViewById(R.id.edt_pulic_input_logon_name);
        assertEquals("13800000001", name.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        ActCommonLogon logon = open();
        logIn(logon, "13800000001", "abc99999", true);
        Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the page open, starts nothing and stores no customer, so the id
        // still reads 0.
        assertFalse(logon.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, SPTool.getInt(app, "SP_CustomerId"));
    }

    @Test
    public void blankOrMalformedFieldsShowTheirMessageAndSendNothing() {
        ActCommonLogon logon = open();
        Button login = logon.findViewById(R.id.btn_public_logon_start);
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_name)).setText("13800000001");
        ((EditText) logon.findViewById(R.id.edt_pulic_input_logon_pwd)).setText("  ");
        // A password of only spaces keeps the button disabled as the text changes, so no tap can
        // send it.
        assertFalse(login.isEnabled());

        // letters only: refused before any request (the server would have said 登录密码错误)
        logIn(logon, "13800000001", "abcdefgh", true);
        // The message comes from the app's own string resources, not from the server, which shows
        // the presenter refused the password locally.
        assertEquals(logon.getString(R.string.common_input_name_pwd_error), ShadowToast.getTextOfLatestToast());

        // the right password, but the agreements are not accepted
        logIn(logon, "13800000001", "abc12345", false);
        assertEquals(logon.getString(R.string.common_input_check_protocol), ShadowToast.getTextOfLatestToast());

        assertFalse(logon.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, SPTool.getInt(app, "SP_CustomerId"));
    }

    /**
     * The stand-in answers "001" to a request for a customer it does not know (an expired
     * session). BaseObserverRefactor, with which LoginPresenter subscribes (the only observer of
     * the app that keeps its error handling), shows the message and opens the login route.
     */
    @Test
    public void answer001GoesBackToTheLoginPage() {
        ActCommonLogon logon = open();
        // The answer is built from JSON with the same HEAD and BODY layout a server reply has, so
        // it goes through Gson's mapping into BaseHttpResultBean.
        BaseHttpResultBean<Object> answer = new Gson().fromJson(
                "{\"HEAD\":{\"CODE\":\"001\",\"MSG\":\"登录已失效，请重新登录\"},\"BODY\":null}",
                new TypeToken<BaseHttpResultBean<Object>>() { }.getType());
        // The observer takes the open login page as its view. Its empty onNext shows that only the
        // error path matters: the toast of MSG and the start of the login route.
        Observable.just(answer).compose(RxUtil.<Object>handleResult())
                .subscribe(new BaseObserverRefactor<Object, LoginView>(logon) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
        Ui.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The reopened login route is expected to carry LOGON_TYPE 1, the same extra that open
        // uses.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ActCommonLogon.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("LOGON_TYPE", 0));
    }
}
