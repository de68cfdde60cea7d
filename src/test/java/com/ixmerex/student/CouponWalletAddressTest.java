/*
 * Drives the student app's screens in Robolectric through clicks, typed text, camera frames and
 * touch events, then checks what the screens show against what the server answers. A scan is made
 * by encoding a QR code into a grey NV21 preview frame and handing it to the capture screen's
 * camera callback. Redeeming hands the resulting link to a fresh MainActivity and waits for the
 * result popup it starts. Lists are read by binding every adapter row anew and flattening its
 * visible TextViews into "|"-joined text, so rows off screen count as well. Results between
 * screens are passed back by hand with receiveResult, one hop at a time, in the order the system
 * would deliver them.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.order.BookOrderActivity;
import com.ixmerex.student.activities.order.ExperLessonActivity;
import com.ixmerex.student.activities.personal.AddressActivity;
import com.ixmerex.student.activities.personal.DiscountActivity;
import com.ixmerex.student.activities.personal.MyAddressAddActivity;
import com.ixmerex.student.activities.scan.ScanEventActivity;
import com.ixmerex.student.activities.scan.ScanResultActivity;
import com.ixmerex.student.activities.wallet.RechargeActivity;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.PayPassword;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.zxing.MipcaActivityCapture;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a QR code and redeeming a CD-key, coupons, the wallet and recharge, trade and credit records,
 * and addresses, with the branches they rest on.
 */
public class CouponWalletAddressTest extends AppTestBase {
    /**
     * Each test appends a key to this prefix. The QR text and the opened link are the whole
     * string, so MainActivity receives the same link either way.
     */
    private static final String LINK = "http://m.service-two.example/cdkey/";

    // ---- scan a QR code and redeem a CD-key ----

    @Test
    public void scannedCouponKeyRedeemsOnceAndShowsInCouponList() throws Exception {
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_scan_code);
        // The cast fails the test at once if the scan button opened any screen other than the
        // capture screen.
        MipcaActivityCapture capture = (MipcaActivityCapture) next(main);
        Intent link = scan(capture, LINK + "QUAN30");

        // The capture screen does not open the popup itself here; redeem opens MainActivity with
        // the link, the way the system would.
        ScanResultActivity result = redeem(link);
        assertTrue(result.findViewById(R.id.rl_success).isShown());
        assertTrue(screenText(result).contains("30元代金券"));
        click(result, R.id.scan_tv_sucess);
        Activity coupons = next(result);
        assertTrue(coupons instanceof DiscountActivity);
        // The coupon list loads from the server, so the test waits for the row to appear instead
        // of reading the list at once.
        waitForRow(coupons, R.id.atl_list, "30元代金券");

        // The same code again: the server's message on the failure panel.
        ScanResultActivity again = redeem(link);
        // The same Intent is reused; redeem sets its class again, so this second open behaves like
        // a fresh scan of the same code.
        assertTrue(again.findViewById(R.id.rl_failed).isShown());
        assertTrue(screenText(again).contains("兑换码已被使用"));
    }

    @Test
    public void experienceKeyOpensItsClassOnceAndFramesWithoutCodeAreSkipped() throws Exception {
        login(STUDENT);
        MipcaActivityCapture capture = start(MipcaActivityCapture.class);
        // The camera is read through the capture screen's private field named camera, so renaming
        // that field breaks this test and scan().
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luminance plane followed by an interleaved chroma plane of half that
        // size, so width*height*3/2 bytes; a 640x480 preview needs 460800.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        // A uniform light frame holds no code, so the decoder finds nothing and no screen may be
        // started.
        Arrays.fill(blank, (byte) 200);
        shadowOf(camera).invokePreviewCallback(blank);
        assertNull(shadowOf(capture).getNextStartedActivity());

        final ScanResultActivity result = redeem(scan(capture, LINK + "TIYAN1"));
        assertTrue(screenText(result).contains("恭喜您获得体验课"));
        click(result, R.id.scan_tv_sucess);
        // The popup finishes itself after the button is pressed; the test waits for that before
        // looking for the class screen it started.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result.isFinishing();
            }
        });
        Activity exper = next(result);
        assertTrue(exper instanceof ExperLessonActivity);
        // A positive experId shows that the server's class id reached the intent, since 0 is the
        // default when the extra is missing.
        assertTrue(exper.getIntent().getIntExtra("experId", 0) > 0);
        // Gives late answers time to arrive, so that a second start of the class screen would show
        // up in the next assertion.
        settle(1500);
        assertNull("the class opened twice", shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void pointsKeyLeadsToWalletAndEventPageAndFailuresShowServersMessage() {
        login(STUDENT);
        // The link is opened without a scan. Apart from its target class, which redeem sets, this
        // Intent is the same as the one scan() returns.
        ScanResultActivity result = redeem(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(LINK + "JIFEN1")));
        assertEquals("查看积分", ((TextView) result.findViewById(R.id.scan_tv_sucess)).getText().toString());
        click(result, R.id.scan_event);
        // webUrl checks that a ScanEventActivity opened and returns the last URL loaded into its
        // WebView.
        assertTrue(webUrl(next(result)).endsWith("/html/exActivityExplain.htm"));
        click(result, R.id.scan_tv_sucess);
        // The wallet is not a screen of its own: the button restarts MainActivity with a page
        // extra. The default of -1 makes a missing extra fail the test.
        Intent wallet = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(MainActivity.SELECT_WALLET, wallet.getIntExtra("page", -1));
        // After a balance key too, the wallet and the credits page show what the server holds.
        redeem(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(LINK + "YUE050")));
        // The wallet intent captured above starts a new MainActivity on the wallet page.
        final MainActivity main = start(MainActivity.class, wallet);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The balance is polled until it matches. 520.0 is the 470.0 the same student
                // shows in walletShowsBalanceAndAlipayRechargeStaysUnpaid plus the 50 added by the
                // balance key.
                return "520.0".equals(((TextView) main.findViewById(R.id.aw_bal)).getText().toString());
            }
        });
        // aw_recharge opens the credits screen, whose as_value holds the credit total.
        click(main, R.id.aw_recharge);
        assertEquals("400", ((TextView) next(main).findViewById(R.id.as_value)).getText().toString());

        ScanResultActivity failed = redeem(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(LINK + "GUOQI1")));
        assertTrue(failed.findViewById(R.id.rl_failed).isShown());
        assertTrue(screenText(failed).contains("兑换码已过期"));
        // On failure the event button opens a different page than the one it opens after a
        // successful redemption.
        click(failed, R.id.scan_event);
        assertTrue(webUrl(next(failed)).endsWith("/html/about_us.html"));
    }

    // ---- coupons ----

    @Test
    public void redeemedCouponIsPickedForAnOrder() {
        login(STUDENT);
        redeem(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(LINK + "QUAN30")));
        BookOrderActivity book = openBooking();
        // The booking screen shows the redeemed coupon only once its coupons have loaded.
        waitForText(book, "30元代金券");
        click(book, R.id.ll_coupon_order);
        Activity pick = next(book);
        waitForRow(pick, R.id.atl_list, "新人代金券");
        // Only coupons usable for the 180 yuan course: not the one from 300, the expired or the used one.
        String rows = rows(pick, R.id.atl_list);
        // rows ends every row with a newline, so split gives the row count: two usable coupons.
        assertEquals(2, rows.split("\n").length);
        assertFalse(rows.contains("周末特惠券"));
        row(pick, R.id.atl_list, "新人代金券").performClick();
        // In pick mode a row click sets a result and finishes the list.
        assertTrue(pick.isFinishing());
        // Robolectric does not deliver the result by itself, so the choice is handed to the
        // booking screen here, and idle lets the screen redraw.
        shadowOf(book).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        assertTrue(screenText(book).contains("新人代金券,¥20.0元"));
        assertTrue(screenText(book).contains("-20.0元"));
    }

    @Test
    public void personalCouponListShowsAllButTheUsedOneAndPicksNothing() {
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_personal);
        click(main, R.id.fp_discount);
        Activity list = next(main);
        waitForRow(list, R.id.atl_list, "限时代金券");
        String rows = rows(list, R.id.atl_list);
        assertTrue(rows.contains("新人代金券") && rows.contains("周末特惠券"));
        // Used coupons are filtered out of the personal list, while expired ones stay and are
        // marked.
        assertFalse(rows.contains("已用代金券"));
        View expired = row(list, R.id.atl_list, "限时代金券");
        // idl_is_out is the expired marker inside the row, shown only on that coupon.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.idl_is_out).getVisibility());
        expired.performClick();
        // Outside pick mode a click returns nothing, so the list stays open.
        assertFalse(list.isFinishing());
    }

    // ---- wallet and recharge ----

    @Test
    public void walletShowsBalanceAndAlipayRechargeStaysUnpaid() {
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_wallet);
        // Read at once, without waiting: after login the wallet already shows the student's
        // balance.
        assertEquals("470.0", ((TextView) main.findViewById(R.id.aw_bal)).getText().toString());
        click(main, R.id.aw_total_income);
        RechargeActivity recharge = (RechargeActivity) next(main);
        // gv_select_count is a grid of preset amounts; each cell's texts are joined by "|", amount
        // first, then its bonus.
        assertTrue(rows(recharge, R.id.gv_select_count).contains("6000|送300|"));
        // The bonus credits come from the server's rules, so typing before they arrive would show
        // nothing.
        waitForRules();
        type(recharge, R.id.awr_charge_value, "300");
        // Under the loaded rules, 300 yuan earns 15 credits.
        assertEquals("15积分", ((TextView) recharge.findViewById(R.id.awr_intergal)).getText().toString());
        // The payment ends with a cancel toast, and the screen stays open for another try.
        click(recharge, R.id.awr_submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "充值已取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(recharge.isFinishing());
        // Reading the user again from the server confirms that the cancelled payment left the
        // balance at 470.0.
        refreshUser();
        assertEquals("470.0", ((TextView) main.findViewById(R.id.aw_bal)).getText().toString());
    }

    @Test
    public void rechargeBonusFollowsTheRulesAndAmountsAreChecked() {
        login(STUDENT);
        RechargeActivity recharge = start(RechargeActivity.class);
        waitForRules();
        View bonus = recharge.findViewById(R.id.awr_intergal_container);
        // 600 yuan earns 50 credits under the same rules.
        type(recharge, R.id.awr_charge_value, "600");
        assertEquals("50积分", ((TextView) recharge.findViewById(R.id.awr_intergal)).getText().toString());
        type(recharge, R.id.awr_charge_value, "99");
        // Below the rules' lowest tier, as with 99 here, the whole bonus row is hidden rather than
        // showing zero.
        assertEquals(View.GONE, bonus.getVisibility());
        type(recharge, R.id.awr_charge_value, "");
        // An empty amount is refused with a dialog, not a toast, so the dialog's window text is
        // read.
        click(recharge, R.id.awr_submit);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入充值金额"));
        // No more than 7 digits are taken, so the app's own cap answers.
        type(recharge, R.id.awr_charge_value, "15000000000");
        // 11 digits are typed and 7 kept: 15000000000 becomes 1500000, which is still over the
        // cap, so the cap message appears.
        assertEquals("1500000", ((TextView) recharge.findViewById(R.id.awr_charge_value)).getText().toString());
        click(recharge, R.id.awr_submit);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("单次充值金额超出上限"));
        // Ticking "always use" clears the method chosen at the start and stays ticked.
        click(recharge, R.id.recharge_always_use);
        assertTrue(((android.widget.CheckBox) recharge.findViewById(R.id.recharge_always_use)).isChecked());
        // -1 means no radio button in the group is checked.
        assertEquals(-1, ((android.widget.RadioGroup) recharge.findViewById(R.id.recharge_group)).getCheckedRadioButtonId());
    }

    // ---- trade and credit records ----

    @Test
    public void tradeAndCreditRecordsListWhatTheServerHoldsAfterAPayment() {
        MainActivity main = start(MainActivity.class);
        login(STUDENT);
        // Pays the 180-yuan course with 36 credits and 144 yuan of balance.
        bookAndPay(36, 144);
        click(main, R.id.main_tab_wallet);
        // 470.0 - 144 = 326.0, so only the balance part comes off the wallet.
        assertEquals("326.0", ((TextView) main.findViewById(R.id.aw_bal)).getText().toString());
        click(main, R.id.aw_detail);
        Activity detail = next(main);
        waitForRow(detail, R.id.awd_list, "充值");
        String[] trades = rows(detail, R.id.awd_list).split("\n");
        // Seven trades, newest first: the payment just made is row 0 and the opening recharge is
        // row 6.
        assertEquals(7, trades.length);
        // Each row's texts end with "|", so checking the start and end pins both the trade type
        // and the signed amount.
        assertTrue(trades[0], trades[0].startsWith("订单支付|") && trades[0].endsWith("|-144.0|"));
        assertTrue(trades[6], trades[6].startsWith("充值|") && trades[6].endsWith("|+1500.0|"));

        click(main, R.id.aw_recharge);
        Activity score = next(main);
        // The credit total after the 36 credits spent on the order.
        assertEquals("264", ((TextView) score.findViewById(R.id.as_value)).getText().toString());
        waitForRow(score, R.id.as_list, "充值赠送积分");
        String[] credits = rows(score, R.id.as_list).split("\n");
        assertEquals(2, credits.length);
        assertTrue(credits[0], credits[0].startsWith("订单支付|") && credits[0].endsWith("|-36.0|"));
        click(score, R.id.as_help_how);
        // The help button opens the protocol screen, which takes a file name as an extra.
        assertEquals("integral-howget.htm", shadowOf(score).getNextStartedActivity().getStringExtra("protocolFile"));
    }

    // ---- addresses ----

    @Test
    public void addressesAreAddedFromTheMapSearchEditedAndSwipeDeleted() {
        MainActivity main = start(MainActivity.class);
        login(STUDENT);
        click(main, R.id.main_tab_personal);
        click(main, R.id.fp_address);
        final AddressActivity list = (AddressActivity) next(main);
        // Waits for the student's existing addresses before adding, so that the new rows land
        // after them.
        waitForRow(list, R.id.atl_list, "2号楼1201");
        addAddress(list, "望京SOHO", "T1-1001");
        addAddress(list, "国贸大厦", "A座8层");
        waitForRow(list, R.id.atl_list, "A座8层");

        // map_fix is the edit button inside a row; it opens the add screen filled with that
        // address.
        row(list, R.id.atl_list, "T1-1001").findViewById(R.id.map_fix).performClick();
        MyAddressAddActivity edit = (MyAddressAddActivity) next(list);
        assertEquals("望京SOHO", ((TextView) edit.findViewById(R.id.aaa_et_location)).getText().toString());
        type(edit, R.id.aaa_et_detail, "T1-1002");
        save(edit);
        // Keeps the current list object so that waitForAddresses can tell when a reload replaces
        // it, not only when the text matches.
        Object held = MyApp.getInstance().getAddressList();
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The edited address keeps its place in the list: only its detail changes.
        waitForAddresses(held, "2号楼1201,3单元502,T1-1002,A座8层,");

        swipeDelete(list, "3单元502");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !rows(list, R.id.atl_list).contains("3单元502");
            }
        });
        // The server's list now.
        held = MyApp.getInstance().getAddressList();
        // Loads the list from the server again, so the check proves the delete reached the server
        // and did not only change the screen.
        MyApp.getInstance().loadAddressList();
        waitForAddresses(held, "2号楼1201,T1-1002,A座8层,");
        // The list on screen agrees with the server: three rows.
        assertEquals(3, rows(list, R.id.atl_list).split("\n").length);
    }

    @Test
    public void addressPickedOrAddedInPickModeGoesBackToTheSearch() {
        MainActivity main = start(MainActivity.class);
        login(STUDENT);
        click(main, R.id.main_tab_search);
        click(main, R.id.f_search_et_class_locate);
        AddressActivity pick = (AddressActivity) next(main);
        waitForRow(pick, R.id.atl_list, "3单元502");
        ListView list = (ListView) pick.findViewById(R.id.atl_list);
        // Clicks the second row, 3单元502, as the user would tap it; the list was opened from
        // search, so it is in pick mode.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(pick.isFinishing());
        // Hands the pick back to MainActivity, and idle lets the search field update.
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        assertEquals("3单元502", ((TextView) main.findViewById(R.id.f_search_et_class_locate)).getText().toString());

        // A new address added from the pick list is the one picked.
        click(main, R.id.f_search_et_class_locate);
        pick = (AddressActivity) next(main);
        addAddress(pick, "望京SOHO", "T1-1001");
        // In pick mode, saving a new address also finishes the list with that address as the
        // result.
        assertTrue(pick.isFinishing());
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        assertEquals("T1-1001", ((TextView) main.findViewById(R.id.f_search_et_class_locate)).getText().toString());
        // A positive id shows that the picked address came back from the server, not only from the
        // typed text.
        assertTrue(MyApp.getInstance().getLastUsedAddress().getId() > 0);
    }

    @Test
    public void noAddressesShowTheHintAndAnEmptyAddressIsRefusedWithTheAppsMessages() {
        MainActivity main = start(MainActivity.class);
        // A second account with no addresses, so the empty hint is shown.
        login("13800000002");
        click(main, R.id.main_tab_personal);
        click(main, R.id.fp_address);
        AddressActivity list = (AddressActivity) next(main);
        waitForText(list, "还没有地址，点击添加");
        click(list, R.id.atl_add);
        Activity map = next(list);
        // typeKeys edits the field's own text, so the screen's text watchers run the search.
        typeKeys(map, R.id.search_map_input, "望京SOHO");
        waitForRow(map, R.id.pal_list, "望京SOHO");
        // The map, hidden while the search field has the focus, comes back when the focus leaves it.
        map.findViewById(R.id.search_map_input).requestFocus();
        assertFalse(map.findViewById(R.id.map_mapview).isShown());
        map.findViewById(R.id.pal_list).requestFocus();
        assertTrue(map.findViewById(R.id.map_mapview).isShown());
        ((ListView) map.findViewById(R.id.pal_list)).performItemClick(null, 0, 0);
        // Picking a suggestion fills the location and opens the add screen with an empty detail.
        MyAddressAddActivity add = (MyAddressAddActivity) next(map);
        click(add, R.id.aaa_submit);
        // With a location but no detail, the detail check refuses the save.
        assertEquals("请填写详细地址！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.aaa_et_location, "");
        type(add, R.id.aaa_et_detail, "T1-1001");
        click(add, R.id.aaa_submit);
        // With a detail but no location, the location check refuses the save, and the screen stays
        // open.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // A place typed after the clear button, and saved before its suggestions come, is not saved as the one picked before.
        typeKeys(add, R.id.aaa_et_location, "望京");
        // The add screen has its own suggestion list under the location field.
        ListView results = (ListView) add.findViewById(R.id.pal_list);
        results.performItemClick(null, 0, 0);
        idle();
        click(add, R.id.aaa_et_delete);
        ((android.widget.EditText) add.findViewById(R.id.aaa_et_location)).getText().append("国贸大厦");
        // performClick does not run the looper, so the save goes out before the suggestions for
        // the new text can arrive.
        add.findViewById(R.id.aaa_submit).performClick();
        idle();
        // Then a suggestion for the new text is picked and saved; the stored place must be the new
        // one, not the one picked before the clear.
        results.performItemClick(null, 0, 0);
        save(add);
        Object held = MyApp.getInstance().getAddressList();
        MyApp.getInstance().loadAddressList();
        // Only T1-1001 is stored: the refused tries above saved nothing.
        waitForAddresses(held, "T1-1001,");
        assertEquals("国贸大厦", MyApp.getInstance().getAddressList().get(0).getAddress());
    }

    // ---- helpers ----

    /**
     * Adds an address from the address list: the map screen's search, its suggestion, the add screen
     * with the detail; the results go back the way the system hands them on.
     */
    private static void addAddress(Activity list, String place, String detail) {
        click(list, R.id.atl_add);
        Activity map = next(list);
        typeKeys(map, R.id.search_map_input, place);
        waitForRow(map, R.id.pal_list, place);
        ListView results = (ListView) map.findViewById(R.id.pal_list);
        // Takes the first suggestion; the wait above ensures it is the place searched for.
        results.performItemClick(results.getChildAt(0), 0, 0);
        MyAddressAddActivity add = (MyAddressAddActivity) next(map);
        type(add, R.id.aaa_et_detail, detail);
        save(add);
        // Results go back in two hops: the add screen's to the map screen, which finishes on it,
        // and then the map screen's to the list. The assert checks that the map closed on the
        // first hop.
        shadowOf(map).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(map.isFinishing());
        shadowOf(list).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
    }

    /** Types into the field as a keyboard does: the field's own text is edited (setText would replace it). */
    private static void typeKeys(Activity activity, int id, String text) {
        android.text.Editable field = ((android.widget.EditText) activity.findViewById(id)).getText();
        field.replace(0, field.length(), text);
        // Runs what the text watchers posted, such as a search request.
        idle();
    }

    /** Waits until the app (MyApp) holds a list other than the given one, with these details in order, each followed by ",". */
    private static void waitForAddresses(final Object held, final String details) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Compares identity, not equality: the wait lasts until the app holds a new list
                // object, so a stale list with the same details cannot pass it.
                if (MyApp.getInstance().getAddressList() == held) return false;
                StringBuilder b = new StringBuilder();
                // With the details "a" and "b" this builds "a,b,", so the expected string must end
                // with a comma.
                for (AddressListResponse.UserAddress a : MyApp.getInstance().getAddressList()) b.append(a.getDetailAddress()).append(',');
                return b.toString().equals(details);
            }
        });
    }

    private static void save(final MyAddressAddActivity add) {
        // Submits and waits for the screen to finish, so call it only with valid input.
        click(add, R.id.aaa_submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
    }

    /** Drags the shown row with the text to the left, which uncovers its swipe menu, and taps the menu's delete. */
    private static void swipeDelete(Activity activity, String text) {
        ListView list = (ListView) activity.findViewById(R.id.atl_list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // No break, so the last row on screen that matches wins.
            if (text(list.getChildAt(i)).contains(text)) row = list.getChildAt(i);
        }
        assertNotNull("no row " + text, row);
        // The touch starts 10 px inside the list's right edge, at the row's vertical centre.
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifteen moves of 20 px each, up to 300 px to the left; dx also serves as the event time
        // in ms, from t+20 to t+300.
        for (int dx = 20; dx <= 300; dx += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        // Lifting at t+400, 300 px to the left of the start, completes the swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x - 300, y, 0));
        idle();
        // The delete button is found by its label inside the row the swipe acted on.
        View delete = find(row, activity.getString(R.string.btn_delete));
        View menu = (View) delete.getParent();
        // The menu's right edge, translation included, must lie within the list's width, meaning
        // it has slid fully into view.
        assertTrue("menu not uncovered", menu.getLeft() + menu.getTranslationX() + menu.getWidth() <= list.getWidth());
        delete.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // Depth-first search for the first TextView whose text equals the string exactly;
        // contentEquals also compares styled text. Returns null when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void waitForRules() {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The recharge screen computes its bonus from these rules; idle then lets the
                // screen apply them.
                return MyApp.getInstance().getRules() != null;
            }
        });
        idle();
    }

    /**
     * Books 王老师's 哈他瑜伽入门 (180 yuan) for tomorrow 10:00 at the first address and pays it with the
     * points and balance given, through the app's requests, as the booking and pay screens send them;
     * then reads the user again, as the pay screen does.
     */
    private static void bookAndPay(int points, float balance) {
        // The new order's id is both the order paid and part of the pay password object.
        final int id = book(201, 1, 10, 0);
        // A one-element array lets the listener below set the flag from inside the anonymous
        // class.
        final boolean[] paid = {false};
        RequestUtil.orderPayForPost(0, id, 101, points, balance, "", "", "", new PayPassword("123456", 0, id),
                new Response.Listener<BaseResponse>() {
                    public void onResponse(BaseResponse r) {
                        // A null response leaves the flag false, so the wait goes on; no error
                        // listener is given.
                        paid[0] = r != null;
                    }
                }, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return paid[0];
            }
        });
        refreshUser();
    }

    /** Reads the user as the server holds it now, as the pay screen does after paying. */
    private static void refreshUser() {
        // The wait ends only when the app holds a different user object, so a reply that has not
        // arrived cannot pass as fresh.
        final Object before = MyApp.getInstance().getUserCache();
        MyApp.getInstance().refreshUserInfo();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MyApp.getInstance().getUserCache() != before;
            }
        });
    }

    /** Feeds the scanner a camera frame (NV21) holding a QR code of the text; returns the link it starts. */
    private static Intent scan(MipcaActivityCapture capture, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at the preview's full size so that the decoder sees it at the frame's
        // own scale.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is the neutral chroma value, so the whole frame is grey except where the luminance
        // below draws the code.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luminance 0 and light ones 255 in the first width*height
                // bytes, the luminance plane.
                nv21[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // A decoded frame makes the capture screen start an activity with the link; none started
        // means the code was not read.
        Intent link = shadowOf(capture).getNextStartedActivity();
        assertNotNull("no code read", link);
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        return link;
    }

    /** Opens MainActivity with the link, as the system would, and waits for the result popup. */
    private static ScanResultActivity redeem(Intent link) {
        // Sets the target class on the link itself, which also re-targets an Intent returned by
        // scan.
        link.setClass(MyApp.getInstance(), MainActivity.class);
        final MainActivity main = start(MainActivity.class, link);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // MainActivity finishes after starting the popup, so waiting for that means the
                // popup has been started.
                return main.isFinishing();
            }
        });
        return (ScanResultActivity) next(main);
    }

    private static String webUrl(Activity page) {
        // Pages from the result popup must open in ScanEventActivity; the URL is read from its
        // WebView's shadow.
        assertTrue(page instanceof ScanEventActivity);
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.scan_event_more)).getLastLoadedUrl();
    }

    /** From the home page's star coaches to 王老师's page, and its order button to the booking screen. */
    private static BookOrderActivity openBooking() {
        MainActivity main = start(MainActivity.class);
        // The home page's coach list loads from the server, hence the wait before the click.
        waitForRow(main, R.id.f_index_coach_list, "王老师");
        row(main, R.id.f_index_coach_list, "王老师").performClick();
        idle();
        Activity coach = next(main);
        waitForRow(coach, R.id.achp_list, "哈他瑜伽入门");
        click(coach, R.id.coach_home_btn_order);
        return (BookOrderActivity) next(coach);
    }

    /** Idles the main looper for a while, for answers that may still come. */
    private static void settle(long millis) {
        // Uses wall-clock time, so the looper keeps running through waitFor for the whole span.
        final long end = System.currentTimeMillis() + millis;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    private static void waitForRow(final Activity activity, final int listId, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Reads every adapter row, so a row off screen counts as found too.
                return rows(activity, listId).contains(text);
            }
        });
    }

    private static AbsListView list(Activity activity, int listId) {
        View view = activity.findViewById(listId);
        // Pull-to-refresh wraps the real list; the wrapped list view is the one holding the
        // adapter.
        return (AbsListView) (view instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) view).getRefreshableView() : view);
    }

    /** The rows of the list's adapter as the list would show them scrolled to: a line each, texts joined by "|". */
    private static String rows(Activity activity, int listId) {
        AbsListView list = list(activity, listId);
        Adapter adapter = list.getAdapter();
        StringBuilder b = new StringBuilder();
        // A null convertView makes the adapter bind a fresh row each time; with no adapter yet the
        // result is empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            b.append(text(adapter.getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    /** A freshly bound row of the list showing the text. */
    private static View row(Activity activity, int listId, String text) {
        AbsListView list = list(activity, listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(text)) return row;
        }
        // Fails the test when no row shows the text, so callers never get null.
        throw new AssertionError("no row " + text);
    }

    private static String text(View v) {
        // Hidden or gone views add nothing, so rows read the way the user sees them; each
        // TextView, EditTexts included, adds its text and a "|".
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
