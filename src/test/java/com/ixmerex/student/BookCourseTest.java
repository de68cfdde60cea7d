/*
 * Drives the student app's booking screen, its time and month pickers, the experience-class
 * screens and the order list through real views under Robolectric, then reads the server's view of
 * the result through api(...). Most tests start from a login, walk to a screen with the helpers at
 * the bottom, fill it in, and check both what the screen shows and what the order record holds.
 * openBooking, openOrders and experienceTimePicker reach the screens under test. pickAddress and
 * pickTime fill the booking form, and row, rowsText and list read adapter rows by binding fresh
 * row views. Requests answer asynchronously, so checks poll with waitFor instead of asserting
 * straight after a click.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.order.BookOrderActivity;
import com.ixmerex.student.activities.order.ExperLessonActivity;
import com.ixmerex.student.activities.order.PayActivity;
import com.ixmerex.student.fragments.ForceToEndFragment;
import com.souvi.framework.utils.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a course from a coach's page, and the experience class, with the branches they rest on. */
public class BookCourseTest extends AppTestBase {
    /**
     * Second seeded student, used where the tests need an order with the first coach that is not
     * yet ended, or an experience class already taken, instead of the plain STUDENT account.
     */
    private static final String WAITING_STUDENT = "13800000003";

    /**
     * Full booking path: the coupon survives a cancelled address pick, the order is created and
     * handed to the pay screen, the same slot is then refused, and the used coupon leaves the
     * coupon list.
     */
    @Test
    public void bookedCourseIsHeldWithTimeAddressAndCouponAndItsTimeCannotBeBookedAgain() {
        login(STUDENT);
        final BookOrderActivity book = openBooking();
        waitForText(book, "新人代金券");
        // Backing out of the address list keeps the coupon.
        click(book, R.id.abo_locate);
        // Feeds the address picker's result back by hand as RESULT_CANCELED with no data, the same
        // as pressing back, so the screen must keep its course, price line and coupon untouched.
        shadowOf(book).receiveResult(next(book).getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(screenText(book).contains("哈他瑜伽入门"));
        assertTrue(screenText(book).contains("¥160.0"));
        pickAddress(book, 0);
        String shown = pickTime(book);
        // Opening the picker stores the city list's time limit.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 3 * 3600 * 1000 is 10,800,000 ms, three hours; the value is stored by a request,
                // so the check is polled rather than asserted once.
                return MyApp.getInstance().getTimeLimit() == 3 * 3600 * 1000;
            }
        });

        // Next step creates the order on the server and starts the pay screen with the new order's
        // id as the "orderId" extra.
        click(book, R.id.abo_next_step);
        waitForStart(book);
        Intent pay = shadowOf(book).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // With the extra missing the default 0 is sent, so the lookup would not find the order
        // just made.
        JSONObject order = JSON.parseObject(api("user/student/orderForm/show.api?orderId=" + pay.getIntExtra("orderId", 0)))
                .getJSONObject("orderForm");
        assertEquals(23, order.getIntValue("status"));
        // The time label chosen in the picker must equal the server's start and end formatted by
        // the same TimeUtil call, so picker and stored order agree.
        assertEquals(shown, TimeUtil.parseToOrderTime(order.getLongValue("startTime"), order.getLongValue("endTime")));
        assertEquals("北京市朝阳区望京街10号2号楼1201", order.getString("address"));
        // A positive preferentialId and a couponSum of 20 (within 0.001) show that the preselected
        // coupon was attached to the order.
        assertTrue(order.getIntValue("preferentialId") > 0);
        assertEquals(20f, order.getFloatValue("couponSum"), 0.001f);

        // Cleared first so that the wait below can only end on a toast raised by this second
        // press.
        ShadowToast.reset();
        click(book, R.id.abo_next_step);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // Pressing next again with the same slot is refused by the server with this toast, and no
        // pay screen is started.
        assertEquals("时间已经被预定了，不能预约了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());

        // The coupon is used now: the coupon list leaves it out, as it does the seed's used one.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_personal);
        click(main, R.id.fp_discount);
        // next(main) is the coupon screen opened by the tab button; list() unwraps its
        // pull-to-refresh list.
        final ListView coupons = list(next(main).findViewById(R.id.atl_list));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowsText(coupons).contains("限时代金券");
            }
        });
        // Both the coupon spent above and the seed's already used one must be absent, while the
        // other unused coupon is present.
        assertFalse(rowsText(coupons).contains("新人代金券") || rowsText(coupons).contains("已用代金券"));
    }

    /**
     * Turning on credits drops the preselected coupon: the price line changes and the order
     * carries a credit count with preferentialId 0 and the second address row.
     */
    @Test
    public void creditsReplaceThePreselectedCoupon() {
        login(STUDENT);
        final BookOrderActivity book = openBooking();
        waitForText(book, "新人代金券");
        click(book, R.id.cb_order_switch_credit);
        assertTrue(screenText(book).contains("¥144.0"));
        assertFalse(screenText(book).contains("新人代金券"));
        pickAddress(book, 1);
        pickTime(book);
        click(book, R.id.abo_next_step);
        waitForStart(book);
        Intent pay = shadowOf(book).getNextStartedActivity();
        JSONObject order = JSON.parseObject(api("user/student/orderForm/show.api?orderId=" + pay.getIntExtra("orderId", 0)))
                .getJSONObject("orderForm");
        // The order stores the credits spent as useIntegralCount; 36 is what the seeded account
        // and course give.
        assertEquals(36, order.getIntValue("useIntegralCount"));
        assertEquals(0, order.getIntValue("preferentialId"));
        assertEquals("北京市海淀区中关村大街1号3单元502", order.getString("address"));
    }

    /** The booking screen left before its credit and coupon answers came: they find it closed and change nothing. */
    @Test
    public void answersComingAfterTheBookingScreenIsLeftAreDropped() {
        login(STUDENT);
        BookOrderActivity book = openBooking();
        waitForText(book, "新人代金券");
        // Left at once, before the main looper has run again: the answers can only come after.
        ActivityController<BookOrderActivity> left = Robolectric.buildActivity(BookOrderActivity.class, book.getIntent())
                .create().start().resume();
        left.get().finish();
        left.pause().stop().destroy();
        // Passes only once the latest dialog is no longer showing after those late answers have
        // been handled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /**
     * A day beyond the first loaded week is picked on the month calendar, and its free times must
     * come from that week's own request.
     */
    @Test
    public void aDayTappedOnTheMonthCalendarShowsItsWeeksFreeTimes() {
        login(STUDENT);
        final BookOrderActivity book = openBooking();
        pickAddress(book, 0);
        click(book, R.id.abo_class_time);
        settle();
        // A Wednesday past the seven days loaded on opening: only its week's own request can fill it.
        Calendar wednesday = Calendar.getInstance();
        // Starting eight days out and stepping forward to a Wednesday keeps the day past the seven
        // loaded on opening; from a Monday, +8 lands on a Tuesday and one step more gives
        // Wednesday, nine days ahead.
        wednesday.add(Calendar.DAY_OF_MONTH, 8);
        while (wednesday.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) wednesday.add(Calendar.DAY_OF_MONTH, 1);
        click(book, R.id.arrangement_btn_month);
        settle();
        ViewPager months = (ViewPager) book.findViewById(R.id.arrangement_calendar_pager);
        TextView label = (TextView) book.findViewById(R.id.arrangement_text_date);
        // Pages the month pager forward, without animation, until its label shows the Wednesday's
        // year and month; settle() lets the new page lay out before the label is read again.
        while (!new SimpleDateFormat("yyyy年MM月").format(wednesday.getTime()).equals(label.getText().toString())) {
            months.setCurrentItem(months.getCurrentItem() + 1, false);
            settle();
        }
        tapMarkedDay(months, wednesday.get(Calendar.DAY_OF_MONTH));
        settle();
        // After a day is tapped, the label switches from year-month to the full date of that day.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(wednesday.getTime()),
                ((TextView) book.findViewById(R.id.arrangement_text_date)).getText().toString());
        final ViewPager times = (ViewPager) book.findViewById(R.id.arrangement_week_time_pager);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return freeCell(times) != null;
            }
        });
        freeCell(times).performClick();
        settle();
        // The day tapped or one beside it: the pages the time pager holds around it.
        String shown = ((TextView) book.findViewById(R.id.abo_class_time)).getText().toString();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        // Steps back one day, then checks that day, the Wednesday and the day after; |= keeps any
        // match, and the label is the assertion's message on failure.
        wednesday.add(Calendar.DAY_OF_MONTH, -1);
        boolean near = false;
        for (int i = 0; i < 3; i++, wednesday.add(Calendar.DAY_OF_MONTH, 1)) near |= shown.startsWith(date.format(wednesday.getTime()));
        assertTrue(shown, near);
    }

    /**
     * After the month pager has moved away from the current month, no page it holds may still draw
     * today's mark.
     */
    @Test
    public void todaysMarkLeavesTheMonthPageWhenItShowsAnotherMonth() {
        login(STUDENT);
        BookOrderActivity book = openBooking();
        pickAddress(book, 0);
        click(book, R.id.abo_class_time);
        click(book, R.id.arrangement_btn_month);
        settle();
        // Four months on and back, then three on: the page that showed today comes back for a month
        // already loaded, whose days are all marked free.
        final ViewPager months = (ViewPager) book.findViewById(R.id.arrangement_calendar_pager);
        // Eleven moves: i 0 to 3 go forward four times, i 4 to 7 back four times, i 8 to 10
        // forward three times, ending three months past the start.
        for (int i = 0; i < 11; i++) {
            months.setCurrentItem(months.getCurrentItem() + (i < 4 || i > 7 ? 1 : -1), false);
            settle();
            // Only the first four moves wait for the 15th's free dot, the sign that each new
            // month's data has arrived; later moves revisit months already loaded.
            if (i < 4) waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return dayCell(months, 15).findViewById(R.id.calendar_cell_dot).getVisibility() == View.VISIBLE;
                }
            });
        }
        // Checks every page child the pager still holds, not only the visible one, for a day
        // background created from the today drawable.
        for (int i = 0; i < months.getChildCount(); i++) {
            ViewGroup grid = (ViewGroup) months.getChildAt(i);
            for (int j = 0; j < grid.getChildCount(); j++) {
                android.graphics.drawable.Drawable mark = grid.getChildAt(j).findViewById(R.id.calendar_cell_day).getBackground();
                assertFalse(mark != null && shadowOf(mark).getCreatedFromResId() == R.drawable.solid_purple);
            }
        }
    }

    /**
     * With an order not yet ended, next step shows the end-order fragment first; ending it clears
     * the waiting order and lets the booking's own checks run.
     */
    @Test
    public void aWaitingOrderIsEndedFirstThenBookingGoesOn() {
        login(WAITING_STUDENT);
        final BookOrderActivity book = openBooking();
        click(book, R.id.abo_next_step);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The fragment is added under the empty tag, so it is looked up by "" here and
                // below.
                return book.getSupportFragmentManager().findFragmentByTag("") instanceof ForceToEndFragment;
            }
        });
        ForceToEndFragment end = (ForceToEndFragment) book.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("王老师", ((TextView) end.getView().findViewById(R.id.ffte_user_name)).getText().toString());
        ShadowToast.reset();
        end.getView().findViewById(R.id.ffte_end).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // Ended, the check is made again and the booking itself asks for the address.
        assertEquals(book.getString(R.string.msg_order_select_address), ShadowToast.getTextOfLatestToast());
        // Either state is accepted because the removal may still be pending in the fragment
        // manager when the toast appears.
        assertTrue(end.isRemoving() || !end.isAdded());
        // The coach lookup must no longer report a waiting order once it has been ended.
        assertNull(JSON.parseObject(api("search/showTeacher.api?teacherId=101")).get("waitOrder"));
    }

    /**
     * Books an experience class from the order list, checks the stored record, then checks that
     * each row of a fresh list opens its own class.
     */
    @Test
    public void experienceClassIsBookedFromTheOrderListWithTimeAndAddress() {
        login(STUDENT);
        // Redeems a code for a second experience class; its id is kept to check that the second
        // row opens that class.
        int second = JSON.parseObject(api("user/cdkey/exchange.api?code=TIYAN1")).getIntValue("experienceClassId");
        MainActivity main = openOrders();
        View row = row(list(main.findViewById(R.id.fop_order_list)), "瑜伽体验课");
        row.findViewById(R.id.express_container).performClick();
        waitForStart(main);
        Activity exper = next(main);
        assertTrue(exper instanceof ExperLessonActivity);
        type(exper, R.id.et_lesson_name, "林同学");
        pickAddress(exper, 1);
        click(exper, R.id.tv_lesson_time);
        settle();
        // The picker opens two days ahead; an hour later is chosen.
        click(exper, R.id.ib_add_hour);
        click(exper, R.id.btn_ok);
        settle();
        String shown = ((TextView) exper.findViewById(R.id.tv_lesson_time)).getText().toString();
        click(exper, R.id.asd_order);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogText().contains("预约成功");
            }
        });
        // The first experience class in the list answer is the one just booked, with status 1, the
        // typed name and the short address label.
        JSONObject held = JSON.parseObject(api("user/student/orderForm/list.api?showType=1&pageNow=1"))
                .getJSONArray("experienceClasses").getJSONObject(0);
        assertEquals(1, held.getIntValue("status"));
        assertEquals("林同学", held.getString("appellation"));
        assertEquals("3单元502", held.getString("address"));
        // schooltime is in milliseconds; formatted as yyyy-MM-dd HH:mm it must match the label the
        // picker wrote on the screen.
        assertEquals(shown, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(held.getLongValue("schooltime"))));

        // On a fresh list each row opens its own class: the second row's 预约, then the booked first row.
        main = openOrders();
        ListView list = list(main.findViewById(R.id.fop_order_list));
        // getView with no recycled view binds a new row for position 1 and taps its book button,
        // not the row container.
        list.getAdapter().getView(1, null, list).findViewById(R.id.express_order).performClick();
        waitForStart(main);
        Activity other = next(main);
        assertEquals(second, other.getIntent().getIntExtra("experId", 0));
        // The new class has no address yet, so its address field is empty.
        assertEquals("", ((TextView) other.findViewById(R.id.tv_lesson_address)).getText().toString());
        // Position 0, the class booked above, opens with the saved name and address filled in.
        list.getAdapter().getView(0, null, list).findViewById(R.id.express_container).performClick();
        waitForStart(main);
        Activity booked = next(main);
        assertEquals("林同学", ((TextView) booked.findViewById(R.id.tv_lesson_name)).getText().toString());
        assertEquals("3单元502", ((TextView) booked.findViewById(R.id.tv_lesson_address)).getText().toString());
    }

    /** Opened by its own start, with no class given, the experience page shows the plain class. */
    @Test
    public void experiencePageOpensWithoutAClass() {
        // Runs without a login; the screen is started through the activity's static start with
        // only a context.
        MainActivity main = start(MainActivity.class);
        ExperLessonActivity.start(main);
        assertEquals("易伽体验课", ((TextView) next(main).findViewById(R.id.desc)).getText().toString());
    }

    /**
     * The picker's lower bound: a step down from its first day changes nothing, while two steps up
     * and one down return to the day one step up.
     */
    @Test
    public void experienceTimeCannotBeMovedUnderTwoDaysAhead() {
        Activity exper = experienceTimePicker();
        TextView day = (TextView) exper.findViewById(R.id.tv_day);
        String first = day.getText().toString();
        // The picker opens on the earliest time allowed: a day earlier is refused, two days later one can be undone.
        click(exper, R.id.ib_sub_day);
        assertEquals(first, day.getText().toString());
        click(exper, R.id.ib_add_day);
        String second = day.getText().toString();
        assertFalse(first.equals(second));
        click(exper, R.id.ib_add_day);
        click(exper, R.id.ib_sub_day);
        assertEquals(second, day.getText().toString());
    }

    /**
     * Minute steps are half an hour and carry into the hour; day steps carry across the year end.
     */
    @Test
    public void experienceTimeStepsCarryIntoTheNextHourAndTheNextYear() {
        Activity exper = experienceTimePicker();
        // A day later at 10:30, half an hour more is 11:00 and half an hour less 10:30 again.
        click(exper, R.id.ib_add_day);
        while (!time(exper).contains(" 10:")) click(exper, R.id.ib_add_hour);
        if (!time(exper).endsWith(":30")) click(exper, R.id.ib_add_minute);
        click(exper, R.id.ib_add_minute);
        assertTrue(time(exper), time(exper).endsWith(" 11:00"));
        click(exper, R.id.ib_sub_minute);
        assertTrue(time(exper), time(exper).endsWith(" 10:30"));
        // A day after December 31 is January 1 of the next year.
        while (!time(exper).contains("-12-")) click(exper, R.id.ib_add_month);
        while (!time(exper).contains("-12-31 ")) click(exper, R.id.ib_add_day);
        // The year is the first four characters of the label text built by time().
        int year = Integer.parseInt(time(exper).substring(0, 4));
        click(exper, R.id.ib_add_day);
        // Month and day labels are not zero padded, so Y-12-31 10:30 plus one day reads (Y+1)-1-1
        // 10:30.
        assertEquals((year + 1) + "-1-1 10:30", time(exper));
    }

    /** The experience class of the order list, its time picker opened. */
    private static Activity experienceTimePicker() {
        login(STUDENT);
        MainActivity main = openOrders();
        row(list(main.findViewById(R.id.fop_order_list)), "瑜伽体验课").findViewById(R.id.express_container).performClick();
        waitForStart(main);
        Activity exper = next(main);
        click(exper, R.id.tv_lesson_time);
        settle();
        return exper;
    }

    /** The picker's time as its labels show it: year-month-day hour:minute. */
    private static String time(Activity exper) {
        StringBuilder b = new StringBuilder();
        int[] ids = {R.id.tv_year, R.id.tv_month, R.id.tv_day, R.id.tv_hour, R.id.tv_minute};
        // Separators in the same order as ids; the last is empty so nothing trails the minutes,
        // giving for instance year-12-31 10:30.
        String[] after = {"-", "-", " ", ":", ""};
        for (int i = 0; i < ids.length; i++) b.append(((TextView) exper.findViewById(ids[i])).getText()).append(after[i]);
        return b.toString();
    }

    /**
     * The waiting student's experience row is already marked finished; deleting it after the
     * confirm dialog clears both the list and the server's experience classes.
     */
    @Test
    public void takenExperienceClassIsDeletedFromTheOrderList() {
        login(WAITING_STUDENT);
        MainActivity main = openOrders();
        final ListView orders = list(main.findViewById(R.id.fop_order_list));
        View row = row(orders, "瑜伽体验课");
        assertTrue(texts(row).contains(main.getString(R.string.msg_sub_finishSub)));
        row.findViewById(R.id.express_delete).performClick();
        idle();
        // The delete button opens a confirm dialog; its confirm button is found by text and
        // clicked.
        clickDialogButton(main.getString(R.string.btn_confirm));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !rowsText(orders).contains("瑜伽体验课");
            }
        });
        assertTrue(JSON.parseObject(api("user/student/orderForm/list.api?showType=1&pageNow=1"))
                .getJSONArray("experienceClasses").isEmpty());
    }

    /** From the home tab's star coaches to the first coach's page, whose first course is ticked, then 预约. */
    private static BookOrderActivity openBooking() {
        MainActivity main = start(MainActivity.class);
        final ListView coaches = list(main.findViewById(R.id.f_index_coach_list));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowsText(coaches).contains("王老师");
            }
        });
        // The coach row is tapped on a freshly bound row view, not on the one laid out on screen.
        row(coaches, "王老师").performClick();
        idle();
        final Activity coach = next(main);
        final ListView courses = list(coach.findViewById(R.id.achp_list));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowsText(courses).contains("哈他瑜伽入门");
            }
        });
        // The coach page ticks its first course on opening, so the order button books that course.
        click(coach, R.id.coach_home_btn_order);
        return (BookOrderActivity) next(coach);
    }

    /**
     * Opens the orders tab and waits until the experience class row has been loaded.
     */
    private static MainActivity openOrders() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_order);
        final ListView orders = list(main.findViewById(R.id.fop_order_list));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowsText(orders).contains("瑜伽体验课");
            }
        });
        return main;
    }

    /** Picks the address at the given row of the address list opened in pick mode. */
    private static void pickAddress(Activity from, int index) {
        // The booking screen and the experience screen open the address list from different
        // buttons.
        click(from, from instanceof BookOrderActivity ? R.id.abo_locate : R.id.tv_lesson_address);
        Activity addresses = next(from);
        final ListView list = list(addresses.findViewById(R.id.atl_list));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than one row is needed because callers pick row 0 or row 1.
                return list.getAdapter() != null && list.getAdapter().getCount() > 1;
            }
        });
        // Clicks by position with a null view; the id passed is the index itself.
        list.performItemClick(null, index, index);
        // The picker's result code and data are delivered to the opener by hand, then idle() runs
        // what the opener does with them.
        shadowOf(from).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        idle();
    }

    /** Opens the time picker, taps 10:00 on the first day shown that has it free, returns the time shown. */
    private static String pickTime(final BookOrderActivity book) {
        click(book, R.id.abo_class_time);
        settle();
        final ViewPager pager = (ViewPager) book.findViewById(R.id.arrangement_week_time_pager);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return freeCell(pager) != null;
            }
        });
        // freeCell returns the first clickable 10:00 cell among the pager's pages, so the day
        // taken is the first one that has 10:00 free.
        freeCell(pager).performClick();
        settle();
        return ((TextView) book.findViewById(R.id.abo_class_time)).getText().toString();
    }

    /** Taps the day on the month shown, which must be marked as having free times (when the stand-in's answer has come). */
    private static void tapMarkedDay(final ViewPager months, final int day) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // settle() inside the poll re-runs layout before each check, so the dot reflects
                // the latest answer.
                settle();
                return dayCell(months, day).findViewById(R.id.calendar_cell_dot).getVisibility() == View.VISIBLE;
            }
        });
        dayCell(months, day).performClick();
    }

    /**
     * Finds the clickable cell showing the given day number on the month page that is currently
     * shown.
     */
    private static View dayCell(ViewPager months, int day) {
        for (int i = 0; i < months.getChildCount(); i++) {
            ViewGroup grid = (ViewGroup) months.getChildAt(i);
            // Only the page whose left edge equals the pager's scroll position is the one shown;
            // neighbouring pages are skipped.
            if (grid.getLeft() != months.getScrollX()) continue;
            for (int j = 0; j < grid.getChildCount(); j++) {
                View cell = grid.getChildAt(j);
                // Cells without a click listener are skipped, so a number drawn in a non-clickable
                // cell is never matched; if no cell matches, an AssertionError names the day.
                if (cell.hasOnClickListeners() && String.valueOf(day).equals(
                        ((TextView) cell.findViewById(R.id.calendar_cell_day)).getText().toString())) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * Returns null when no page holds a clickable 10:00 cell yet, which is what waitFor polls on.
     */
    private static View freeCell(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View cell = pager.getChildAt(i).findViewById(R.id.time_1000);
            if (cell.hasOnClickListeners()) return cell;
        }
        return null;
    }


    private static ListView list(View v) {
        // Screens here use either a plain ListView or a pull-to-refresh wrapper; the wrapper's
        // inner ListView holds the adapter.
        return v instanceof ListView ? (ListView) v : ((PullToRefreshListView) v).getRefreshableView();
    }

    /** A freshly bound row of the list showing the text, as the list would show it. */
    private static View row(ListView list, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            // A null row view is skipped; no match ends in an AssertionError naming the text.
            if (row != null && texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Concatenates the text of every row, each freshly bound; a list with no adapter yet gives "".
     */
    private static String rowsText(ListView list) {
        ListAdapter a = list.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++) b.append(texts(a.getView(i, null, list)));
        return b.toString();
    }

    private static String dialogText() {
        // Gives "" when no dialog has been shown, so polls on it can run before any dialog exists.
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void clickDialogButton(String text) {
        if (!clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) throw new AssertionError("no " + text);
        idle();
    }

    /**
     * Depth-first search for a TextView with exactly this text and a click listener; the first one
     * found is clicked, and false means none matched.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

}
