/*
 * Schedule screen that switches between a week layout (a day pager plus a time pager) and a month
 * calendar, and keeps a date header in step. afterInject builds both adapters, loads four switch
 * animations and sets dayTime and monthTime to now. Day selections arrive at onDaySelect, which
 * returns to week view and updates the header and the week selection; month paging arrives at
 * onMonthChange. switchView animates both containers, and onAnimationEnd, which switchViewNoAnim
 * also calls directly, settles which container stays visible, which button is checked and which
 * pattern the shared formatter uses. Release data and cell states come from callers through
 * setMonthRelease and setDayTimeStates.
 */
package com.ixmerex.student.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.adapters.CalendarPagerAdapter;
import com.ixmerex.student.adapters.TimePagerAdapter;
import com.ixmerex.student.adapters.WeekViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArrangementFragment extends BaseFragmentV4 implements WeekViewAdapter.OnDaySelectListener, CalendarPagerAdapter.ControlCallbacks, Animation.AnimationListener {

    /**
     * The month pattern shows year and month only; onAnimationEnd switches the shared formatter to
     * it once month view settles.
     */
    public static final String MONTH_DATE_PATTERN = "yyyy年MM月";
    public static final String WEEK_DATE_PATTERN = "yyyy年MM月dd日";
    public static final String TAG = "TimePickFragment";

    @Bind(R.id.arrangement_text_date)
    TextView mDate;
    @Bind(R.id.arrangement_btn_week)
    RadioButton mBtnWeek;
    @Bind(R.id.arrangement_btn_month)
    RadioButton mBtnMonth;

    @Bind(R.id.arrangement_week_day_pager)
    ViewPager mWeekDayPager;
    @Bind(R.id.arrangement_week_time_pager)
    ViewPager mWeekTimePager;
    @Bind(R.id.week_day_grid)
    GridView mWeekDayGrid;

    @Bind(R.id.arrangement_calendar_pager)
    ViewPager mCalendarPager;

    @Bind(R.id.arrangement_week_view)
    View mWeekView;
    @Bind(R.id.arrangement_calendar_view)
    View mMonthView;

    WeekViewAdapter weekViewAdapter;
    CalendarPagerAdapter calendarPagerAdapter;

    /**
     * Only the two month animations get this fragment as listener, and a switch runs one of them,
     * so onAnimationStart and onAnimationEnd fire once per switch.
     */
    private Animation weekSwitchUp, weekSwitchDown, monthSwitchUp, monthSwitchDown;


    /**
     * True for the current or target mode; switchView sets it right after starting animations, and
     * onAnimationEnd reads it.
     */
    private boolean monthView;
    /**
     * Epoch milliseconds: dayTime is the selected day shown in week mode, monthTime the month
     * shown in month mode.
     */
    private long dayTime, monthTime;
    /**
     * One formatter serves both modes, and its pattern only changes in onAnimationEnd, so text set
     * earlier uses the pattern current at that moment; onAnimationEnd then rewrites the header
     * with the right one.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(WEEK_DATE_PATTERN);
    private ControlCallbacks controlCallbacks;
    private OnViewSwitchListener onViewSwitchListener;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_arrangement;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // A transparent selector removes the press highlight from the weekday labels.
        mWeekDayGrid.setSelector(R.color.transparent);
        mWeekDayGrid.setAdapter(new WeekDayGridAdapter());

        weekViewAdapter = new WeekViewAdapter(getActivity(), mWeekDayPager, mWeekTimePager);
        weekViewAdapter.setOnDaySelectListener(this);
        calendarPagerAdapter = new CalendarPagerAdapter(getActivity(), mCalendarPager);
        calendarPagerAdapter.setControlCallbacks(this);

        weekSwitchUp = AnimationUtils.loadAnimation(getActivity(), R.anim.week_switch_up);
        weekSwitchDown = AnimationUtils.loadAnimation(getActivity(), R.anim.week_switch_down);
        monthSwitchUp = AnimationUtils.loadAnimation(getActivity(), R.anim.month_switch_up);
        monthSwitchDown = AnimationUtils.loadAnimation(getActivity(), R.anim.month_switch_down);

        monthSwitchUp.setAnimationListener(this);
        monthSwitchDown.setAnimationListener(this);

        // Both times start at now, so the header first shows today in the week pattern.
        dayTime = monthTime = System.currentTimeMillis();
        mDate.setText(sdf.format(new Date(dayTime)));
    }

    private void switchView(boolean month) {
        // Does nothing when already in the requested mode, so repeated clicks neither replay
        // animations nor notify the listener.
        if (monthView != month) {
            if (month) {
                mWeekView.startAnimation(weekSwitchUp);
                mMonthView.startAnimation(monthSwitchUp);
            } else {
                mWeekView.startAnimation(weekSwitchDown);
                mMonthView.startAnimation(monthSwitchDown);
            }
            if (onViewSwitchListener != null)
                onViewSwitchListener.onViewSwitch(month);
            monthView = month;
        }
    }

    /**
     * Shows both views and then runs onAnimationEnd(null), which hides the inactive one and syncs
     * button, pattern and header; unlike switchView it does not call onViewSwitch.
     */
    public void switchViewNoAnim(boolean month) {
        if (monthView != month) {
            monthView = month;
            mWeekView.setVisibility(View.VISIBLE);
            mMonthView.setVisibility(View.VISIBLE);
            onAnimationEnd(null);
        }
    }

    /**
     * Selects the calendar adapter's present day, which also brings the screen back to week view.
     */
    public void selectCurrentDay() {
        onDaySelect(calendarPagerAdapter.getPresentDayTime());
    }

    @Override
    public void onDaySelect(long dayTime) {
        // Always asks for week mode, even for an unchanged day; switchView ignores the request if
        // week mode is already active.
        switchView(false);
        // Example: picking the day already selected skips the header and week update but still
        // leaves month view.
        if (this.dayTime != dayTime) {
            this.dayTime = dayTime;
            mDate.setText(sdf.format(new Date(dayTime)));
            weekViewAdapter.selectDay(dayTime);
        }
    }

    @Override
    public void onMonthChange(long monthTime) {
        // Repeated notices for the same month are ignored.
        if (this.monthTime != monthTime) {
            this.monthTime = monthTime;
            mDate.setText(sdf.format(new Date(monthTime)));
        }
    }

    @Override
    public int[] getMonthRelease(long monthTime, int year, int month) {
        // Returns null when setControlCallbacks has not supplied callbacks.
        return controlCallbacks != null ? controlCallbacks.getMonthRelease(monthTime, year, month) : null;
    }

    public void setMonthRelease(long monthTime, int[] releaseDays) {
        calendarPagerAdapter.setReleaseData(monthTime, releaseDays);
    }

    public void setDayTimeStates(long dayTime, TimePagerAdapter.CellState[] cellStates) {
        weekViewAdapter.setDayTimeState(dayTime, cellStates);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        mWeekView.setVisibility(View.VISIBLE);
        mMonthView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs when the switch animation finishes; setting the button here keeps the radio state
        // right even when the switch came from onDaySelect instead of a click.
        if(monthView){
            mBtnMonth.setChecked(true);
            sdf.applyPattern(MONTH_DATE_PATTERN);
            mDate.setText(sdf.format(new Date(monthTime)));
            mWeekView.setVisibility(View.GONE);

        }else{
            mBtnWeek.setChecked(true);
            sdf.applyPattern(WEEK_DATE_PATTERN);
            mDate.setText(sdf.format(new Date(dayTime)));
            mMonthView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Must run after afterInject, since weekViewAdapter is created there.
     */
    public void setControlCallbacks(ControlCallbacks controlCallbacks) {
        this.controlCallbacks = controlCallbacks;
        weekViewAdapter.setControlCallbacks(controlCallbacks);
    }

    @OnClick(R.id.arrangement_btn_week)
    public void showWeekView(View v) {
        switchView(false);
    }

    @OnClick(R.id.arrangement_btn_month)
    public void showMonthView(View v) {
        // currentMonth is called on every month click, even when month view is already showing.
        calendarPagerAdapter.currentMonth();
        switchView(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Arrange");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Arrange");
    }

    class WeekDayGridAdapter extends SimpleAdapter<String> {

        /**
         * Seven weekday labels; a label's index is compared with weekViewAdapter.getDayOffset to
         * choose which one to highlight.
         */
        public final String[] DAYS = new String[]{"日", "一", "二", "三", "四", "五", "六"};

        public WeekDayGridAdapter() {
            super(getActivity(), R.layout.week_day_item_day_grid_item);
            setList(DAYS);
        }

        @Override
        public ViewHolder<String> getViewHolder() {
            return new ViewHolder<String>() {
                TextView weekDay;

                @Override
                public void onFindView(View root) {
                    weekDay = (TextView) root;
                }

                @Override
                public void onBindData(String data) {
                    weekDay.setText(data);
                    // Only the label whose position equals the day offset gets the highlight
                    // color.
                    if (position == weekViewAdapter.getDayOffset())
                        weekDay.setTextColor(getResources().getColor(R.color.light_purple));
                }
            };
        }
    }

    /**
     * Called from switchView only, never from switchViewNoAnim; toMonth is the new mode.
     */
    public interface OnViewSwitchListener {
        void onViewSwitch(boolean toMonth);
    }

    /**
     * Extends the week adapter's callbacks, so the one object passed to setControlCallbacks serves
     * both the week adapter and the month release lookups.
     */
    public interface ControlCallbacks extends WeekViewAdapter.ControlCallbacks{

        /**
         * @return 某个月份已经发布过的日期
         */
        public int[] getMonthRelease(long monthTime, int year, int month);

    }
}
