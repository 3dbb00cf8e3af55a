/*
 * Starts the app as a user would: it resolves the manifest's launcher activity, builds it with the
 * backend running on the local address, and prints what each screen shows. start runs the script
 * actions in order, and each action and each print ends by following any activity the action
 * started. controller and backStack together keep a stack of screens, driven through pause, stop,
 * restart, resume and destroy. A screen that finishes is left for the one below it, and screens
 * that are already finishing are skipped and destroyed on the way down.
 */
package com.yf.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (README): Robolectric starts the manifest's launcher activity with
 * the backend stand-in on 127.0.0.1, on a phone-size screen, and prints what the screen shows. The
 * optional system property app.script holds ';'-separated user actions, each followed by a print of
 * the screen: {@code click:<text>}, {@code id:<view id name>} (tap), {@code type:<view id name>=<text>},
 * {@code back} (the BACK key). Each screen's lifecycle is driven as Android drives it: the screen
 * left behind is paused and stopped, and restarted and resumed when it is on top again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AppStart {

    /** The screen on top. */
    private ActivityController<? extends Activity> controller;
    /** The screens opened before the current one, to return to when it finishes. */
    private final java.util.Deque<ActivityController<? extends Activity>> backStack = new java.util.ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestBackend.ensureStarted());
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher match is used; with no launcher activity, get(0) throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        ActivityInfo info = launcher.activityInfo;
        controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main).setup();
        print();
        // With no property set, the script is empty and splits into a single blank action, which
        // the loop skips.
        String script = System.getProperty("app.script", "");
        for (String action : script.split(";")) {
            if (action.trim().isEmpty()) continue;
            System.out.println("> " + action.trim());
            act(action.trim());
            print();
        }
    }

    private void act(String action) {
        View root = root();
        if (action.equals("back")) {
            // Both the press and the release are sent, because an activity acts on BACK when the
            // key is released after a tracked press.
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (action.startsWith("click:")) {
            // For example, "click:OK" looks up the view whose text is "OK", after the
            // six-character prefix.
            View view = Ui.findByText(root, action.substring(6));
            if (view == null) throw new AssertionError("no view with text " + action.substring(6));
            clickable(view).performClick();
        } else if (action.startsWith("id:")) {
            clickable(byId(root, action.substring(3))).performClick();
        } else if (action.startsWith("type:")) {
            // The split limit of 2 lets the text contain '=': "type:et_name=a=b" types "a=b" into
            // et_name. An action without '=' fails when parts[1] is read.
            String[] parts = action.substring(5).split("=", 2);
            ((EditText) byId(root, parts[0])).setText(parts[1]);
        } else {
            throw new AssertionError("unknown action " + action);
        }
        // Requests answer first, then any screen the action started becomes the current one.
        quiet();
        followStartedActivity();
    }

    /** Lets requests answer: waits until the screen's texts stop changing (at most 5 s). */
    private void quiet() {
        // Starting from null forces at least two rounds, and the loop stops once two rounds in a
        // row show the same texts, or after 20 rounds.
        String before = null;
        for (int i = 0; i < 20; i++) {
            Ui.settle();
            String now = Ui.visibleTexts(root()).toString();
            if (now.equals(before)) return;
            before = now;
        }
    }

    private View byId(View root, String name) {
        // The id name is resolved in the current activity's package; a name that is not defined
        // gives id 0, and the lookup then fails with "no view".
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        View view = root.findViewById(id);
        // Falls back to the activity when root is a dialog that does not hold the view.
        if (view == null) view = current().findViewById(id);
        if (view == null) throw new AssertionError("no view " + name);
        return view;
    }

    private static View clickable(View view) {
        View v = view;
        // Climbs to the nearest clickable ancestor, so a text inside a clickable row taps the row.
        // When no ancestor is clickable, the view itself is tapped.
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v != null && v.isClickable() ? v : view;
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so actions and lookups go to it first.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private void followStartedActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A start can be recorded on the application or on the activity, so both are checked.
        if (next == null) next = shadowOf(current()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // The screen being left is paused before the next one is built, in the order Android
            // uses.
            ActivityController<? extends Activity> left = controller.pause();
            try {
                controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // A screen that finished while starting the next one is destroyed instead of being
            // kept to return to.
            if (left.get().isFinishing()) {
                left.stop().destroy();
            } else {
                backStack.push(left.stop());
            }
            quiet();
        }
    }

    private Activity current() {
        return controller.get();
    }

    private void print() {
        quiet();
        followStartedActivity();
        // When the current screen has finished, it is replaced by the nearest earlier screen that
        // is not finishing, and the finishing ones on the way are destroyed. If every screen is
        // finishing, the last one popped stays current without being resumed.
        if (controller.get().isFinishing() && !backStack.isEmpty()) {
            ActivityController<? extends Activity> left = controller.pause();
            controller = backStack.pop();
            while (controller.get().isFinishing() && !backStack.isEmpty()) {
                controller.destroy();
                controller = backStack.pop();
            }
            if (!controller.get().isFinishing()) {
                controller.restart().resume();
            }
            // The finished screen is stopped and destroyed only after the screen below it has
            // resumed.
            left.stop().destroy();
            quiet();
        }
        System.out.println("== screen: " + current().getClass().getName() + (current().isFinishing() ? " (finishing)" : ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + Ui.visibleTexts(dialog));
        }
        System.out.println("   texts:  " + Ui.visibleTexts(current()));
        // Toasts are never reset here, so the latest toast keeps being printed after later actions
        // too.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast:  " + ShadowToast.getTextOfLatestToast());
        }
    }
}
