package com.ixmerex.student;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.ixmerex.student.model.OrderFormBookingsResponse;
import com.ixmerex.student.utils.AlbumHelper;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.RequestUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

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
        // Screens of earlier tests in this sandbox stay on the event bus and would take this test's events.
        try {
            Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            for (Object screen : new ArrayList<Object>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(screen);
            }
            // Robolectric drops the main looper's pending messages between tests, so a reply of an earlier test
            // may never reach Volley's finish(), and Volley would hold every later identical request behind it:
            // each test starts with a new request queue, as a new start of the app would.
            Field queue = HttpUtil.class.getDeclaredField("queue");
            queue.setAccessible(true);
            if (queue.get(null) != null) ((RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Idles the main looper until the condition holds (the stand-in answers on other threads; a loaded machine is slow). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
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
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a view, a row or a window shows, a line each. */
    protected static String texts(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Waits until the screen has started another activity (not yet taken off the queue). */
    protected static void waitForStart(final Activity from) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
    }

    protected static void waitForFinish(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    protected static void waitForCode(final String phone) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return backend.lastCode(phone) != null;
            }
        });
    }

    /** Lets the slide animations run to their end. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The stand-in's answer to a call made as the logged-in user. */
    protected static String api(String pathAndQuery) {
        try {
            java.net.URL url = new java.net.URL(backend.url() + pathAndQuery + "&userId="
                    + MyApp.getInstance().getUserCache().getId() + "&token=" + MyApp.getInstance().getLoginResponse().getToken());
            try (java.io.InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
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

    protected static void writePicture(File f) {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Pictures on the device ("folder/name"): inserted into its MediaStore, each file written where it says. */
    protected static void putPhotos(String... paths) {
        ContentResolver resolver = MyApp.getInstance().getContentResolver();
        for (String path : paths) {
            int slash = path.lastIndexOf('/');
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, path.substring(slash + 1));
            values.put(MediaStore.Images.Media.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, path.substring(0, slash));
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            c.moveToFirst();
            File f = new File(c.getString(0));
            c.close();
            writePicture(f);
        }
        // The album helper keeps what it read from an earlier test's device.
        AlbumHelper.getHelper().init(MyApp.getInstance());
        AlbumHelper.getHelper().getAllImagesBucketList(true);
    }

    /**
     * Books a course of the seed data (teachers 101-103 by course) days ahead at the hour, through the app's
     * request as another device of the logged-in student would, at the first address; the order id.
     */
    protected static int book(int courseId, int days, int hour, int points) {
        if (MyApp.getInstance().getAddressList() == null) {
            MyApp.getInstance().loadAddressList();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return MyApp.getInstance().getAddressList() != null;
                }
            });
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        final int[] id = {0};
        RequestUtil.bookingsForPost(0, c.getTimeInMillis(), c.getTimeInMillis() + 90 * 60000L, "",
                MyApp.getInstance().getAddressList().get(0).getId(), "", "", 100 + (courseId - 199) / 2, "", courseId, 0, 0, points,
                new Response.Listener<OrderFormBookingsResponse>() {
                    public void onResponse(OrderFormBookingsResponse r) {
                        id[0] = r.getOrder().getId();
                    }
                }, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return id[0] != 0;
            }
        });
        return id[0];
    }
}
