/*
 * Fills the Holder's view fields of EvaluateAdapter by finding each view by its id in the source
 * and casting it to the field's type. unbind clears those same fields.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class EvaluateAdapter$Holder$$ViewBinder<T extends EvaluateAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the row layout must contain
    // every one of these views.
    view = finder.findRequiredView(source, R.id.evaluate_item_user_icon, "field 'userImg'");
    target.userImg = (ImageView) finder.castView(view, R.id.evaluate_item_user_icon, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.evaluate_item_user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.evaluate_item_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.evaluate_item_date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.evaluate_item_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.evaluate_item_comment, "field 'comment'");
    target.comment = (TextView) finder.castView(view, R.id.evaluate_item_comment, "field 'comment'");
    // The image area and the divider are stored as plain Views, so no cast is needed; only their
    // visibility is changed.
    view = finder.findRequiredView(source, R.id.evaluate_item_img_area, "field 'imgArea'");
    target.imgArea = view;
    view = finder.findRequiredView(source, R.id.evaluate_item_img_1, "field 'image1'");
    target.image1 = (ImageView) finder.castView(view, R.id.evaluate_item_img_1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.evaluate_item_img_2, "field 'image2'");
    target.image2 = (ImageView) finder.castView(view, R.id.evaluate_item_img_2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.evaluate_item_img_3, "field 'image3'");
    target.image3 = (ImageView) finder.castView(view, R.id.evaluate_item_img_3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.evaluate_item_divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * Clears every bound reference so the holder stops pointing at the old views.
   */
  @Override public void unbind(T target) {
    target.userImg = null;
    target.userName = null;
    target.date = null;
    target.comment = null;
    target.imgArea = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.divider = null;
  }
}
