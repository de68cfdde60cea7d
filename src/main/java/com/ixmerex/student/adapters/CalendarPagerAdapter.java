/*
 * Pages through months in a ViewPager, where the page index counts months from 1970 and the page
 * count is effectively unbounded. Each page is a GridView of 42 day cells driven by a
 * CalendarGridAdapter kept in the view's tag; pages removed by the pager go into a pool for reuse,
 * while viewCache maps live positions to pages. ControlCallbacks supplies each month's release
 * days as a page is set up, and hears day taps and page changes. The constructor attaches the
 * adapter to the pager and jumps to the current month before any callbacks can be set.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixmerex.student.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CalendarPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public static final String TAG = CalendarPagerAdapter.class.getSimpleName();
    public static final int HOUR = 3600000;
    /**
     * DAY is 86,400,000 ms, which still fits in an int; multiplications with it are done in long.
     */
    public static final int DAY = HOUR * 24;

    public static final int RELEASED = 1;
    public static final int DISABLED = 2;

    private LayoutInflater inflater;
    private Map<Integer, View> viewCache;
    private LinkedList<View> views;
    private ViewPager pager;

    private long presentDayTime;
    private int presentMonth;
    /**
     * ZONE_OFFSET is the raw zone offset in ms and leaves out daylight saving, so day boundaries
     * here ignore DST.
     */
    public int zoneOffset;
    private Context context;
    private Calendar calendar;

    public long getPresentDayTime() {
        return presentDayTime;
    }

    public CalendarPagerAdapter(Context ctx, ViewPager pager) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.pager = pager;
        views = new LinkedList<>();
        viewCache = new HashMap<>();
        // Pages built during construction see no ControlCallbacks yet, so they get no release days
        // until setReleaseData supplies them.
        pager.setAdapter(this);
        pager.setOnPageChangeListener(this);

        calendar = Calendar.getInstance();
        zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        long nowTime = System.currentTimeMillis();
        presentDayTime = getNoZoneOffsetDayTime(nowTime);
        calendar.setTimeInMillis(presentDayTime);
        // A zero-based MONTH of 4, three years after 1970, gives 3 * 12 + 4 = 40.
        presentMonth = (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH);
        pager.setCurrentItem(presentMonth, false);
    }

    /**
     * 取本地时区当天零点的时间
     */
    private long getNoZoneOffsetDayTime(long nowTime) {
        // Adding the offset moves the instant into local time, the integer division drops the time
        // of day, and subtracting restores UTC. With an offset of 8 h, 20:00 UTC becomes local
        // 04:00 of the next day, which floors to local midnight, i.e. 16:00 UTC.
        return (zoneOffset + nowTime) / DAY * DAY - zoneOffset;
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
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view;
        CalendarGridAdapter adapter;
        // A pooled page is reused when available; otherwise a grid is inflated and given a new
        // adapter once, kept in the tag.
        if (views.isEmpty()) {
            view = inflater.inflate(R.layout.calendar_pager_item, null);
            adapter = new CalendarGridAdapter();
            ((GridView) view).setSelector(R.color.transparent);
            ((GridView) view).setAdapter(adapter);
            view.setTag(adapter);
        } else {
            view = views.removeFirst();
        }
        adapter = (CalendarGridAdapter) view.getTag();
        viewGroup.addView(view);

        // Setting the position recomputes the month's cells and asks the callbacks for its release
        // days.
        adapter.setPosition(position);

        viewCache.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The page is found through viewCache rather than the passed object, then returned to the
        // pool for a later instantiateItem.
        View view = viewCache.get(position);
        viewGroup.removeView(view);
        viewCache.remove(position);
        views.addLast(view);
    }

    public void currentMonth() {
        // Steps one page at a time without animation until the pager shows the month of
        // presentDayTime.
        while (pager.getCurrentItem() != presentMonth) {
            int current = pager.getCurrentItem();
            if (current < presentMonth) {
                pager.setCurrentItem(current + 1, false);
            } else {
                pager.setCurrentItem(current - 1, false);
            }
        }
    }

    /**
     * Only the first cached page whose monthTime equals the given value exactly is updated; a
     * month with no live page is ignored.
     */
    public void setReleaseData(long monthTime, int[] releaseDays) {
        CalendarGridAdapter adapter;
        for (Map.Entry<Integer, View> e : viewCache.entrySet()) {
            adapter = ((CalendarGridAdapter) e.getValue().getTag());
            if (adapter.monthTime == monthTime) {
                adapter.setReleaseDays(releaseDays);
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // If the selected page has not been instantiated yet, no month change is reported.
        final View view = viewCache.get(position);
        if (view != null) {
            CalendarGridAdapter adapter = (CalendarGridAdapter) view.getTag();
            if (controlCallbacks != null) {
                controlCallbacks.onMonthChange(adapter.monthTime);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class CalendarGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 42;
        }

        @Override
        public Object getItem(int i) {
            return days.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        private int position;
        private int year, month;
        private long monthTime;

        private List<Day> days;
        private Calendar calendar;
        private Map<Integer, Day> monthDays;

        public CalendarGridAdapter() {
            this.days = new ArrayList<Day>(42);
            this.monthDays = new HashMap<>();
            this.calendar = Calendar.getInstance();
            // Starting from local midnight keeps the time-of-day fields at that midnight, so
            // calendar.set(year, month, 1) later yields midnight of the 1st.
            calendar.setTimeInMillis(getNoZoneOffsetDayTime(System.currentTimeMillis()));
        }

        public void setPosition(int position) {
            this.position = position;

            calculateTime();
        }

        private void calculateTime() {
            // Inverse of the constructor's formula: position 40 gives year 1970 + 3 and zero-based
            // month 4.
            year = position / 12 + 1970;
            month = position % 12;
            calendar.set(year, month, 1);
            monthTime = calendar.getTimeInMillis();

            // Days must be built first, because setReleaseDays looks days up in monthDays.
            calculateDays();
            getReleaseData();
        }

        private void getReleaseData() {
            int[] data = null;
            if (controlCallbacks != null) {
                data = controlCallbacks.getMonthRelease(monthTime, year, month + 1);
            }
            setReleaseDays(data);
        }

        private void calculateDays() {

            int thisMonthCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK is 1 for Sunday, so this is the number of leading cells and the grid
            // starts on Sunday.
            int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            // The calendar moves to the first of the previous month and stays there; the next
            // calculateTime sets it again.
            calendar.add(Calendar.MONTH, -1);
            int lastMonthCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Example: the month starts on a Wednesday (3) and the previous month has 31 days.
            // Then lastMonthDay = 28, leading cells are 29, 30 and 31, and dayTime is the 29th of
            // the previous month, which is cell 0.
            int lastMonthDay = lastMonthCount - firstDayOfWeek;
            long dayTime = lastMonthDay * (long) DAY + calendar.getTimeInMillis();
            Day day;
            days.clear();
            // Cells fall in three ranges: previous-month days, this month's days, and next-month
            // days counted by j from 1; only the middle range stays clickable and can be released.
            for (int i = 0, j = 1; i < 42; i++) {
                day = new Day();
                if (i < firstDayOfWeek) {
                    day.day = ++lastMonthDay;
                    day.state = DISABLED;
                } else if (i < firstDayOfWeek + thisMonthCount) {
                    day.day = i - firstDayOfWeek + 1;
                    monthDays.put(day.day, day);
                } else {
                    day.day = j++;
                    day.state = DISABLED;
                }
                day.dayTime = i * (long) DAY + dayTime;
                days.add(day);
            }
            notifyDataSetChanged();
        }

        public void setReleaseDays(int[] releaseDays) {
            if (releaseDays != null) {
                Day day;
                for (int i : releaseDays) {
                    // Release days are day-of-month numbers of this month, found through
                    // monthDays; a null array only refreshes the grid.
                    day = monthDays.get(i);
                    day.state = RELEASED;
                }
            }
            notifyDataSetChanged();
        }

        class Day {
            int day;
            int state;
            long dayTime;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.calendar_cell_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = ((ViewHolder) view.getTag());
            }
            holder.onBindData(days.get(i));
            return view;
        }

        class ViewHolder implements View.OnClickListener {
            View root, mDot;
            TextView mDay;
            Day day;

            public ViewHolder(View v) {
                root = v;
                mDay = (TextView) v.findViewById(R.id.calendar_cell_day);
                mDot = v.findViewById(R.id.calendar_cell_dot);
            }

            public void onBindData(Day data) {
                day = data;
                mDay.setText(String.valueOf(data.day));
                // The listener is set first and removed again for disabled cells, so a recycled
                // cell never keeps a stale click state.
                root.setOnClickListener(this);
                // State order decides the look: disabled cells are grey, a released day other than
                // today gets a dot, today is highlighted without a dot even if released, and any
                // other day is plain.
                if (data.state == DISABLED) {
                    mDay.setTextColor(context.getResources().getColor(R.color.grey_7f));
                    mDay.setBackgroundResource(R.color.transparent);
                    root.setOnClickListener(null);
                    mDot.setVisibility(View.INVISIBLE);
                } else if (data.state == RELEASED && data.dayTime != presentDayTime) {
                    mDay.setTextColor(context.getResources().getColor(R.color.black));
                    mDay.setBackgroundResource(R.color.transparent);
                    mDot.setVisibility(View.VISIBLE);
                } else if(data.dayTime == presentDayTime){
                    mDay.setTextColor(context.getResources().getColor(R.color.white));
                    mDay.setBackgroundResource(R.drawable.solid_purple);
                    mDot.setVisibility(View.INVISIBLE);
                } else {
                    mDay.setTextColor(context.getResources().getColor(R.color.black));
                    mDay.setBackgroundResource(R.color.transparent);
                    mDot.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onClick(View view) {
                if (controlCallbacks != null) {
                    // Reports the start of the tapped day as computed in calculateDays.
                    controlCallbacks.onDaySelect(day.dayTime);
                }
            }
        }
    }

    public interface ControlCallbacks {
        void onDaySelect(long dayTime);

        void onMonthChange(long monthTime);

        /**
         * Called from every page setup with a one-based month; returns day-of-month numbers to
         * mark, or null.
         */
        int[] getMonthRelease(long monthTime, int year, int month);
    }

    private ControlCallbacks controlCallbacks;

    public void setControlCallbacks(ControlCallbacks controlCallbacks) {
        this.controlCallbacks = controlCallbacks;
    }
}
