/*
 * Binds the six views of a CoachListAdapter row into its holder's fields and clears them again.
 * bind looks up each view by id in the given source and casts it to the field's declared type, and
 * unbind sets every field to null.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class CoachListAdapter$Holder$$ViewBinder<T extends CoachListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so a row
    // layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.coach_item_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.coach_item_user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.coach_item_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.coach_item_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.coach_item_gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.coach_item_gender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.coach_item_good_rates, "field 'mEvaluate'");
    target.mEvaluate = finder.castView(view, R.id.coach_item_good_rates, "field 'mEvaluate'");
    view = finder.findRequiredView(source, R.id.coach_item_deals, "field 'mDeals'");
    target.mDeals = finder.castView(view, R.id.coach_item_deals, "field 'mDeals'");
    view = finder.findRequiredView(source, R.id.coach_item_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.coach_item_price, "field 'mPrice'");
  }

  /**
   * After this the holder's view fields stay null until bind runs again.
   */
  @Override public void unbind(final T target) {
    target.mIcon = null;
    target.mName = null;
    target.mGender = null;
    target.mEvaluate = null;
    target.mDeals = null;
    target.mPrice = null;
  }
}
