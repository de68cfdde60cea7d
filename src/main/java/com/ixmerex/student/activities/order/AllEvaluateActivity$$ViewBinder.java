/*
 * Connects AllEvaluateActivity to its layout. bind looks up each required view by id in the
 * source, assigns it to the activity's field and casts the pager to ViewPager. unbind clears both
 * fields again. bind must run before the activity reads mTitleView or mPager.
 */
package com.ixmerex.student.activities.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class AllEvaluateActivity$$ViewBinder<T extends com.ixmerex.student.activities.order.AllEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, instead
    // of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.evaluate_title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = (View) finder.findRequiredView(source, R.id.all_evaluate_pager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.all_evaluate_pager, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mPager = null;
  }
}
