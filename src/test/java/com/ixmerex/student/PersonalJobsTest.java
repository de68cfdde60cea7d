/*
 * Drives the personal tab end to end on Robolectric against the backend. Each test logs in through
 * the AppTestBase helpers, starts activities, clicks views, and waits with waitFor on toasts or on
 * the cached user. Activity results are played by hand: the test reads the intent a screen started
 * for a result, starts the target itself, and feeds results back with receiveResult. Clearing the
 * user cache on MyApp imitates a restart. Advancing the main looper with idle or idleFor runs the
 * code countdowns. The private helpers find dialogs by their fragment tags and read view text.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmerex.student.activities.CameraGalleryActivity;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.personal.GalleryActivity;
import com.ixmerex.student.activities.personal.InfoActivity;
import com.ixmerex.student.activities.personal.MoreActivity;
import com.ixmerex.student.activities.personal.UserProtocolActivity;
import com.ixmerex.student.fragments.FragmentOrderManage;
import com.ixmerex.student.fragments.FragmentOrderPage;
import com.ixmerex.student.event.UserInfoUpdateEvent;
import com.ixmerex.student.model.IndividualCenter;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal info (avatar and nickname, invite code, pay password), more (about page, hotline, log out)
 * and the album, from the personal tab.
 */
public class PersonalJobsTest extends AppTestBase {

    /**
     * Covers the avatar upload, the nickname save, the reload after the cache is emptied, the two
     * bind dialogs and the lifetime of the code countdown.
     */
    @Test
    public void newAvatarAndNicknameShowAfterRestart() {
        // Puts one picture on the device so the gallery grid has something to pick.
        putPhotos("DCIM/Camera/me.jpg");
        login(STUDENT);
        MainActivity main = personalTab();
        click(main, R.id.fp_user_icon);
        // Robolectric does not launch the next activity, so each started intent is taken from the
        // shadow and the target is started with it here.
        ShadowActivity.IntentForResult infoStart = shadowOf(main).getNextStartedActivityForResult();
        InfoActivity info = start(InfoActivity.class, infoStart.intent);
        // The sex comes from the logged-in STUDENT's data before any edit, and it must still read
        // the same after the reload below.
        assertEquals("女", text(info, R.id.api_sex));

        // The avatar is picked from the gallery and goes to the device's crop screen, which this test plays:
        // it writes the cropped picture where the app asked for it.
        click(info, R.id.api_user_icon);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        CameraGalleryActivity gallery = start(CameraGalleryActivity.class, pick.intent);
        ((AdapterView<?>) gallery.findViewById(R.id.alg_grid)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The app names the crop output as a URI. Only its last segment is used, joined to
        // FileUtils.SDPATH, so the file written here is the one the app reads back.
        Uri output = crop.intent.getParcelableExtra("output");

        writePicture(new File(FileUtils.SDPATH, output.getLastPathSegment()));
        // Results flow back in order. The crop result goes to the gallery, which ends with its own
        // result code and intent. Those are then handed to the profile, and that starts the
        // upload.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        shadowOf(info).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // The upload is asynchronous, so the test polls for its success toast instead of asserting
        // at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "上传头像成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        String avatar = MyApp.getInstance().getUserCache().getIndividualCenter().getHeadImg();
        // The cached head image is now a URL under the backend's file/img path, which shows the
        // upload's answer reached the cache.
        assertTrue(avatar.startsWith(backend.url() + "file/img/"));

        type(info, R.id.api_nick_name, "林同学");
        click(info, R.id.api_save_submit);
        // A final copy lets the anonymous Callable read the activity.
        final InfoActivity shown = info;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.isFinishing();
            }
        });
        // A successful save finishes the profile with RESULT_OK, so the caller knows to refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        // A restart with an empty cache reads the user from the server again.
        MyApp.getInstance().setUserCache(null);
        // A fresh MainActivity with no cached user must ask the server. The name appears only once
        // that request returns, hence the wait.
        final MainActivity again = personalTab();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "林同学".equals(text(again, R.id.fp_user_name));
            }
        });
        // The reloaded head image equals the uploaded one, so the server kept it and did not just
        // keep a local copy.
        assertEquals(avatar, MyApp.getInstance().getUserCache().getIndividualCenter().getHeadImg());
        InfoActivity reopened = start(InfoActivity.class);
        assertEquals("林同学", text(reopened, R.id.api_nick_name));
        assertEquals("女", text(reopened, R.id.api_sex));

        // Each bind row opens the dialog of its kind.
        assertBindDialog(reopened, R.id.ll_bind_tel, R.string.msg_info_bindTEL, R.string.msg_info_inputTEL);
        assertBindDialog(reopened, R.id.ll_bind_wx, R.string.msg_info_bindWX, R.string.msg_info_inputWX);
        // A WeChat id of ten characters can ask for its code.
        click(reopened, R.id.ll_bind_wx);
        // The bind dialogs are framework DialogFragments registered under the empty tag on
        // getFragmentManager, not on the support manager the inviter dialog uses.
        android.app.DialogFragment wx = (android.app.DialogFragment) reopened.getFragmentManager().findFragmentByTag("");
        ((TextView) wx.getView().findViewById(R.id.et_bind_info_contact)).setText("wxid_lin01");
        // With the ten-character id typed in, the get-code button is already clickable; no number
        // check blocks it.
        assertTrue(wx.getView().findViewById(R.id.btn_bind_getverfy).isClickable());
        wx.dismiss();
        // Idling after the dismiss lets the removal run, so the next lookup by the same empty tag
        // finds the new dialog rather than this one.
        idle();

        // Closed during the code's countdown, the dialog takes it along; opened again, it counts afresh.
        View getCode = bindCode(reopened);
        // Ten seconds into the 60-second countdown, the button shows the time left; that text is
        // kept to compare later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String left = ((TextView) getCode).getText().toString();
        ((android.app.DialogFragment) reopened.getFragmentManager().findFragmentByTag("")).dismiss();
        // 61 more seconds would run any countdown still attached to the old button to its end. The
        // text staying as it was shows the timer stopped when its dialog closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(left, ((TextView) getCode).getText().toString());
        // The new dialog's button starts again from the full 60 seconds, formatted from
        // msg_hint_reGetVerfyCode.
        assertEquals(reopened.getString(R.string.msg_hint_reGetVerfyCode, 60), ((TextView) bindCode(reopened)).getText().toString());
    }

    /** On the profile opened before the user has loaded (as after a restart), save waits for the user. */
    @Test
    public void saveBeforeTheUserHasLoadedKeepsTheScreen() {
        login(STUDENT);
        // Clearing the cache after login leaves the token but no user, as on a restart before the
        // user request has answered.
        MyApp.getInstance().setUserCache(null);
        InfoActivity info = start(InfoActivity.class);
        type(info, R.id.api_nick_name, "林同学");
        click(info, R.id.api_save_submit);
        assertFalse(info.isFinishing());
        // The save button stays enabled, so the user can press it again once the user has loaded.
        assertTrue(info.findViewById(R.id.api_save_submit).isEnabled());
    }

    /** Opens the phone bind dialog, types a number and asks for the code; the code's button. */
    private static View bindCode(InfoActivity info) {
        click(info, R.id.ll_bind_tel);
        // Each tap opens a new dialog under the empty tag.
        View bind = ((android.app.DialogFragment) info.getFragmentManager().findFragmentByTag("")).getView();
        ((TextView) bind.findViewById(R.id.et_bind_info_contact)).setText("13800000009");
        View getCode = bind.findViewById(R.id.btn_bind_getverfy);
        getCode.performClick();
        // ButterKnife takes clicks again once the main looper has run.
        idle();
        // The button is returned rather than the dialog, so the caller can keep reading its text
        // after the dialog is gone.
        return getCode;
    }

    /**
     * Checks the ended-class count and the split of evaluations, first from the server and then
     * from a local cache change.
     */
    @Test
    public void personalPageCountsEndedClassesAndTheCoachesEvaluations() {
        // This account's data yields two ended orders and an evaluation split of 50%, 50% and 0%.
        login("13800000003");
        final MainActivity main = personalTab();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2单".equals(text(main, R.id.fp_bargin));
            }
        });
        // The three percentages are joined with bars so a single assertion shows all of them when
        // it fails.
        assertEquals("50%|50%|0%", text(main, R.id.fp_eva_good) + "|" + text(main, R.id.fp_eva_med) + "|" + text(main, R.id.fp_eva_neg));

        // Her waiting class is ended (as from another device); the page of a new start counts it.
        api("user/student/orderForm/endClass.api?orderId=" + com.alibaba.fastjson.JSON.parseObject(
                api("search/showTeacher.api?teacherId=101")).getJSONObject("waitOrder").getIntValue("id"));
        // Teacher 101's waiting order is ended through the API. A fresh MainActivity then reads
        // the count again, and 2 becomes 3.
        final MainActivity again = personalTab();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "3单".equals(text(again, R.id.fp_bargin));
            }
        });

        // Eight evaluations, one medium and seven bad: 12.5% and 87.5% both round up, and good stays at 0%.
        IndividualCenter center = MyApp.getInstance().getUserCache().getIndividualCenter();
        center.setCommentCount(8);
        center.setModerateCount(1);
        center.setNegativeCount(7);
        // The counts are set directly on the cached IndividualCenter. Posting UserInfoUpdateEvent
        // makes the page redraw from the cache without a request. The assertion that follows runs
        // without a wait.
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        assertEquals("0%|13%|87%", text(again, R.id.fp_eva_good) + "|" + text(again, R.id.fp_eva_med) + "|" + text(again, R.id.fp_eva_neg));
    }

    /**
     * A wrong invite code leaves the inviter row unchanged; a right one is stored in the cache and
     * shown.
     */
    @Test
    public void inviteCodeWrongThenRight() {
        login(STUDENT);
        InfoActivity info = start(InfoActivity.class);
        // The row shows this placeholder while the account has no inviter.
        assertEquals("无", text(info, R.id.api_inviter));
        DialogFragment dialog = inviterDialog(info);
        ((TextView) dialog.getDialog().findViewById(R.id.fai_et_inviter)).setText("ABCDE");
        dialog.getDialog().findViewById(R.id.fai_ok).performClick();
        // The code is checked by the server, so the error toast arrives asynchronously.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "邀请码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("无", text(info, R.id.api_inviter));

        // The dialog is opened again through the row for the second attempt.
        dialog = inviterDialog(info);
        ((TextView) dialog.getDialog().findViewById(R.id.fai_et_inviter)).setText("JIE02");
        dialog.getDialog().findViewById(R.id.fai_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits on the cache first. The row is then asserted without a wait, so
                // it is updated along with the cache.
                return "JIE02".equals(MyApp.getInstance().getUserCache().getIndividualCenter().getInviterCode());
            }
        });
        assertEquals("JIE02", text(info, R.id.api_inviter));
    }

    /**
     * Sets a pay password using an SMS code sent to the logged-in number, then checks the
     * countdown's lifetime.
     */
    @Test
    public void payPasswordSetWithTheSmsCode() {
        final String phone = "13800000002";
        login(phone);
        // The account starts with havPass 0. Success is detected below by it turning 1.
        assertEquals(0, MyApp.getInstance().getUserCache().getHavPass());
        InfoActivity info = start(InfoActivity.class);
        click(info, R.id.ll_person_setpw);
        // The pay-password dialog is registered under the tag "123" on the framework fragment
        // manager.
        View dialog = info.getFragmentManager().findFragmentByTag("123").getView();
        // The phone field is prefilled with the logged-in number.
        assertEquals(phone, ((TextView) dialog.findViewById(R.id.et_setpw_phone)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_setpw_password)).setText("135790");
        // The login left a code on record for this number. Keeping it lets the wait tell a newly
        // sent code from the old one.
        final String loginCode = backend.lastCode(phone);
        final View getCode = dialog.findViewById(R.id.btn_setpw_getverfy);
        getCode.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are needed. The disabled button shows the countdown began, and a
                // changed code shows the request reached the backend.
                return !getCode.isEnabled() && !backend.lastCode(phone).equals(loginCode);
            }
        });
        ((TextView) dialog.findViewById(R.id.et_setpw_verfycode)).setText(backend.lastCode(phone));
        dialog.findViewById(R.id.btn_setpw_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MyApp.getInstance().getUserCache().getHavPass() == 1;
            }
        });
        assertEquals(MyApp.getInstance().getString(R.string.msg_info_setPWsuccess), ShadowToast.getTextOfLatestToast());
        // The dialog has closed; its code countdown ends with it, and the screen outlives the minute.
        assertNull(info.getFragmentManager().findFragmentByTag("123"));
        // The idle runs well past the 60-second countdown. The screen not finishing shows that the
        // countdown ending after its dialog has closed does nothing to the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(info.isFinishing());
    }

    /**
     * Opens the about page and the hotline, then logs out and checks that orders, name and wallet
     * belong to no user until the next login.
     */
    @Test
    public void aboutHotlineAndLogOutEmptyingOrdersAndWallet() throws IOException {
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_order);
        FragmentOrderManage manage = (FragmentOrderManage) main.getSupportFragmentManager().findFragmentByTag("ORDER");
        // The order list is filled before logout, so the later check that it holds no orders is
        // meaningful.
        ListView orders = orderList(manage);
        click(main, R.id.main_tab_wallet);
        // The STUDENT account's balance is 470.0. Logging in as another account below must not
        // show it.
        assertEquals("470.0", text(main, R.id.aw_bal));
        click(main, R.id.main_tab_personal);
        click(main, R.id.fp_more);
        MoreActivity more = (MoreActivity) next(main);

        click(more, R.id.am_about_us);
        UserProtocolActivity about = (UserProtocolActivity) next(more);
        // The about page is a local asset loaded into the activity's WebView.
        assertEquals("file:///android_asset/about_us.html", shadowOf(about.webView).getLastLoadedUrl());
        // Opening the asset throws if about_us.html is not packaged, which would fail the test.
        about.getAssets().open("about_us.html").close();

        click(more, R.id.am_hotline);
        // The hotline tap only reveals the number view; no call is started.
        assertTrue(more.findViewById(R.id.am_tel).isShown());

        click(more, R.id.am_exit);
        // The exit confirmation is a PopupWindow, found as the latest one the shadow recorded.
        PopupWindow exit = shadowOf(MyApp.getInstance()).getLatestPopupWindow();
        exit.getContentView().findViewById(R.id.pea_exit).performClick();
        assertTrue(more.isFinishing());
        // Logout clears the login response, and the personal tab shows the no-login hint at once.
        assertNull(MyApp.getInstance().getLoginResponse());
        assertEquals(main.getString(R.string.msg_hint_noLogin), text(main, R.id.fp_user_name));
        // The adapter may keep non-order rows, so the check is only that no row is an
        // OrderListItem.
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            assertFalse(orders.getAdapter().getItem(i) instanceof OrderListItem);
        }
        // With no login, the order tab starts LoginActivity again.
        click(main, R.id.main_tab_order);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13800000002");
        click(main, R.id.main_tab_wallet);
        // The second account's balance is 0.0, so the wallet reloaded after the switch rather than
        // keeping 470.0.
        assertEquals("0.0", text(main, R.id.aw_bal));
    }

    /**
     * Builds the album from the pictures on the device and checks it again after a new picture is
     * added.
     */
    @Test
    public void albumListsTheDevicesPictureFolders() {
        // Two pictures lie under DCIM and one under Pictures. The rows are labelled by these top
        // folders, giving DCIM:2 and Pictures:1.
        putPhotos("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Screenshots/c.png");
        MainActivity main = personalTab();
        String rows = albumRows(main);
        assertTrue(rows, rows.contains("DCIM:2 ") && rows.contains("Pictures:1 "));
        // A picture taken since shows when the album is opened again.
        putPhotos("Pictures/Screenshots/d.png");
        // The album is opened afresh and rescans, so the new screenshot raises Pictures to 2.
        rows = albumRows(main);
        assertTrue(rows, rows.contains("DCIM:2 ") && rows.contains("Pictures:2 "));
    }

    /** Opens the album; each row: the folder's name and the count of its own pictures in the grid. */
    private static String albumRows(MainActivity main) {
        click(main, R.id.fp_gallery);
        GalleryActivity album = (GalleryActivity) next(main);
        // Exactly two rows are asserted, so the loop below covers every row.
        assertEquals(2, album.mList.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            // Each row view is built straight from the adapter, with no layout pass. The inner
            // grid's adapter count gives the pictures in that folder.
            View row = album.mList.getAdapter().getView(i, null, album.mList);
            rows.append(text(row, R.id.ig_date)).append(':')
                    .append(((AdapterView<?>) row.findViewById(R.id.ig_grid)).getAdapter().getCount()).append(' ');
        }
        return rows.toString();
    }

    /**
     * Taps a bind row and checks the opened dialog's title and field hint against the given string
     * resources. It then dismisses the dialog and idles, so the next lookup by the empty tag does
     * not find this one.
     */
    private static void assertBindDialog(InfoActivity info, int row, int title, int hint) {
        click(info, row);
        android.app.DialogFragment bind = (android.app.DialogFragment) info.getFragmentManager().findFragmentByTag("");
        assertEquals(info.getString(title), text(bind.getView(), R.id.tv_bind_title));
        assertEquals(info.getString(hint), ((TextView) bind.getView().findViewById(R.id.et_bind_info_contact)).getHint().toString());
        bind.dismiss();
        idle();
    }

    /**
     * Each call starts a new MainActivity. Callers use a second call to imitate reopening the app.
     */
    private static MainActivity personalTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_personal);
        return main;
    }

    /**
     * The id must name a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The inviter row opens AddInviterFragment as a dialog. */
    private static DialogFragment inviterDialog(InfoActivity info) {
        click(info, R.id.api_inviter);
        // Unlike the bind dialogs, this one lives on the support fragment manager under the empty
        // tag.
        return (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("");
    }

    /** The list of the "all" order page, once it holds an order. */
    private static ListView orderList(FragmentOrderManage manage) {
        // Idling lets the order manager attach its child pages before they are listed.
        idle();
        FragmentOrderPage page = null;
        // The page whose TAG argument is 1 is the one holding every order. Null entries in the
        // fragment list are skipped.
        for (Fragment f : manage.getChildFragmentManager().getFragments()) {
            if (f != null && f.getArguments().getInt("TAG") == 1) page = (FragmentOrderPage) f;
        }
        // The pull-to-refresh view wraps the ListView that holds the rows.
        final ListView list = page.mOrderList.getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the page has loaded, and that counts as not yet
                // filled.
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    if (list.getAdapter().getItem(i) instanceof OrderListItem) return true;
                }
                return false;
            }
        });
        return list;
    }
}
