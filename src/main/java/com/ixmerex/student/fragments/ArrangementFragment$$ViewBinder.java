/*
 * Binds ArrangementFragment's date header, radio buttons, pagers, weekday grid and the two
 * container views by resource id, casting each to its field's type. The week and month radio
 * buttons also get debounced click listeners that call showWeekView and showMonthView. unbind
 * nulls every field that bind set, so the fragment must not use these views after that.
 */
package com.ixmerex.student.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class ArrangementFragment$$ViewBinder<T extends com.ixmerex.student.fragments.ArrangementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arrangement_text_date, "field 'mDate'");
    target.mDate = (TextView) finder.castView(view, R.id.arrangement_text_date, "field 'mDate'");
    // One lookup feeds both the mBtnWeek field and its click handler; the month button below
    // follows the same pattern.
    view = finder.findRequiredView(source, R.id.arrangement_btn_week, "field 'mBtnWeek' and method 'showWeekView'");
    target.mBtnWeek = (RadioButton) finder.castView(view, R.id.arrangement_btn_week, "field 'mBtnWeek'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showWeekView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrangement_btn_month, "field 'mBtnMonth' and method 'showMonthView'");
    target.mBtnMonth = (RadioButton) finder.castView(view, R.id.arrangement_btn_month, "field 'mBtnMonth'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMonthView(p0);
      }
    });
    // Both week pagers are bound here because afterInject passes them together to WeekViewAdapter.
    view = finder.findRequiredView(source, R.id.arrangement_week_day_pager, "field 'mWeekDayPager'");
    target.mWeekDayPager = (ViewPager) finder.castView(view, R.id.arrangement_week_day_pager, "field 'mWeekDayPager'");
    view = finder.findRequiredView(source, R.id.arrangement_week_time_pager, "field 'mWeekTimePager'");
    target.mWeekTimePager = (ViewPager) finder.castView(view, R.id.arrangement_week_time_pager, "field 'mWeekTimePager'");
    view = finder.findRequiredView(source, R.id.week_day_grid, "field 'mWeekDayGrid'");
    target.mWeekDayGrid = (GridView) finder.castView(view, R.id.week_day_grid, "field 'mWeekDayGrid'");
    view = finder.findRequiredView(source, R.id.arrangement_calendar_pager, "field 'mCalendarPager'");
    target.mCalendarPager = (ViewPager) finder.castView(view, R.id.arrangement_calendar_pager, "field 'mCalendarPager'");
    // mWeekView and mMonthView are stored as plain View with no cast, so any view type in the
    // layout is accepted.
    view = finder.findRequiredView(source, R.id.arrangement_week_view, "field 'mWeekView'");
    target.mWeekView = view;
    view = finder.findRequiredView(source, R.id.arrangement_calendar_view, "field 'mMonthView'");
    target.mMonthView = view;
  }

  /**
   * Clears all nine references set in bind; the click listeners attached to the radio buttons are
   * left on the views.
   */
  @Override public void unbind(T target) {
    target.mDate = null;
    target.mBtnWeek = null;
    target.mBtnMonth = null;
    target.mWeekDayPager = null;
    target.mWeekTimePager = null;
    target.mWeekDayGrid = null;
    target.mCalendarPager = null;
    target.mWeekView = null;
    target.mMonthView = null;
  }
}
