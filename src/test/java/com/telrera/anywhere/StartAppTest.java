/*
 * Checks how the app starts. launch follows the app's launcher intent through the splash screen to
 * the main screen. One test prints every visible text on the landing screen and checks its tabs,
 * and another checks that the agreement dialog is asked for until accepted. launch polls the
 * splash screen's started activities while idling the main looper, so work the splash posts can
 * run, and collectTexts walks the view tree depth first to build the printout.
 */
package com.telrera.anywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.dialog2.AgreementDialog;
import com.telrera.anywhere.page.activity.MainActivity;
import com.telrera.anywhere.page.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: the README's start command runs this class and prints where the app lands. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /** Starts the launcher activity and lets the splash run out; returns the next activity started. */
    public static Activity launch() throws InterruptedException {
        // Resolves the app's own launch intent from the package manager and asserts that it names
        // SplashActivity, so a change to the manifest's launcher shows up here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.douuokai.cc");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = null;
        // Polls up to 100 times with 100 ms sleeps, about ten seconds in all, idling the main
        // looper each time so delayed splash work runs. The loop stops at the first started
        // activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Builds a fully set-up main screen from the intent the splash started, keeping whatever
        // extras it carries.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static void collectTexts(View view, StringBuilder out) {
        // A view that is not visible skips its whole subtree, so only text a user could see is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text goes on its own line, indented by two spaces, in tree order.
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launcherReachesMainWithThreeTabs() throws Exception {
        // Starts the local server before launching, for the requests the splash and main screens
        // may make.
        TestSupport.startServer();
        Activity main = launch();
        StringBuilder screen = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), screen);
        System.out.println("Landed on " + main.getClass().getName() + ", showing:\n" + screen);

        RadioGroup tabs = main.findViewById(R.id.rg_change_fragment);
        assertEquals(3, tabs.getChildCount());
        // There must be three tabs, with the map tab checked.
        assertEquals(R.id.rb_map, tabs.getCheckedRadioButtonId());
    }

    /** The agreement dialog, if it shows. */
    private static Dialog agreement() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Returns null unless the newest dialog is an AgreementDialog that is still showing.
        return latest instanceof AgreementDialog && latest.isShowing() ? latest : null;
    }

    @Test
    public void agreementIsAskedUntilAgreedTo() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining must finish the main screen.
        agreement().findViewById(R.id.btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // A second launch after declining shows the agreement again. Agreeing dismisses it and
        // keeps main open.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = agreement();
        agreement.findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreement.isShowing());
        assertFalse(main.isFinishing());
        // A third launch shows no agreement, so the consent outlives the screen that received it.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(agreement());
    }
}
