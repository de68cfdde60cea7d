package com.ixmerex.student.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerex.student.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * One page per week, Sunday to Saturday, matching the day header above it. The page position is
 * the number of weeks since the epoch, and days are counted like TimePagerAdapter's pages: whole
 * days since the epoch, shifted by the zone offset. A tapped day is selected and reported; a newly
 * shown week asks for its arrangements.
 */
public class WeekPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public static final int DAY = 24 * 60 * 60 * 1000;
    /**
     * 1970-01-01 was a Thursday, so day d falls on weekday (d + 4) % 7, Sunday being 0.
     */
    private static final int EPOCH_WEEKDAY = 4;

    private Context context;
    private LayoutInflater inflater;
    private ViewPager pager;
    private LinkedList<View> views;
    private Map<Integer, View> viewCache;
    private Calendar calendar;
    private int zoneOffset;
    private int presentDay;
    private int selectedDay;
    private ControlCallbacks controlCallbacks;

    public interface ControlCallbacks {
        void onDaySelect(long dayTime, boolean owner);

        void requestWeekRelease(long weekDayTime);
    }

    public void setControlCallbacks(ControlCallbacks callbacks) {
        this.controlCallbacks = callbacks;
    }

    public WeekPagerAdapter(Context context, ViewPager pager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pager = pager;
        views = new LinkedList<View>();
        viewCache = new HashMap<Integer, View>();
        calendar = Calendar.getInstance();
        zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        presentDay = selectedDay = getDay(System.currentTimeMillis());
        pager.setAdapter(this);
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(getWeek(presentDay), false);
    }

    /**
     * Column of today in the week, 0 for Sunday.
     */
    public int getDayOffset() {
        return (presentDay + EPOCH_WEEKDAY) % 7;
    }

    /**
     * Shows the week of dayTime with that day marked and reports it. Selecting the day already
     * selected does nothing, which ends the round trip through the listeners.
     */
    public void selectDay(long dayTime, boolean owner) {
        int day = getDay(dayTime);
        if (day == selectedDay) {
            return;
        }
        selectedDay = day;
        pager.setCurrentItem(getWeek(day), owner);
        for (Map.Entry<Integer, View> e : viewCache.entrySet()) {
            bindWeek(e.getValue(), e.getKey());
        }
        if (controlCallbacks != null) {
            controlCallbacks.onDaySelect(getDayTime(day), owner);
        }
    }

    private int getDay(long time) {
        return (int) ((zoneOffset + time) / DAY);
    }

    private long getDayTime(int day) {
        return (long) day * DAY - zoneOffset;
    }

    private int getWeek(int day) {
        return (day + EPOCH_WEEKDAY) / 7;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        if (views.isEmpty()) {
            LinearLayout week = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                week.addView(inflater.inflate(R.layout.week_day_item_day_grid_item, week, false),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            v = week;
        } else {
            v = views.removeFirst();
        }
        container.addView(v);
        viewCache.put(position, v);
        bindWeek(v, position);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = viewCache.get(position);
        container.removeView(v);
        viewCache.remove(position);
        views.addLast(v);
    }

    private void bindWeek(View v, int position) {
        LinearLayout week = (LinearLayout) v;
        for (int i = 0; i < 7; i++) {
            final int day = position * 7 - EPOCH_WEEKDAY + i;
            TextView cell = (TextView) week.getChildAt(i);
            calendar.setTimeInMillis(getDayTime(day));
            cell.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            if (day == selectedDay) {
                cell.setTextColor(context.getResources().getColor(R.color.white));
                cell.setBackgroundResource(R.drawable.solid_purple);
            } else {
                cell.setTextColor(context.getResources().getColor(R.color.black));
                cell.setBackgroundResource(R.color.transparent);
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDay(getDayTime(day), true);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A week coming into view asks for its arrangements, starting from its Sunday.
     */
    @Override
    public void onPageSelected(int position) {
        if (controlCallbacks != null) {
            controlCallbacks.requestWeekRelease(getDayTime(position * 7 - EPOCH_WEEKDAY));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
