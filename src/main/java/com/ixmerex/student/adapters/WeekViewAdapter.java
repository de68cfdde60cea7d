/*
 * Links a week pager and a time pager so they show the same day, and passes their data requests on
 * to outer callbacks. The constructor builds both adapters and registers this object as their
 * callbacks. A day chosen in the week pager moves the time pager and is then reported to the
 * OnDaySelectListener. A day change in the time pager is sent back to the week pager. Week data
 * requests, cell clicks and per-day state lookups go to the outer ControlCallbacks, and cell
 * states are later pushed in through setDayTimeState.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.text.SimpleDateFormat;

public class WeekViewAdapter implements WeekPagerAdapter.ControlCallbacks,
        TimePagerAdapter.OnDayChangeListener, TimePagerAdapter.ControlCallbacks {

    public static final String TAG = "WeekViewAdapter";

    private WeekPagerAdapter weekAdapter;
    private TimePagerAdapter timeAdapter;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnDaySelectListener onDaySelectListener;
    private ControlCallbacks controlCallbacks;

    /**
     * Both adapters exist and call back into this object once construction ends; the outer
     * listener and callbacks are optional and are null-checked wherever they are used.
     */
    public WeekViewAdapter(Context context, ViewPager weekPager, ViewPager timePager) {
        weekAdapter = new WeekPagerAdapter(context, weekPager);
        timeAdapter = new TimePagerAdapter(context, timePager);
        weekAdapter.setControlCallbacks(this);
        timeAdapter.setControlCallbacks(this);
        timeAdapter.setOnDayChangeListener(this);
    }

    public int getDayOffset() {
        return weekAdapter.getDayOffset();
    }

    public TimePagerAdapter.CellState[] getDefaultCellStates() {
        return TimePagerAdapter.getDefaultCellStates();
    }

    public TimePagerAdapter.CellState[] getSelectedCellStates() {
        return TimePagerAdapter.getClickCellStates();
    }

    @Override
    public void onDaySelect(long day, boolean owner) {
        // The time pager is moved before the outer listener hears of the day, and the owner flag
        // is handed on unchanged.
        timeAdapter.selectDay(day, owner);
        if (onDaySelectListener != null) {
            onDaySelectListener.onDaySelect(day);
        }
    }

    @Override
    public void requestWeekRelease(long week) {
        if (controlCallbacks != null) {
            controlCallbacks.requestWeekRelease(week);
        }
    }

    @Override
    public void onDayChange(long day) {
        // Passes owner as true, whereas the public selectDay below passes false for the same call.
        weekAdapter.selectDay(day, true);
    }

    @Override
    public void onTimeCellClick(long day, TimePagerAdapter.CellState state) {
        if (controlCallbacks != null) {
            controlCallbacks.onTimeCellClick(day, state);
        }
    }

    @Override
    public TimePagerAdapter.CellState[] getDayTimeState(long day) {
        if (controlCallbacks != null) {
            return controlCallbacks.getDayTimeState(day);
        }
        // Without outer callbacks there is no source of states, so null is returned.
        return null;
    }

    public void selectDay(long day) {
        weekAdapter.selectDay(day, false);
    }

    public void setDayTimeState(long day, TimePagerAdapter.CellState[] timeStates) {
        timeAdapter.setCellStates(day, timeStates);
    }

    public void setOnDaySelectListener(OnDaySelectListener onDaySelectListener) {
        this.onDaySelectListener = onDaySelectListener;
    }

    public void setControlCallbacks(ControlCallbacks controlCallbacks) {
        this.controlCallbacks = controlCallbacks;
        weekAdapter.setControlCallbacks(this);
    }

    public interface ControlCallbacks extends TimePagerAdapter.ControlCallbacks {
        void requestWeekRelease(long day);
    }

    public interface OnDaySelectListener {
        void onDaySelect(long day);
    }

}
