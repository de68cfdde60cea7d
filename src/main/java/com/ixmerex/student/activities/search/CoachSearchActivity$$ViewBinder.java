/*
 * Binds a CoachSearchActivity's six view fields to their layout views by resource id and sends
 * taps on the cancel button to onCancel. unbind clears the same fields. bind has to run before the
 * activity reads any of these fields. findRequiredView throws if an id is missing from the layout,
 * so a layout that lacks one of these views fails at bind time rather than later.
 */
package com.ixmerex.student.activities.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmerex.student.R;

public class CoachSearchActivity$$ViewBinder<T extends CoachSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first three fields are declared as plain View, so they are assigned without castView;
    // the other three go through castView to their declared widget types.
    view = finder.findRequiredView(source, R.id.search_coach_fake_title, "field 'fakeTitle'");
    target.fakeTitle = view;
    view = finder.findRequiredView(source, R.id.search_coach_search_bar, "field 'searchBar'");
    target.searchBar = view;
    view = finder.findRequiredView(source, R.id.search_coach_input_area, "field 'searchArea'");
    target.searchArea = view;
    view = finder.findRequiredView(source, R.id.search_coach_input, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.search_coach_input, "field 'mInput'");
    // One lookup serves both the mCancel field and its click listener.
    view = finder.findRequiredView(source, R.id.search_coach_cancel, "field 'mCancel' and method 'onCancel'");
    target.mCancel = finder.castView(view, R.id.search_coach_cancel, "field 'mCancel'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onCancel once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.search_coach_result_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.search_coach_result_list, "field 'mList'");
  }

  /**
   * Nulls every field that bind set, so no view stays reachable from the target after unbinding.
   */
  @Override public void unbind(T target) {
    target.fakeTitle = null;
    target.searchBar = null;
    target.searchArea = null;
    target.mInput = null;
    target.mCancel = null;
    target.mList = null;
  }
}
