package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in. The pom's surefire argLine
 * sets student.server, the setting MyApp reads, to the port the stand-in listens on here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String STUDENT = "13800000001";
    protected static Backend backend;

    @Before
    public void startBackend() {
        if (backend == null) {
            backend = Backend.start(java.net.URI.create(System.getProperty("student.server")).getPort());
        }
        backend.reset();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(MyApp.getInstance(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the stand-in answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForText(final Activity activity, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screenText(activity).contains(text);
            }
        });
    }

    /** The texts of all shown TextViews of the window, a line each. */
    protected static String screenText(Activity activity) {
        StringBuilder b = new StringBuilder();
        collect(activity.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Logs in through the login screen with the SMS code the stand-in sent. */
    protected static void login(String phone) {
        final com.ixmerex.student.activities.LoginActivity login = start(com.ixmerex.student.activities.LoginActivity.class);
        type(login, R.id.login_et_tel, phone);
        final String before = login.getString(R.string.msg_hint_getVerfyCode);
        click(login, R.id.login_btn_verify_code);
        // The screen takes the code only once the stand-in's answer has started the countdown.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !before.contentEquals(((TextView) login.findViewById(R.id.login_btn_verify_code)).getText());
            }
        });
        type(login, R.id.login_et_verify_code, backend.lastCode(phone));
        click(login, R.id.login_btn_submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MyApp.getInstance().getUserCache() != null;
            }
        });
    }
}
