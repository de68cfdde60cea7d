/*
 * Binds ScoreActivity. bind looks up the score text and the pull-to-refresh list by id and casts
 * them into mScoreValue and mList. It then puts debouncing click listeners on the two help views,
 * forwarding to help(View) and how(View). Each lookup is required, so a missing id fails the bind.
 * unbind clears only the two fields, and the click listeners stay on their views.
 */
package com.ixmerex.student.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_value, "field 'mScoreValue'");
    target.mScoreValue = finder.castView(view, R.id.as_value, "field 'mScoreValue'");
    view = finder.findRequiredView(source, R.id.as_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.as_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.as_help_help, "method 'help'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.help(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.as_help_how, "method 'how'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.how(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mScoreValue = null;
    target.mList = null;
  }
}
