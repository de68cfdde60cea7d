/*
 * Connects SelectTimeFragment's five date and time TextViews and its buttons to the views of the
 * inflated layout. bind finds each required id in source, casts the five text views into the
 * target's fields and gives each of the twelve buttons a debounced click listener that calls the
 * target method of the same name. The add and sub buttons each step one part of the shown date or
 * time, and btn_ok and btn_cancel report to the fragment. unbind nulls the five fields but leaves
 * the listeners on the views.
 */
package com.ixmerex.student.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

/**
 * Every id here is required: findRequiredView fails when one is missing and castView fails when
 * the view is not a TextView, and each error names the field or method from the quoted text.
 */
public class SelectTimeFragment$$ViewBinder<T extends SelectTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_year, "field 'mYear'");
    target.mYear = finder.castView(view, R.id.tv_year, "field 'mYear'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.tv_month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.tv_day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'mHour'");
    target.mHour = finder.castView(view, R.id.tv_hour, "field 'mHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'mMinute'");
    target.mMinute = finder.castView(view, R.id.tv_minute, "field 'mMinute'");
    // The buttons are looked up only for their listeners and are not stored, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ib_add_year, "method 'ib_add_year'");
    // The debouncing listener drops clicks that arrive before the previous one has been re-enabled
    // on the main thread, so a fast double tap steps the value once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_add_year(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add_month, "method 'ib_add_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_add_month(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add_day, "method 'ib_add_day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_add_day(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add_hour, "method 'ib_add_hour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_add_hour(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_sub_year, "method 'ib_sub_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_sub_year(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_sub_month, "method 'ib_sub_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_sub_month(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_sub_day, "method 'ib_sub_day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_sub_day(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_sub_hour, "method 'ib_sub_hour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_sub_hour(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_sub_minute, "method 'ib_sub_minute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_sub_minute(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add_minute, "method 'ib_add_minute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_add_minute(p0);
      }
    });
    // The last two handlers report to the fragment's OnTimeSelectListener instead of changing a
    // field.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_ok(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_cancel(p0);
      }
    });
  }

  /**
   * Only the five text fields are cleared; the anonymous listeners bound above still hold their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mYear = null;
    target.mMonth = null;
    target.mDay = null;
    target.mHour = null;
    target.mMinute = null;
  }
}
