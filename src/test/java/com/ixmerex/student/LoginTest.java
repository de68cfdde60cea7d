package com.ixmerex.student;

import android.app.Activity;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.fragments.FragmentOrderManage;
import com.ixmerex.student.model.WXLoginEvent;
import com.ixmerex.student.zxing.MipcaActivityCapture;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with phone and SMS code, and the WeChat login up to the sign-in stand-in. */
public class LoginTest extends AppTestBase {

    @Test
    public void loginFromPersonalPageShowsUserThenOrders() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_personal);
        assertTrue(screenText(main).contains("未登录"));
        click(main, R.id.fp_user_icon);
        LoginActivity login = (LoginActivity) next(main);

        keyIn(login, R.id.login_et_tel, STUDENT);
        Button code = (Button) login.findViewById(R.id.login_btn_verify_code);
        assertTrue(code.isEnabled());
        click(login, R.id.login_btn_verify_code);
        waitForCode(STUDENT);
        waitForText(login, "60秒后重新获取");
        assertFalse(code.isEnabled());
        keyIn(login, R.id.login_et_verify_code, backend.lastCode(STUDENT));
        assertTrue(login.findViewById(R.id.login_btn_submit).isEnabled());
        click(login, R.id.login_btn_submit);
        waitForFinish(login);
        assertEquals(STUDENT, MyApp.getInstance().getUserCache().getIndividualCenter().getTelephone() + "");
        // MainActivity answers the LoginEvent by loading the user's addresses.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MyApp.getInstance().getAddressList() != null && MyApp.getInstance().getAddressList().size() == 2;
            }
        });

        // Back on the personal page, which asked for the login.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        idle();
        assertTrue(screenText(main).contains("小林"));
        click(main, R.id.main_tab_order);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FragmentOrderManage);
    }

    @Test
    public void loginFromScanButtonOpensScanner() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_scan_code);
        LoginActivity login = (LoginActivity) next(main);
        signIn(login, STUDENT);
        assertEquals(MipcaActivityCapture.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksShowTheAppsMessages() {
        LoginActivity login = start(LoginActivity.class);
        // The code button comes on at 11 digits and goes off again below.
        keyIn(login, R.id.login_et_tel, STUDENT);
        assertTrue(login.findViewById(R.id.login_btn_verify_code).isEnabled());
        ((EditText) login.findViewById(R.id.login_et_tel)).getText().delete(10, 11);
        assertFalse(login.findViewById(R.id.login_btn_verify_code).isEnabled());
        // A full code with no phone number.
        keyIn(login, R.id.login_et_tel, "");
        keyIn(login, R.id.login_et_verify_code, "123456");
        assertTrue(login.findViewById(R.id.login_btn_submit).isEnabled());
        click(login, R.id.login_btn_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A code typed before asking for one.
        keyIn(login, R.id.login_et_tel, STUDENT);
        click(login, R.id.login_btn_submit);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // A wrong code: the stand-in refuses it and the screen stays.
        click(login, R.id.login_btn_verify_code);
        waitForCode(STUDENT);
        String wrong = backend.lastCode(STUDENT).equals("000000") ? "111111" : "000000";
        keyIn(login, R.id.login_et_verify_code, wrong);
        click(login, R.id.login_btn_submit);
        waitForToast("验证码错误");
        assertNull(MyApp.getInstance().getLoginResponse());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginSignsNobodyIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_login_wx);
        idle();
        assertNull(MyApp.getInstance().getLoginResponse());
        assertFalse(login.isFinishing());
        // The handler of the WeChat answer stays joined: a cancelled one, and a code the server
        // (reached through the setting, not the LAN address) knows no account for.
        EventBus.getDefault().post(new WXLoginEvent(""));
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new WXLoginEvent("wx-code"));
        waitForToast("该微信账号未绑定");
        assertNull(MyApp.getInstance().getLoginResponse());
    }

    /** Requests a code on the open login screen, types the one the stand-in sent and logs in. */
    private static void signIn(LoginActivity login, String phone) {
        keyIn(login, R.id.login_et_tel, phone);
        click(login, R.id.login_btn_verify_code);
        waitForCode(phone);
        keyIn(login, R.id.login_et_verify_code, backend.lastCode(phone));
        click(login, R.id.login_btn_submit);
        waitForFinish(login);
    }

    /** Types as a keyboard does, a character at a time into the field's own text. */
    private static void keyIn(Activity activity, int id, String text) {
        Editable e = ((EditText) activity.findViewById(id)).getText();
        e.clear();
        for (int i = 0; i < text.length(); i++) e.append(text.charAt(i));
        idle();
    }

    private static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
