/*
 * Connects the activity's fields to the views in its layout using ButterKnife's Finder, and drops
 * those references on unbind. bind looks up each required view by id and casts it to its field's
 * type. It also attaches click listeners to the two tab views, which forward to the activity's eva
 * and tip methods. unbind nulls the twelve view fields but leaves the click listeners attached to
 * their views.
 */
package com.ixmerex.student.activities.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmerex.student.R;

public class EvaTipActivity$$ViewBinder<T extends com.ixmerex.student.activities.order.EvaTipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting this description if the id is missing from the
    // source, so a layout without any of these ids fails at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.aet_user_icon, "field 'mCoachHead'");
    target.mCoachHead = finder.castView(view, R.id.aet_user_icon, "field 'mCoachHead'");
    view = finder.findRequiredView(source, R.id.aet_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.aet_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.aet_good_rates, "field 'mGoodRates'");
    target.mGoodRates = finder.castView(view, R.id.aet_good_rates, "field 'mGoodRates'");
    view = finder.findRequiredView(source, R.id.aet_all_bargin, "field 'mBargin'");
    target.mBargin = finder.castView(view, R.id.aet_all_bargin, "field 'mBargin'");
    view = finder.findRequiredView(source, R.id.aet_specialty, "field 'mSpecity'");
    target.mSpecity = finder.castView(view, R.id.aet_specialty, "field 'mSpecity'");
    view = finder.findRequiredView(source, R.id.aet_communicate, "field 'mCommunicate'");
    target.mCommunicate = finder.castView(view, R.id.aet_communicate, "field 'mCommunicate'");
    view = finder.findRequiredView(source, R.id.aet_service, "field 'mService'");
    target.mService = finder.castView(view, R.id.aet_service, "field 'mService'");
    view = finder.findRequiredView(source, R.id.aet_eva_check, "field 'mEvaCheck'");
    target.mEvaCheck = finder.castView(view, R.id.aet_eva_check, "field 'mEvaCheck'");
    view = finder.findRequiredView(source, R.id.aet_tip_check, "field 'mTipCheck'");
    target.mTipCheck = finder.castView(view, R.id.aet_tip_check, "field 'mTipCheck'");
    view = finder.findRequiredView(source, R.id.aet_eva_indic, "field 'mEvaIndic'");
    // The indicator fields are declared as plain View, so the found view is stored without a cast.
    target.mEvaIndic = view;
    view = finder.findRequiredView(source, R.id.aet_tip_indic, "field 'mTipIndic'");
    target.mTipIndic = view;
    view = finder.findRequiredView(source, R.id.aet_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.aet_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.aet_eva, "method 'eva'");
    // The debouncing listener collapses rapid repeat clicks into one, so a double tap does not
    // switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.eva(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aet_tip, "method 'tip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tip(p0);
      }
    });
  }

  /**
   * Each field is cleared so the target no longer references views after its layout is gone; the
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCoachHead = null;
    target.mUserName = null;
    target.mGoodRates = null;
    target.mBargin = null;
    target.mSpecity = null;
    target.mCommunicate = null;
    target.mService = null;
    target.mEvaCheck = null;
    target.mTipCheck = null;
    target.mEvaIndic = null;
    target.mTipIndic = null;
    target.pager = null;
  }
}
