/*
 * Robolectric tests that drive the student's order screens as a user would, tapping rows, buttons
 * and dialog buttons, then check each effect in two places: on the server, by polling the order's
 * JSON through api() until a field changes, and in the lists, by rebuilding row views from the
 * adapters and reading their text. Every test begins with openOrders, which logs in, opens the
 * order tab and waits until pages 1, 2 and 3 have bound their rows. The pages are
 * FragmentOrderPage children of the fragment tagged "ORDER", picked by their "TAG" argument.
 */
package com.ixmerex.student;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.ixmerex.student.activities.ImageGallery;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.order.BookOrderActivity;
import com.ixmerex.student.activities.order.EvaTipActivity;
import com.ixmerex.student.activities.order.OrderDetailActivity;
import com.ixmerex.student.activities.order.PayActivity;
import com.ixmerex.student.activities.order.RefundActivity;
import com.ixmerex.student.activities.order.ViewEvaActivity;
import com.ixmerex.student.fragments.FragmentOrderManage;
import com.ixmerex.student.fragments.FragmentOrderPage;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.RequestUtil;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order lists, the order detail and a change of class time, a refund, and viewing evaluations. */
public class OrdersTest extends AppTestBase {

    @Test
    public void endingAClassMovesItToEvaluation() {
        // The event badge must show 2 before anything is tapped.
        final MainActivity main = openOrders();
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_event_count)).getText().toString());
        final FragmentOrderPage going = page(main, 2);
        View row = awaitRow(going, "孕产瑜伽");
        assertEquals("待结课", status(row));
        // The id is taken before the tap because the row leaves this page once the class ends,
        // after which item() would throw.
        int id = item(going, "孕产瑜伽").getId();
        row.findViewById(R.id.iom_end).performClick();
        answer("确定");
        // awaitStatus polls the server, not the list, so the checks below run only after the
        // order's status has become 34.
        awaitStatus(id, 34);
        // The tip screen starts some time after the confirm, so the test peeks until an intent is
        // queued; getNextStartedActivity then takes it off the queue.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        assertEquals(EvaTipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The order must now be gone from page 2, listed on page 3 and still on page 1 with the
        // new status; page 3 is awaited rather than read once.
        assertNull(row(going, "孕产瑜伽"));
        assertEquals("待评价", status(awaitRow(page(main, 3), "孕产瑜伽")));
        assertEquals("待评价", status(row(page(main, 1), "孕产瑜伽")));
    }

    @Test
    public void changingTheClassTimeInTheDetail() {
        final MainActivity main = openOrders();
        FragmentOrderPage going = page(main, 2);
        final int id = item(going, "孕产瑜伽").getId();
        // The old startTime lets the wait below tell when the rebooking has reached the server.
        final long before = order(id).getLongValue("startTime");
        awaitRow(going, "孕产瑜伽").findViewById(R.id.iom_to_detail).performClick();
        // The detail fills in later, so the course name on screen is the signal that it is ready
        // to tap.
        final OrderDetailActivity detail = (OrderDetailActivity) next(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screenText(detail).contains("孕产瑜伽");
            }
        });
        click(detail, R.id.order_detail_rebook);
        settle();
        // The rebook picker's day pager is handed to clickFreeCell, and the dialog that follows is
        // confirmed.
        ViewPager times = (ViewPager) detail.findViewById(R.id.arrangement_week_time_pager);
        clickFreeCell(times);
        answer("确定");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return order(id).getLongValue("startTime") != before;
            }
        });
        // The expected text is the server's new startTime in the default time zone and the
        // detail's pattern, so a match shows the detail reloaded after the change.
        final String shown = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(order(id).getLongValue("startTime")));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.equals(((TextView) detail.findViewById(R.id.order_detail_class_time)).getText().toString());
            }
        });
    }

    @Test
    public void refundForAClassToCome() {
        final MainActivity main = openOrders();
        final FragmentOrderPage all = page(main, 1);
        final FragmentOrderPage going = page(main, 2);
        // The first try, on an order from page 1, must fail: the latest dialog carries the failure
        // text and no activity starts.
        OrderListItem started = item(all, "阿斯汤加基础");
        // applyRevoke is called directly with the item and the adapter position that position()
        // finds by equals.
        all.applyRevoke(started, position(all, started));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("操作失败"));
        assertNull(shadowOf(main).getNextStartedActivity());
        OrderListItem item = item(going, "孕产瑜伽");
        going.applyRevoke(item, position(going, item));
        // The order on page 2 opens RefundActivity, which greets the logged-in student by name.
        RefundActivity refund = (RefundActivity) next(main);
        assertTrue(screenText(refund).contains("尊敬的 小林 您好"));
        type(refund, R.id.refund_et_title, "临时出差");
        type(refund, R.id.refund_et_desc, "下周出差，无法上课。");
        click(refund, R.id.refund_btn_submit);
        final int id = item.getId();
        // Two waits are needed: first the server must record a refundStatus other than 0, then
        // page 2 must reload and drop the row.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return order(id).getIntValue("refundStatus") != 0;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(going, "孕产瑜伽") == null;
            }
        });
        // By then RefundActivity is finishing, the server holds the typed title and page 1 shows
        // the order as refunded.
        assertTrue(refund.isFinishing());
        assertEquals("临时出差", order(id).getString("revocationTitle"));
        assertEquals("已退款", status(row(all, "孕产瑜伽")));
    }

    @Test
    public void viewingBothEvaluationsAndAPhoto() {
        final MainActivity main = openOrders();
        FragmentOrderPage all = page(main, 1);
        awaitRow(all, "阿斯汤加基础");
        final int id = item(all, "阿斯汤加基础").getId();
        // The photo URL points at the test backend; the gallery intent must later carry exactly
        // this string.
        final String photo = backend.url() + "file/img/seed-eva.png";
        // A one-element array lets the anonymous listener set the flag, since captured locals must
        // be final.
        final boolean[] done = {false};
        // The evaluation is posted through the app's own request rather than its screen, with one
        // photo and the text the viewer must later show.
        RequestUtil.comment(id, 1, 5, 4, 5, "动作讲解清楚", new String[]{photo}, new Response.Listener<BaseResponse>() {
            public void onResponse(BaseResponse r) {
                done[0] = true;
            }
        }, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        // A pull-down makes page 1 reload so the row can show its evaluated status.
        all.onPullDownToRefresh(all.mOrderList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both the row and its status are checked because row() returns null until the
                // reload is bound.
                View row = row(page(main, 1), "阿斯汤加基础");
                return row != null && "已评价".equals(status(row));
            }
        });
        row(all, "阿斯汤加基础").findViewById(R.id.iom_comment_result).performClick();
        final ViewEvaActivity eva = (ViewEvaActivity) next(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screenText(eva).contains("动作讲解清楚");
            }
        });
        // After ve_stc the shown page holds the posted text and an empty grade; after ve_cts only
        // the no-evaluation view shows.
        click(eva, R.id.ve_stc);
        assertTrue(texts(shownPage(eva)).contains("动作讲解清楚"));
        // The coach has not evaluated this class yet, so no grade is shown.
        assertEquals("", ((TextView) shownPage(eva).findViewById(R.id.fes_eva)).getText().toString());
        android.widget.GridView grid = (android.widget.GridView) shownPage(eva).findViewById(R.id.fes_image_grid);
        // Cell 0 is built from the grid's adapter and its image tapped, which must start
        // ImageGallery with the photo first in "urls".
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iei_image).performClick();
        Intent gallery = shadowOf(eva).getNextStartedActivity();
        assertEquals(ImageGallery.class.getName(), gallery.getComponent().getClassName());
        assertEquals(photo, gallery.getStringArrayListExtra("urls").get(0));
        click(eva, R.id.ve_cts);
        assertTrue(shownPage(eva).findViewById(R.id.fec_no_eva).isShown());
    }

    @Test
    public void coachRevokeAgreedInTheListAndTheCoachCalled() {
        final MainActivity main = openOrders();
        final FragmentOrderPage going = page(main, 2);
        // This order is already in the refunding state when the list opens.
        View row = awaitRow(going, "流瑜伽进阶");
        assertEquals("退款中", status(row));
        // The call button asks first; the dial intent then carries the number as a tel: URI.
        row.findViewById(R.id.iom_call).performClick();
        answer("呼叫");
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:13900000101", call.getDataString());
        final int id = item(going, "流瑜伽进阶").getId();
        // Agreeing must set status 26 and refundStatus 32, and the row must then read as refunded.
        row.findViewById(R.id.iom_revoke_retreat).performClick();
        answer("同意");
        awaitStatus(id, 26);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已退款".equals(status(row(going, "流瑜伽进阶")));
            }
        });
        assertEquals(32, order(id).getIntValue("refundStatus"));
        // The page re-read the row it was tapped on, not the experience class at the list's head.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Event")) assertNull(log.msg, log.throwable);
    }

    @Test
    public void coachRevokeRefusedInTheDetailKeepsTheClass() {
        final MainActivity main = openOrders();
        final FragmentOrderPage going = page(main, 2);
        final int id = item(going, "流瑜伽进阶").getId();
        awaitRow(going, "流瑜伽进阶").findViewById(R.id.iom_to_detail).performClick();
        final OrderDetailActivity detail = (OrderDetailActivity) next(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The agree button shows only once the detail has loaded the order, so its
                // visibility is the signal to go on.
                return detail.findViewById(R.id.order_detail_agree).isShown();
            }
        });
        click(detail, R.id.order_detail_agree);
        // Refusing must bring refundStatus back to 0, close the detail and leave the row on page 2
        // with its earlier status and status 24.
        answer("拒绝");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return order(id).getIntValue("refundStatus") == 0;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.isFinishing() && "待结课".equals(status(row(going, "流瑜伽进阶")));
            }
        });
        assertEquals(24, order(id).getIntValue("status"));
    }

    @Test
    public void unpaidOrderIsPaidOrCancelledThenDeleted() {
        final MainActivity main = openOrders();
        // A new unpaid order is booked; page 1 is pulled down so it appears.
        final int id = book(201, 9, 9, 0);
        final FragmentOrderPage all = page(main, 1);
        all.onPullDownToRefresh(all.mOrderList);
        View row = awaitRow(all, "待支付");
        // The pay intent is only inspected, not run, so the same row is still there for the cancel
        // that follows.
        row.findViewById(R.id.iom_pay_right).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getIntExtra("orderId", 0));
        row.findViewById(R.id.iom_cancel).performClick();
        answer("确定");
        // Cancelling sets status 26; the reloaded row then offers delete, which must set
        // studentDelete to 1 and remove the row.
        awaitStatus(id, 26);
        row = awaitRow(all, "已取消");
        row.findViewById(R.id.iom_delete).performClick();
        answer("确定");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return order(id).getIntValue("studentDelete") == 1 && row(all, "已取消") == null;
            }
        });
    }

    @Test
    public void orderAgainOpensBookingOfTheSameCourse() {
        final MainActivity main = openOrders();
        // Order again on page 3 must open booking for course 203, passed as a Serializable
        // "course" extra; the start is awaited rather than read at once.
        awaitRow(page(main, 3), "阿斯汤加基础").findViewById(R.id.iom_order_again).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(BookOrderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(203, ((com.ixmerex.student.model.Course) book.getSerializableExtra("course")).getId());
    }

    @Test
    public void clearingNotificationsEmptiesTheBadge() {
        final MainActivity main = openOrders();
        // After the clear is confirmed, the badge and the button must both hide and the server's
        // eventCount must read 0.
        assertTrue(main.findViewById(R.id.btn_order_clearOrder).isShown());
        click(main, R.id.btn_order_clearOrder);
        answer("确定");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !main.findViewById(R.id.tv_event_count).isShown();
            }
        });
        assertEquals(0, JSON.parseObject(api("user/student/orderForm/eventCount.api?")).getIntValue("count"));
        assertTrue(!main.findViewById(R.id.btn_order_clearOrder).isShown());
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilTheLast() {
        final MainActivity main = openOrders();
        // Seven more orders, days 8 to 14, give page 1 more than one server page after the
        // refresh.
        for (int day = 8; day < 15; day++) book(201, day, 9, 0);
        final FragmentOrderPage all = page(main, 1);
        // The adapter is taken once; its count is read live as pages load.
        final ListAdapter rows = all.mOrderList.getRefreshableView().getAdapter();
        all.onPullDownToRefresh(all.mOrderList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() == 11;  // the experience class and a page of ten orders
            }
        });
        // A pull-up must add exactly one row, 11 becoming 12, and the course checked below must
        // then be listed.
        all.onPullUpToRefresh(all.mOrderList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() == 12;
            }
        });
        assertTrue(row(all, "哈他瑜伽入门") != null);
    }

    // ---- helpers ----

    /** Logs in, opens MainActivity and its order tab, and waits for the lists. */
    private static MainActivity openOrders() {
        login(STUDENT);
        final MainActivity main = start(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for the badge first makes sure MainActivity is showing before its order
                // tab is clicked.
                return main.findViewById(R.id.tv_event_count).isShown();
            }
        });
        click(main, R.id.main_tab_order);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // One row per page is awaited, so all three pages have bound data before a test
                // reads them.
                return row(page(main, 1), "孕产瑜伽") != null && row(page(main, 2), "孕产瑜伽") != null
                        && row(page(main, 3), "阿斯汤加基础") != null;
            }
        });
        return main;
    }

    private static FragmentOrderPage page(MainActivity main, int showType) {
        // The child fragment list may hold null entries, which are skipped; a missing page fails
        // the test with an AssertionError.
        FragmentOrderManage manage = (FragmentOrderManage) main.getSupportFragmentManager().findFragmentByTag("ORDER");
        for (Fragment f : manage.getChildFragmentManager().getFragments()) {
            if (f != null && f.getArguments().getInt("TAG") == showType) return (FragmentOrderPage) f;
        }
        throw new AssertionError("no page " + showType);
    }

    /** A fresh row view of the first order whose row shows the text, bound by the page's adapter; null if none. */
    private static View row(FragmentOrderPage page, String text) {
        // The adapter may be null before the first load and null items are skipped; a null
        // convertView makes getView build a new row each time, so the text matches current data,
        // not a recycled view.
        ListView list = page.mOrderList.getRefreshableView();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) == null) continue;
            View row = a.getView(i, null, list);
            if (texts(row).contains(text)) return row;
        }
        return null;
    }

    /**
     * The row is built on each poll and once more after the wait to return it.
     */
    private static View awaitRow(final FragmentOrderPage page, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(page, text) != null;
            }
        });
        return row(page, text);
    }

    /**
     * Only OrderListItem entries count, so a matching row of another item type is passed over; no
     * match fails the test instead of returning null.
     */
    private static OrderListItem item(FragmentOrderPage page, String text) {
        ListView list = page.mOrderList.getRefreshableView();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof OrderListItem && texts(a.getView(i, null, list)).contains(text)) {
                return (OrderListItem) a.getItem(i);
            }
        }
        throw new AssertionError("no order " + text);
    }

    /**
     * The index is found by equals, giving the position applyRevoke expects.
     */
    private static int position(FragmentOrderPage page, OrderListItem item) {
        ListAdapter a = page.mOrderList.getRefreshableView().getAdapter();
        for (int i = 0; i < a.getCount(); i++) if (item.equals(a.getItem(i))) return i;
        throw new AssertionError("not listed");
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.iom_status)).getText().toString();
    }

    /** The view of the evaluation page the pager is on. */
    private static View shownPage(ViewEvaActivity eva) {
        // The tag is the one FragmentPagerAdapter gives the fragment at index getCurrentItem(), so
        // it follows the tab clicked last.
        return eva.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.ve_pager + ":"
                + eva.pager.getCurrentItem()).getView();
    }

    /** Taps the button with this label on the dialog shown last. */
    private static void answer(String label) {
        // The latest dialog is used, so answer must come right after the tap that opened it; the
        // failure message lists the dialog's texts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), label);
        if (button == null) throw new AssertionError("no button " + label + " in " + texts(dialog.getWindow().getDecorView()));
        button.performClick();
        idle();
    }

    /**
     * Depth first, the first TextView whose whole text equals the label wins; partial matches
     * don't count.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first time cell of the picker's day pages that takes a tap, moving on a day at a time. */
    private static void clickFreeCell(ViewPager pager) {
        // At most 14 day pages are tried; ViewPager keeps pages beside the current one as
        // children, so a cell there can be tapped too.
        for (int day = 0; day < 14; day++) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View cell = freeCell(pager.getChildAt(i));
                if (cell != null) {
                    cell.performClick();
                    idle();
                    return;
                }
            }
            // The jump is made without smooth scrolling; settle and a short real sleep let the new
            // day's page load its cells.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            settle();
            waitABit();
        }
        throw new AssertionError("no free cell");
    }

    private static View freeCell(View v) {
        // A view with a click listener is returned before its children are searched, so a
        // clickable container wins over its cells.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = freeCell(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The order as the stand-in holds it now. */
    private static JSONObject order(int id) {
        // Each call asks the server afresh and reads the "orderForm" object of the reply.
        return JSON.parseObject(api("user/student/orderForm/show.api?orderId=" + id)).getJSONObject("orderForm");
    }

    private static void awaitStatus(final int id, final int status) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return order(id).getIntValue("status") == status;
            }
        });
    }

    /**
     * Sleeps 300 ms of real time so replies can arrive, then idles; an interrupt fails the test.
     */
    private static void waitABit() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

}
