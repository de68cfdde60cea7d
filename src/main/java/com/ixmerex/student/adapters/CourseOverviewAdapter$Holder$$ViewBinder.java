/*
 * Binds the six views of a CourseOverviewAdapter row, including its selection check box, into the
 * holder's fields, and clears them in unbind. Each view is looked up by id in the source and cast
 * to the field's declared type.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmerex.student.R;

public class CourseOverviewAdapter$Holder$$ViewBinder<T extends CourseOverviewAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so every one of
    // these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.icp_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icp_user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.icp_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.icp_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.icp_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.icp_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.icp_refer_price, "field 'mReferPrice'");
    target.mReferPrice = finder.castView(view, R.id.icp_refer_price, "field 'mReferPrice'");
    view = finder.findRequiredView(source, R.id.icp_bargin, "field 'mBargin'");
    target.mBargin = finder.castView(view, R.id.icp_bargin, "field 'mBargin'");
    view = finder.findRequiredView(source, R.id.item_course_check, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.item_course_check, "field 'mCheck'");
  }

  /**
   * Leaves the holder's view fields null until bind runs again.
   */
  @Override public void unbind(final T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mReferPrice = null;
    target.mBargin = null;
    target.mCheck = null;
  }
}
