/*
 * Connects PersonalFragment to its layout: bind looks up twelve required views by id and casts
 * each into the fragment's field. It attaches click listeners so the user icon calls
 * showPersonInfo and the scan view calls scan. unbind clears the twelve fields.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The user icon gets both a field and a click listener; a missing id fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.fp_user_icon, "field 'mUserIcon' and method 'showPersonInfo'");
    target.mUserIcon = finder.castView(view, R.id.fp_user_icon, "field 'mUserIcon'");
    // The listener forwards each accepted click to showPersonInfo through the debouncing base
    // class, so quick repeat taps are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPersonInfo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.fp_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.fp_eva_good, "field 'mEvaGood'");
    target.mEvaGood = finder.castView(view, R.id.fp_eva_good, "field 'mEvaGood'");
    view = finder.findRequiredView(source, R.id.fp_eva_med, "field 'mEvaMed'");
    target.mEvaMed = finder.castView(view, R.id.fp_eva_med, "field 'mEvaMed'");
    view = finder.findRequiredView(source, R.id.fp_eva_neg, "field 'mEvaNeg'");
    target.mEvaNeg = finder.castView(view, R.id.fp_eva_neg, "field 'mEvaNeg'");
    view = finder.findRequiredView(source, R.id.fp_bal, "field 'mRemaining'");
    target.mRemaining = finder.castView(view, R.id.fp_bal, "field 'mRemaining'");
    view = finder.findRequiredView(source, R.id.fp_consum, "field 'mConsume'");
    target.mConsume = finder.castView(view, R.id.fp_consum, "field 'mConsume'");
    // The gallery, address, discount and more buttons get only fields here; their clicks are wired
    // in the fragment's afterInject through onClick.
    view = finder.findRequiredView(source, R.id.fp_bargin, "field 'mBargin'");
    target.mBargin = finder.castView(view, R.id.fp_bargin, "field 'mBargin'");
    view = finder.findRequiredView(source, R.id.fp_gallery, "field 'mGallery'");
    target.mGallery = finder.castView(view, R.id.fp_gallery, "field 'mGallery'");
    view = finder.findRequiredView(source, R.id.fp_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.fp_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.fp_discount, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.fp_discount, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.fp_more, "field 'mMore'");
    target.mMore = finder.castView(view, R.id.fp_more, "field 'mMore'");
    // fp_scan is bound only for its click handler, so it has no field and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.fp_scan, "method 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, in the same order, so the fragment holds no views afterwards.
   */
  @Override
  public void unbind(T target) {
    target.mUserIcon = null;
    target.mUserName = null;
    target.mEvaGood = null;
    target.mEvaMed = null;
    target.mEvaNeg = null;
    target.mRemaining = null;
    target.mConsume = null;
    target.mBargin = null;
    target.mGallery = null;
    target.mAddress = null;
    target.mDiscount = null;
    target.mMore = null;
  }
}
