/*
 * Connects SexSelectFragment to its inflated layout: bind looks up each view by id, stores the
 * male row and both check boxes in the fragment's public fields, and routes clicks on the male
 * row, female row and submit view to male, female and submit. Every lookup is required, so a
 * missing id fails naming the quoted field or method. Clicks pass through ButterKnife's debouncing
 * listener; unbind clears only the three fields.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class SexSelectFragment$$ViewBinder<T extends SexSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fss_male, "field 'mMale' and method 'male'");
    target.mMale = finder.castView(view, R.id.fss_male, "field 'mMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fss_male_check, "field 'mMaleCheck'");
    target.mMaleCheck = finder.castView(view, R.id.fss_male_check, "field 'mMaleCheck'");
    view = finder.findRequiredView(source, R.id.fss_female_check, "field 'mFemaleCheck'");
    target.mFemaleCheck = finder.castView(view, R.id.fss_female_check, "field 'mFemaleCheck'");
    // Submit and the female row are looked up only to attach handlers; no field keeps them.
    view = finder.findRequiredView(source, R.id.fss_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fss_female, "method 'female'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMale = null;
    target.mMaleCheck = null;
    target.mFemaleCheck = null;
  }
}
