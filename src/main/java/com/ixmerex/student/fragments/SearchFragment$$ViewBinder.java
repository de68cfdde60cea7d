/*
 * Connects SearchFragment's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each id in source, stores the view in the target's field (cast to Button
 * where the field needs it) and attaches debounced click listeners that forward to selectLocate,
 * selectDate and searchName. unbind clears the seven fields again.
 */
package com.ixmerex.student.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

/**
 * findRequiredView throws when an id is missing from source, and the quoted description names the
 * field or method involved, so the layout must contain every id listed here.
 */
public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_search_et_class_locate, "field 'mEtLocate' and method 'selectLocate'");
    target.mEtLocate = finder.castView(view, R.id.f_search_et_class_locate, "field 'mEtLocate'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap calls selectLocate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectLocate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn_select_date, "field 'mBtnSelectDate' and method 'selectDate'");
    target.mBtnSelectDate = finder.castView(view, R.id.search_btn_select_date, "field 'mBtnSelectDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.selectDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_date_select_arrow, "field 'mSelectArrow'");
    target.mSelectArrow = view;
    view = finder.findRequiredView(source, R.id.search_date_select_view, "field 'mDateSelectView'");
    target.mDateSelectView = view;
    view = finder.findRequiredView(source, R.id.search_btn_frame, "field 'mBtnFrame'");
    target.mBtnFrame = view;
    view = finder.findRequiredView(source, R.id.search_btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.search_btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.search_btn_shadow, "field 'mBtnShadow'");
    target.mBtnShadow = finder.castView(view, R.id.search_btn_shadow, "field 'mBtnShadow'");
    // The search bar is looked up only to receive a click listener; no field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.f_search_bar, "method 'searchName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchName(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtLocate = null;
    target.mBtnSelectDate = null;
    target.mSelectArrow = null;
    target.mDateSelectView = null;
    target.mBtnFrame = null;
    target.mBtnSearch = null;
    target.mBtnShadow = null;
  }
}
