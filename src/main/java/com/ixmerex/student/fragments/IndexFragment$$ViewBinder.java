/*
 * Binds the index fragment's pull-to-refresh list into mList and the xuanfu view into invis. It
 * sends debounced clicks on btn_scan_code to scan and on f_index_locate to abo_locate. unbind
 * clears the two fields, while the click listeners stay on their views.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and fails if its id is absent, so the bound view tree must hold all
    // four ids.
    view = finder.findRequiredView(source, R.id.f_index_coach_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.f_index_coach_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.xuanfu, "field 'invis'");
    target.invis = finder.castView(view, R.id.xuanfu, "field 'invis'");
    view = finder.findRequiredView(source, R.id.btn_scan_code, "method 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.scan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_index_locate, "method 'abo_locate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.abo_locate(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.invis = null;
  }
}
