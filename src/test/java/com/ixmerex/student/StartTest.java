/*
 * Covers the launcher path, the version check and the back key. A first start through
 * SplashActivity shows a skippable welcome and leaves for MainActivity; a later start leaves at
 * once. The version check is driven by rewriting the package's versionName in Robolectric's
 * package manager. updateDialogFor then reads whichever dialog MainActivity shows.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.SplashActivity;
import com.ixmerex.student.fragments.IndexFragment;
import com.ixmerex.student.fragments.SearchFragment;

import com.ixmerex.student.views.UpdateDialog;

import org.junit.Test;

import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the welcome pages on the first start, then MainActivity and its tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsWelcomePagesThenMainWithTabs() {
        // The real launcher intent is used, so the manifest's launcher entry is what gets started.
        Intent launch = MyApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.ixmerex.student");
        SplashActivity splash = start(SplashActivity.class, launch);
        assertTrue(splash.findViewById(R.id.wel_skip).isShown());
        click(splash, R.id.wel_skip);
        // Skip finishes the splash, and the next started activity is MainActivity.
        assertTrue(splash.isFinishing());

        MainActivity main = (MainActivity) next(splash);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof IndexFragment);
        click(main, R.id.main_tab_search);
        // Idling commits the fragment transaction before the container is inspected.
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SearchFragment);
        // The order tab asks for a login first.
        click(main, R.id.main_tab_order);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The next start goes straight to MainActivity.
        SplashActivity again = start(SplashActivity.class, launch);
        // On the second start the splash finishes straight away, with no welcome shown.
        assertTrue(again.isFinishing());
        Activity main2 = next(again);
        assertTrue(main2 instanceof MainActivity);
    }

    @Test
    public void versionCheckOffersForcedOptionalOrNoUpdate() {
        // The stand-in's records: 0.9 must be updated from, 1.0 is the newest.
        assertEquals(View.GONE, updateDialogFor("0.8").findViewById(R.id.btn_update_cancel).getVisibility());
        assertEquals(View.VISIBLE, updateDialogFor("0.9").findViewById(R.id.btn_update_cancel).getVisibility());
        // With version 1.0 no UpdateDialog appears, so the latest dialog is null or of another
        // kind.
        assertFalse(updateDialogFor("1.0") instanceof UpdateDialog);
    }

    /** The update is downloaded to the storage card: without one that is said, and the screen is not left blocked. */
    @Test
    public void updateWithoutStorageCardLeavesTheScreenUsable() {
        Dialog update = updateDialogFor("0.9");
        // settle lets the dialog finish appearing before its button is pressed.
        settle();
        update.findViewById(R.id.btn_update_ok).performClick();
        idle();
        assertEquals(MyApp.getInstance().getString(R.string.SD_error), ShadowToast.getTextOfLatestToast());
        // The toast reports the missing storage card, and the dialog has closed, so nothing blocks
        // the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sets the installed version and starts MainActivity. It then returns whichever dialog shows
     * up within 1.5 seconds, which may be null.
     */
    private static Dialog updateDialogFor(String version) {
        // Resetting drops dialogs from earlier calls, so a stale UpdateDialog cannot satisfy the
        // wait.
        ShadowDialog.reset();
        shadowOf(MyApp.getInstance().getPackageManager()).getInternalMutablePackageInfo("com.ixmerex.student").versionName = version;
        start(MainActivity.class);
        // Version 1.0 never shows a dialog, so the wait is bounded by wall-clock time instead of
        // running on indefinitely.
        final long end = System.currentTimeMillis() + 1500;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdateDialog || System.currentTimeMillis() > end;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        // The first back only shows the double-tap hint and keeps the activity.
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.app_double_click_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
