/*
 * Connects the four annotated view fields of a DiscountActivity to the views with matching ids in
 * source, and clears them again. bind must run before any of those fields is read, and after
 * unbind they are null.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class DiscountActivity$$ViewBinder<T extends com.ixmerex.student.activities.personal.DiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so a layout
    // without atl_list stops binding here instead of leaving mList null.
    view = finder.findRequiredView(source, R.id.atl_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.atl_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.ll_coupon_for_select, "field 'll_coupon_for_select'");
    target.ll_coupon_for_select = finder.castView(view, R.id.ll_coupon_for_select, "field 'll_coupon_for_select'");
    view = finder.findRequiredView(source, R.id.cb_select_none, "field 'cb_select_none'");
    target.cb_select_none = finder.castView(view, R.id.cb_select_none, "field 'cb_select_none'");
    view = finder.findRequiredView(source, R.id.btn_select_ok, "field 'btn_select_ok'");
    target.btn_select_ok = finder.castView(view, R.id.btn_select_ok, "field 'btn_select_ok'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.ll_coupon_for_select = null;
    target.cb_select_none = null;
    target.btn_select_ok = null;
  }
}
