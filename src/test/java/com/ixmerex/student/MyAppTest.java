/*
 * Checks MyApp's string helpers, then that the first-time flag and the login come back when
 * onCreate runs again on the same instance.
 */
package com.ixmerex.student;

import com.ixmerex.student.model.LoginResponse;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MyApp's rules: its parsing helpers, and what it keeps across a restart. */
public class MyAppTest extends AppTestBase {

    @Test
    public void parsesListsAndSexCodes() {
        MyApp app = MyApp.getInstance();
        // Brackets are stripped and entries are split on commas. A bare value gives one entry, and
        // an empty string gives null, not an empty list.
        assertEquals(Arrays.asList("a.png", "b.png"), app.parseStrToArray("[a.png,b.png]"));
        assertEquals(Arrays.asList("7"), app.parseStrToArray("7"));
        assertNull(app.parseStrToArray(""));
        assertEquals("男", app.parseSexInt(20));
        assertEquals("女", app.parseSexInt(21));
        assertEquals("不限", app.parseSexInt(0));
    }

    @Test
    public void keepsFirstTimeFlagAndLoginAcrossRestart() {
        MyApp app = MyApp.getInstance();
        assertTrue(app.isFirstTime());
        login(STUDENT);
        app.saveFirstTime(false);
        String token = app.getLoginResponse().getToken();

        // onCreate runs a second time to act as a restart. After setLoginInfo(null), a further
        // onCreate must find no login.
        app.onCreate();
        assertFalse(app.isFirstTime());
        assertEquals(token, app.getLoginResponse().getToken());
        assertEquals(STUDENT, app.getTel());

        app.setLoginInfo(null);
        app.onCreate();
        assertNull(app.getLoginResponse());
    }
}
