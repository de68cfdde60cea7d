/*
 * Runs registration from the cover screen, reads the SMS codes the backend recorded, and then logs
 * in with the new number. It also checks the register screen's validation messages one by one.
 * waitForCode and waitForText from AppTestBase pace the asynchronous code requests. The login is
 * checked through the inviter code stored on the cached user.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.widget.EditText;

import com.ixmerex.student.activities.CoverActivity;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.RegisterActivity;
import com.ixmerex.student.activities.personal.UserProtocolActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register through CoverActivity and RegisterActivity. */
public class RegisterTest extends AppTestBase {
    /**
     * This number is registered by the first test. It must have no account yet, or submit would
     * meet the refusal seen in the second test.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void registerWithInviteCodeThenLogIn() {
        CoverActivity cover = start(CoverActivity.class);
        click(cover, R.id.atc_btn_register);
        RegisterActivity register = (RegisterActivity) next(cover);

        click(register, R.id.register_tv_user_protocol);
        Activity protocol = next(register);
        assertTrue(protocol instanceof UserProtocolActivity);
        // The protocol screen must show the text of the user agreement.
        assertTrue(screenText(protocol).contains("用户协议"));

        type(register, R.id.register_et_tel, NEW_PHONE);
        click(register, R.id.register_btn_verify_code);
        waitForCode(NEW_PHONE);
        // The countdown label reads 60 seconds as soon as the code request succeeds.
        waitForText(register, "60秒后重新获取");
        type(register, R.id.register_et_verify_code, backend.lastCode(NEW_PHONE));
        // The invite code given here is checked at the end on the logged-in user, so it must
        // survive registration.
        type(register, R.id.register_et_invite_code, "LIN01");
        click(register, R.id.register_btn_submit);
        waitForFinish(register);

        // Back on the cover, the login screen offers the registered number.
        click(cover, R.id.atc_btn_login);
        LoginActivity login = (LoginActivity) next(cover);
        // The login screen is prefilled with the number just registered.
        assertEquals(NEW_PHONE, ((EditText) login.findViewById(R.id.login_et_tel)).getText().toString());
        click(login, R.id.login_btn_verify_code);
        // The registration's code is already on record: wait for the login code's countdown.
        waitForText(login, "60秒后重新获取");
        type(login, R.id.login_et_verify_code, backend.lastCode(NEW_PHONE));
        click(login, R.id.login_btn_submit);
        waitForFinish(login);
        // The inviter code comes from the server's user data after login, so registration sent it
        // along.
        assertEquals("LIN01", MyApp.getInstance().getUserCache().getIndividualCenter().getInviterCode());
    }

    /**
     * Each check fires in order: the phone first, then a typed code, then a code actually
     * requested, and last the server's answer.
     */
    @Test
    public void registerChecksShowTheAppsMessages() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.register_btn_verify_code);
        // An empty phone is rejected locally with a toast before any request.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_et_tel, STUDENT);
        click(register, R.id.register_btn_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_et_verify_code, "123456");
        click(register, R.id.register_btn_submit);
        // A typed code is refused until a code has been requested on this screen.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // A number that has an account already: the server's refusal shows and the screen stays.
        click(register, R.id.register_btn_verify_code);
        waitForCode(STUDENT);
        type(register, R.id.register_et_verify_code, backend.lastCode(STUDENT));
        click(register, R.id.register_btn_submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "该手机号已注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(register.isFinishing());
    }

}
