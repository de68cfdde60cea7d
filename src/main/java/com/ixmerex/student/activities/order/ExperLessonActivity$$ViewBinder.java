/*
 * Connects ExperLessonActivity's widget fields to the views in its layout and routes clicks on
 * four views to its handler methods. bind looks up each id in the given source, casts the view to
 * the field's type where the field is not a plain View, and stores it on the target. unbind clears
 * the same thirteen fields. bind has to run after the layout exists and before the activity reads
 * any of these fields.
 */
package com.ixmerex.student.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

/**
 * The type bound lets bind write the activity's package-private fields directly, which works
 * because this class is in the same package as ExperLessonActivity.
 */
public class ExperLessonActivity$$ViewBinder<T extends ExperLessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, naming the quoted field in its
    // message, so a layout that lacks any one of these ids cannot bind at all.
    view = finder.findRequiredView(source, R.id.asd_viewflow, "field 'viewFlow'");
    target.viewFlow = finder.castView(view, R.id.asd_viewflow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.tv_exper_desc, "field 'tv_exper_desc'");
    target.tv_exper_desc = finder.castView(view, R.id.tv_exper_desc, "field 'tv_exper_desc'");
    view = finder.findRequiredView(source, R.id.tv_lesson_price, "field 'tv_lesson_price'");
    target.tv_lesson_price = finder.castView(view, R.id.tv_lesson_price, "field 'tv_lesson_price'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.et_lesson_name, "field 'et_lesson_name'");
    target.et_lesson_name = finder.castView(view, R.id.et_lesson_name, "field 'et_lesson_name'");
    view = finder.findRequiredView(source, R.id.tv_lesson_address, "field 'tv_lesson_address' and method 'address'");
    target.tv_lesson_address = finder.castView(view, R.id.tv_lesson_address, "field 'tv_lesson_address'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on the address row opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.address(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lesson_name, "field 'tv_lesson_name'");
    target.tv_lesson_name = finder.castView(view, R.id.tv_lesson_name, "field 'tv_lesson_name'");
    view = finder.findRequiredView(source, R.id.asd_order, "field 'asd_order' and method 'order'");
    target.asd_order = finder.castView(view, R.id.asd_order, "field 'asd_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.order(v);
      }
    });
    view = finder.findRequiredView(source, R.id.asd_viewflowindic, "field 'asd_viewflowindic'");
    target.asd_viewflowindic = finder.castView(view, R.id.asd_viewflowindic, "field 'asd_viewflowindic'");
    // The id tv_lesson_time fills the field mTv_subTime, but its clicks go to the method
    // tv_lesson_time, so renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.tv_lesson_time, "field 'mTv_subTime' and method 'tv_lesson_time'");
    target.mTv_subTime = finder.castView(view, R.id.tv_lesson_time, "field 'mTv_subTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_lesson_time(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exper_time_bg, "field 'mTimeBg' and method 'rl_exper_time_bg'");
    // mTimeBg and mTimeFrame are declared as plain View, so the found view is stored without a
    // cast.
    target.mTimeBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.rl_exper_time_bg(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_exper_time_content, "field 'mTimeFrame'");
    target.mTimeFrame = view;
    view = finder.findRequiredView(source, R.id.desc, "field 'subName'");
    target.subName = finder.castView(view, R.id.desc, "field 'subName'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no view after unbinding; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.viewFlow = null;
    target.tv_exper_desc = null;
    target.tv_lesson_price = null;
    target.tv_phone = null;
    target.et_lesson_name = null;
    target.tv_lesson_address = null;
    target.tv_lesson_name = null;
    target.asd_order = null;
    target.asd_viewflowindic = null;
    target.mTv_subTime = null;
    target.mTimeBg = null;
    target.mTimeFrame = null;
    target.subName = null;
  }
}
