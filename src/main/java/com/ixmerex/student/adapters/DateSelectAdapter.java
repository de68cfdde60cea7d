/*
 * Fills a fixed strip of seven date buttons with the seven days starting today and reports the
 * tapped day to a listener. The constructor walks a shared Calendar forward one day at a time, and
 * each Date reads the calendar's current day to set its weekday label, its month.day text and the
 * time string it reports on click.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.TextView;

import com.ixmerex.student.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSelectAdapter {
    private static final String TAG = "DateSelectAdapter";
    /**
     * Weekday characters indexed like Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday.
     */
    public final static String DAYS = "日一二三四五六";
    /**
     * View ids for the seven columns; index i of each of the three arrays belongs to the same
     * column.
     */
    private static final int[] DATES = new int[]{
            R.id.date_btn_1,
            R.id.date_btn_2,
            R.id.date_btn_3,
            R.id.date_btn_4,
            R.id.date_btn_5,
            R.id.date_btn_6,
            R.id.date_btn_7};
    private static final int[] DAY_OF_WEEKS = new int[]{
            R.id.date_of_week_1,
            R.id.date_of_week_2,
            R.id.date_of_week_3,
            R.id.date_of_week_4,
            R.id.date_of_week_5,
            R.id.date_of_week_6,
            R.id.date_of_week_7};
    private static final int[] DATE_TIMES = new int[]{
            R.id.date_time_1,
            R.id.date_time_2,
            R.id.date_time_3,
            R.id.date_time_4,
            R.id.date_time_5,
            R.id.date_time_6,
            R.id.date_time_7};

    private View dateView;
    private Calendar calendar;
    private SimpleDateFormat sdf;
    private int dayOffset;
    private int monthDays;
    private OnDateClickListener listener;

    public DateSelectAdapter(View dateView, OnDateClickListener listener) {
        this.dateView = dateView;
        this.listener = listener;
        calendar = Calendar.getInstance();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's weekday as 0 to 6 from Sunday; on a Wednesday DAY_OF_WEEK is 4, giving 3, and
        // column 5 then shows DAYS[(3 + 5) % 7], which is DAYS[1].
        dayOffset = calendar.get(Calendar.DAY_OF_WEEK)-1;
        monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Each Date reads the calendar's current day before the day is advanced. roll changes only
        // the day of month, so from the month's last day it wraps to day 1 and the month is added
        // after it (added first, a 30-day month's end would land on day 31 of the next month).
        for (int i = 0; i<7; i++){
            Date d = new Date(i);
            calendar.roll(Calendar.DATE,true);
            if (d.dayOfMonth>=monthDays){
                calendar.add(Calendar.MONTH, 1);
            }
        }
    }

    public interface  OnDateClickListener{
        void onDateClick(String time);
    }

    /**
     * Shares its simple name with java.util.Date, which is why the time string below uses the full
     * name.
     */
    class Date implements View.OnClickListener {
        View date;
        TextView dayOfWeek;
        TextView dateTime;
        int dayOfMonth;
        String time;

        public Date(int position) {
            date = dateView.findViewById(DATES[position]);
            date.setOnClickListener(this);
            dayOfWeek = (TextView) dateView.findViewById(DAY_OF_WEEKS[position]);
            dateTime = (TextView) dateView.findViewById(DATE_TIMES[position]);
            // 获取今天起 7 天的时间
            String day = String.valueOf(DAYS.charAt(((dayOffset + position) % 7)));
            dayOfWeek.setText(day);
            dayOfMonth = (calendar.get(Calendar.DAY_OF_MONTH));
            // Calendar months count from 0, hence the + 1: the fifth of March shows as 3.5.
            dateTime.setText(calendar.get(Calendar.MONTH)+1+"."+dayOfMonth);
            // Reported to the listener as yyyy-MM-dd 00:00:00 for the day this column shows.
            time = sdf.format(new java.util.Date(calendar.getTimeInMillis())) + " 00:00:00";
        }

        @Override
        public void onClick(View v) {
            if (listener!=null){
                listener.onDateClick(time);
            }
        }
    }
}
