/*
 * Drives the coach side of the student app under Robolectric: the home list of star coaches,
 * search by coach name, course search by place, date and filters, a coach's page with its
 * evaluations, and the checks made before booking from it. The tests work through views and
 * simulated results, then assert on screen text, started intents and the logged-in user's cache.
 * find walks visible views for an exact text, and clickText climbs from there to a clickable view
 * or a list row and clicks it the way a finger would. order and gone build polling conditions for
 * waitFor, while tapFilter ticks drawer boxes directly. Tests that read whole result lists first
 * make the screen taller with setQualifiers so every row is laid out.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.fragments.IndexFragment;
import com.ixmerex.student.activities.order.AllEvaluateActivity;
import com.ixmerex.student.activities.order.BookOrderActivity;
import com.ixmerex.student.activities.order.CoachHomePageActivity;
import com.ixmerex.student.activities.order.SubDetailActivity;
import com.ixmerex.student.activities.personal.AddressActivity;
import com.ixmerex.student.activities.search.CoachSearchActivity;
import com.ixmerex.student.activities.search.CourseSearchActivity;
import com.ixmerex.student.adapters.ViewFlowAdapter;
import com.ixmerex.student.fragments.ForceToEndFragment;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.Course;
import com.souvi.framework.view.viewflow.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home star coaches, search coaches by name, search courses, a coach's page. */
public class CoachSearchJobsTest extends AppTestBase {
    /**
     * Text shown in place of results when a search finds no teacher.
     */
    private static final String NONE_FOUND = "没有找到相关老师";

    @Test
    public void homeStarCoachOpensCoachPage() {
        MainActivity main = start(MainActivity.class);
        waitForText(main, "王老师");
        clickText(main, "王老师");
        Activity page = next(main);
        assertTrue(page instanceof CoachHomePageActivity);
        waitForText(page, "流瑜伽进阶");
        assertTrue(screenText(page).contains("哈他瑜伽入门"));
        // The evaluation button's label carries the count of evaluations, two for this coach.
        assertTrue(screenText(page).contains("全部评价(2)"));
    }

    /**
     * A refresh left pending by a destroyed home screen must not stop the next home screen from
     * loading its own coaches.
     */
    @Test
    public void homeLeftWhileRefreshingLetsTheNextStartShowItsCoaches() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitForText(home.get(), "王老师");
        // Pulled down, then the app is left before the reply; the next start's identical request waits behind it.
        ((IndexFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.main_container)).onRefresh(null);
        home.pause().stop().destroy();
        waitForText(start(MainActivity.class), "王老师");
    }

    @Test
    public void searchCoachByNameOpensCoachAndShowsEmptyState() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_search);
        click(main, R.id.f_search_bar);
        Activity search = next(main);
        assertTrue(search instanceof CoachSearchActivity);
        // A pull up with nothing typed ends at once.
        View list = search.findViewById(R.id.search_coach_result_list);
        // A synthetic drag: down at y 300, moves up in 20 px steps to 200 px away, released at y
        // 100; every event shares t as its down time, with event times rising.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int dy = 20; dy <= 200; dy += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, 10, 300 - dy, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 100, 0));
        idle();
        // With nothing typed, no request is made, so no loading text may be left on the list.
        assertFalse(texts(list).contains("加载中"));
        searchName(search, "李");
        waitForText(search, "李老师");
        assertFalse(screenText(search).contains("王老师"));
        assertFalse(screenText(search).contains(NONE_FOUND));

        // A name with no match shows the empty state and clears the earlier results.
        searchName(search, "赵");
        waitForText(search, NONE_FOUND);
        assertFalse(screenText(search).contains("李老师"));

        // Searching again after the empty state must bring results back and keep them clickable.
        searchName(search, "李");
        waitForText(search, "李老师");
        clickText(search, "李老师");
        Activity page = next(search);
        assertTrue(page instanceof CoachHomePageActivity);
        waitForText(page, "艾扬格理疗");
    }

    @Test
    public void searchCoursesByPlaceDateAndFilters() {
        // A taller screen lets every result row be laid out, so screenText sees them all.
        org.robolectric.RuntimeEnvironment.setQualifiers("+h1600dp");
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_search);
        click(main, R.id.f_search_et_class_locate);
        Activity pick = next(main);
        assertTrue(pick instanceof AddressActivity);
        waitForText(pick, "3单元502");
        clickText(pick, "3单元502");
        ShadowActivity picked = shadowOf(pick);
        // The address list's result is handed back to the home screen by hand, using the intent of
        // the activity it started for a result.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, picked.getResultCode(),
                picked.getResultIntent());
        idle();
        assertTrue(screenText(main).contains("3单元502"));

        // The date grid shows today and the six days after it; tomorrow is picked.
        click(main, R.id.search_btn_select_date);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Calendar.MONTH counts from 0, so month index 2 is labelled 3, followed by a dot and
            // the day of the month.
            assertEquals((day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.DAY_OF_MONTH),
                    text(main, DATE_TIMES[i]));
            day.add(Calendar.DATE, 1);
        }
        settle();
        // The second date button is tomorrow, since the first is today.
        click(main, R.id.date_btn_2);
        settle();
        click(main, R.id.search_btn_search);
        // peek reads the intent without consuming it, so next(main) below can still open that
        // screen.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 00:00:00",
                intent.getStringExtra("date"));
        Activity result = next(main);
        assertTrue(result instanceof CourseSearchActivity);
        waitForText(result, "李老师");
        // 陈老师 teaches on Sundays, Tuesdays, Thursdays and Saturdays only.
        int wd = tomorrow.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Sunday, Tuesday, Thursday
        // and Saturday are exactly the odd values 1, 3, 5 and 7.
        assertEquals(wd % 2 == 1, screenText(result).contains("陈老师"));

        // The drawer, by the labels shown: Ashtanga teachers, then women among them (nobody).
        click(result, R.id.search_filter_filter);
        tapFilter(result, "阿斯汤加");
        click(result, R.id.filter_view_btn_submit);
        // Polls until the filtered-out teacher has left the results.
        waitFor(gone(result, "王老师"));
        assertTrue(screenText(result).contains("李老师"));
        click(result, R.id.search_filter_filter);
        tapFilter(result, "女老师");
        click(result, R.id.filter_view_btn_submit);
        waitForText(result, NONE_FOUND);
        assertFalse(screenText(result).contains("李老师"));
    }

    /**
     * The coach page's banner, its evaluation screen, and a course's detail screen, whose book
     * button opens the booking screen.
     */
    @Test
    public void coachPageShowsEvaluationsAndCourseDetailLeadsToBooking() {
        login(STUDENT);
        MainActivity main = start(MainActivity.class);
        waitForText(main, "王老师");
        clickText(main, "王老师");
        Activity page = next(main);
        waitForText(page, "哈他瑜伽入门");
        ViewFlow banner = (ViewFlow) page.findViewById(R.id.aod_viewflow);
        // The banner adapter holds two pictures for this coach.
        assertEquals(2, ((ViewFlowAdapter) banner.getAdapter()).getDataSize());

        click(page, R.id.achp_all_eva);
        Activity eva = next(page);
        assertTrue(eva instanceof AllEvaluateActivity);
        waitForText(eva, "讲解细致，动作纠正很到位。");
        assertTrue(screenText(eva).contains("老师很专业，课后还发了练习建议。"));

        clickText(page, "哈他瑜伽入门");
        waitForStart(page);
        Activity detail = next(page);
        assertTrue(detail instanceof SubDetailActivity);
        waitForText(detail, "从呼吸与基础体式开始，适合零基础学员。");
        assertTrue(screenText(detail).contains("理疗康复"));
        click(detail, R.id.asd_order);
        assertTrue(next(detail) instanceof BookOrderActivity);
    }

    /** The evaluation tabs: the rates in the titles and each tab's list of its kind, empty ones with the empty state. */
    @Test
    public void evaluationTabsSplitByKind() {
        Intent intent = new Intent(MyApp.getInstance(), AllEvaluateActivity.class);
        intent.putExtra("coach", new Coach(102, "李老师", 20, null, null, 0, 1, 0, 2, 220, 0, "[2,8]"));
        ActivityController<AllEvaluateActivity> screen = Robolectric.buildActivity(AllEvaluateActivity.class, intent).setup();
        final Activity eva = screen.get();
        waitForText(eva, "强度有点大，整体不错。");
        // Each title button is a group whose second child shows the rate in brackets.
        assertEquals("(0%)", text(eva, R.id.evaluate_title_btn_2, 1));
        assertEquals("(100%)", text(eva, R.id.evaluate_title_btn_3, 1));
        // all, good, moderate, bad
        final String[] expected = {"强度有点大，整体不错。", "暂无评价", "强度有点大，整体不错。", "暂无评价"};
        for (int i = 0; i < 4; i++) {
            final int page = i;
            // Each tab loads its own list.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return tabText(eva, page).contains(expected[page]);
                }
            });
        }

        // Turned, the screen is made anew, and the tabs it restores still load their own kinds.
        screen.recreate();
        final Activity turned = screen.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tabText(turned, 0).contains(expected[0]) && tabText(turned, 2).contains(expected[2]);
            }
        });
        // The restored tabs for good and bad reviews must not show the review that belongs only to
        // the all and moderate tabs.
        assertFalse(tabText(turned, 1).contains(expected[0]) || tabText(turned, 3).contains(expected[0]));
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
     * position, so each tab's fragment is found by that tag.
     */
    private static String tabText(Activity eva, int tab) {
        return texts(((android.support.v4.app.FragmentActivity) eva).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.all_evaluate_pager + ":" + tab).getView());
    }

    /** Booking from a coach's page: the course ticked is booked, a course for the other sex is refused, no login asks for one. */
    @Test
    public void coachPageBooksTheTickedCourseWithinItsSexLimit() {
        Intent intent = coachIntent();
        Activity page = start(CoachHomePageActivity.class, intent);
        waitForText(page, "私教定制课");
        click(page, R.id.coach_home_btn_order);
        // With nobody logged in, the book button starts the login screen instead of a booking.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        login("13800000002");
        page = start(CoachHomePageActivity.class, intent);
        waitForText(page, "私教定制课");
        // The first course (women only) is ticked at first.
        click(page, R.id.coach_home_btn_order);
        // The student's sex does not fit the ticked course, so no screen is started and the
        // refusal dialog shows its message.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该课程仅限女学员预约"));
        ShadowDialog.getLatestDialog().dismiss();
        checkRow(page, "私教定制课");
        click(page, R.id.coach_home_btn_order);
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(BookOrderActivity.class.getName(), book.getComponent().getClassName());
        // After the other course is ticked, that course's id goes to the booking screen in the
        // "course" extra.
        assertEquals(206, ((Course) book.getSerializableExtra("course")).getId());
    }

    /** Tapping a course row opens its detail and ticks it: the box shown and the course booked are the tapped one. */
    @Test
    public void aTappedCourseRowIsTheTickedOneAndIsBooked() {
        login("13800000002");
        Activity page = start(CoachHomePageActivity.class, coachIntent());
        waitForText(page, "私教定制课");
        View row = find(page.getWindow().getDecorView(), "私教定制课");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        row.performClick();
        waitForStart(page);
        assertEquals(SubDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Opening the detail also ticks the tapped row's box, and the book button then books that
        // course.
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.item_course_check)).isChecked());
        click(page, R.id.coach_home_btn_order);
        assertEquals(206, ((Course) shadowOf(page).getNextStartedActivity().getSerializableExtra("course")).getId());
    }

    /**
     * Logged in from a coach's page while a class with this coach is not yet ended: that class is offered to be
     * ended instead of a booking, and only once, not again on each return to the page.
     */
    @Test
    public void loginFromCoachPageWithAClassNotYetEndedOffersToEndItOnce() {
        ActivityController<CoachHomePageActivity> controller = Robolectric.buildActivity(CoachHomePageActivity.class,
                new Intent(MyApp.getInstance(), CoachHomePageActivity.class)
                        .putExtra("coach", new Coach(101, "王老师", 21, null, null, 0, 0, 0, 0, 180, 0, "[1,7]"))).setup();
        final CoachHomePageActivity page = controller.get();
        waitForText(page, "哈他瑜伽入门");
        click(page, R.id.coach_home_btn_order);
        // Booking without a login starts the login screen; the test then logs in and resumes the
        // page as if it had come back from there.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        login("13800000003");
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for either the end-order fragment or a started screen, so a wrong path
                // fails at the asserts below instead of timing out.
                return page.getSupportFragmentManager().findFragmentByTag("") != null || shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        assertNull(shadowOf(page).getNextStartedActivity());
        final ForceToEndFragment end = (ForceToEndFragment) page.getSupportFragmentManager().findFragmentByTag("");
        end.dismiss();
        idle();
        // A second return to the page must not add the dismissed fragment again.
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return end.isAdded() || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertFalse(end.isAdded());
    }

    /**
     * A course saved with no functions opens its page; logged in from there by a student of the other sex, the
     * refusal is shown once, not again on each return to the page.
     */
    @Test
    public void courseWithoutFunctionsOpensAndItsLoginChecksTheBookingOnce() {
        Activity page = start(CoachHomePageActivity.class, coachIntent());
        waitForText(page, "私教定制课");
        // The first course, for women only.
        android.widget.ListView courses = (android.widget.ListView) page.findViewById(R.id.achp_list);
        // Taps a freshly bound row for position 0, the women-only course, to capture the course
        // passed to its detail screen.
        courses.getAdapter().getView(0, null, courses).performClick();
        waitForStart(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        Course course = (Course) intent.getSerializableExtra("course");
        // The function field is emptied on the copy, and that copy is passed to a detail screen
        // built from the same intent.
        course.setFunction("");
        ActivityController<SubDetailActivity> controller = Robolectric.buildActivity(SubDetailActivity.class,
                intent.putExtra("course", course)).setup();
        // No one is logged in yet, so the detail's book button asks for a login; the resume below
        // plays the return.
        click(controller.get(), R.id.asd_order);
        login("13800000002");
        controller.pause().resume();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该课程仅限女学员预约"));
        ShadowDialog.getLatestDialog().dismiss();
        // A second return after dismissing the refusal must not show it again.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The price tab sorts by the teachers' lowest course price, high to low first, then low to high. */
    @Test
    public void priceTabSortsDownThenUp() {
        Activity result = startSearch();
        waitForText(result, "陈老师");
        click(result, R.id.search_filter_price);
        // The first press sorts from the highest lowest price down; the second reverses the order.
        waitFor(order(result, "陈老师", "李老师", "王老师"));
        click(result, R.id.search_filter_price);
        waitFor(order(result, "王老师", "李老师", "陈老师"));
    }

    /** Sex is one choice (a second box replaces the first), and reset drops every filter. */
    @Test
    public void sexFilterIsOneChoiceAndResetClearsIt() {
        Activity result = startSearch();
        waitForText(result, "陈老师");
        click(result, R.id.search_filter_filter);
        tapFilter(result, "男老师");
        tapFilter(result, "女老师");
        // Ticking the second sex box unticks the first.
        assertFalse(((android.widget.CheckBox) result.findViewById(R.id.filter_view_check_male)).isChecked());
        click(result, R.id.filter_view_btn_submit);
        waitFor(gone(result, "李老师"));
        assertTrue(screenText(result).contains("王老师") && screenText(result).contains("陈老师"));

        click(result, R.id.search_filter_filter);
        // Clear unticks every filter, and submitting brings back the teacher hidden before.
        click(result, R.id.filter_view_btn_clear);
        click(result, R.id.filter_view_btn_submit);
        waitForText(result, "李老师");
    }

    /** A student who has not set a sex picks one on the coach's page; it is saved, then the ticked course is booked. */
    @Test
    public void studentWithoutSexPicksOneThenBooks() {
        login("13800000009");
        // 0 is the cached sex of this seeded student before a choice is made.
        assertEquals(0, MyApp.getInstance().getUserCache().getIndividualCenter().getSex());
        Activity page = start(CoachHomePageActivity.class, coachIntent());
        waitForText(page, "私教定制课");
        click(page, R.id.coach_home_btn_order);
        settle();
        // The sex choice frame is shown on the page instead of starting the booking.
        assertTrue(page.findViewById(R.id.achp_select_sex_frame).isShown());
        click(page, R.id.fss_female);
        click(page, R.id.fss_submit);
        waitForStart(page);
        // The choice is saved into the user cache before the booking starts, with the ticked
        // course 205.
        assertEquals(21, MyApp.getInstance().getUserCache().getIndividualCenter().getSex());
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(BookOrderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(205, ((Course) book.getSerializableExtra("course")).getId());
    }

    /**
     * Label ids of the seven date-grid cells, in order from today.
     */
    private static final int[] DATE_TIMES = {R.id.date_time_1, R.id.date_time_2, R.id.date_time_3, R.id.date_time_4,
            R.id.date_time_5, R.id.date_time_6, R.id.date_time_7};

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * Reads the text of the given child of a view group, such as the rate inside a title button.
     */
    private static String text(Activity activity, int id, int child) {
        return String.valueOf(((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(child)).getText());
    }

    /** 陈老师's page: a women-only course (ticked first), then one for all. */
    private static Intent coachIntent() {
        return new Intent(MyApp.getInstance(), CoachHomePageActivity.class)
                .putExtra("coach", new Coach(103, "陈老师", 21, null, null, 0, 0, 0, 0, 350, 0, "[15]"));
    }

    /** The course search with no place or date, on a screen tall enough to show every result. */
    private static Activity startSearch() {
        org.robolectric.RuntimeEnvironment.setQualifiers("+h1600dp");
        return start(CourseSearchActivity.class,
                new Intent(MyApp.getInstance(), CourseSearchActivity.class).putExtra("date", ""));
    }

    /**
     * True only when each name appears before the next one in the screen text. With a missing
     * first name a is -1; with a missing later name its index is -1, below a. Either way the check
     * is false until the list shows all of them in that order.
     */
    private static Callable<Boolean> order(final Activity activity, final String... names) {
        return new Callable<Boolean>() {
            public Boolean call() {
                String text = screenText(activity);
                for (int i = 1; i < names.length; i++) {
                    int a = text.indexOf(names[i - 1]);
                    if (a < 0 || a > text.indexOf(names[i])) return false;
                }
                return true;
            }
        };
    }

    /**
     * A condition for waitFor that holds once the text is no longer anywhere in the screen text.
     */
    private static Callable<Boolean> gone(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return !screenText(activity).contains(text);
            }
        };
    }

    /** Types a name into the coach search and presses the keyboard's search key. */
    private static void searchName(Activity search, String name) {
        type(search, R.id.search_coach_input, name);
        ((EditText) search.findViewById(R.id.search_coach_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Ticks the check box of the course row that shows the text. */
    private static void checkRow(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no text " + text, v);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        v.findViewById(R.id.item_course_check).performClick();
        idle();
    }

    /** Taps the box with this label in the filter drawer (the host draws nothing, so the drawer stays where it was). */
    private static void tapFilter(Activity activity, String label) {
        // The drawer's first child is the panel whose direct children are the check boxes; a label
        // is matched exactly, and no match ends in an AssertionError.
        ViewGroup panel = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.search_filter_view)).getChildAt(0);
        for (int i = 0; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            if (v instanceof android.widget.CheckBox && label.equals(String.valueOf(((TextView) v).getText()))) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no filter " + label);
    }

    /** Taps the row or view that shows the text, as a finger on it would. */
    private static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            // A row without its own listener is clicked through the list, at the row's position
            // and with the adapter's id for it.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        }
        idle();
    }

    /**
     * Depth-first search for a TextView with exactly this text; any view that is not VISIBLE is
     * skipped together with everything under it.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
