/*
 * Each field is looked up by resource id, cast to its declared type and stored on the target, in a
 * fixed order. Debounced click listeners call submit and delete, and unbind nulls the same fields.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

/**
 * Binds the six views of MyAddressAddActivity and wires the submit and delete clicks. Every view is
 * required, so a layout missing any of them fails during bind.
 */
public class MyAddressAddActivity$$ViewBinder<T extends MyAddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aaa_et_location, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.aaa_et_location, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.aaa_et_detail, "field 'mEtDetail'");
    target.mEtDetail = finder.castView(view, R.id.aaa_et_detail, "field 'mEtDetail'");
    // One view is both a field and a click source, so its listener is attached right after the
    // cast, before view is reassigned.
    view = finder.findRequiredView(source, R.id.aaa_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.aaa_submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pal_no_result, "field 'mNoAddress'");
    target.mNoAddress = finder.castView(view, R.id.pal_no_result, "field 'mNoAddress'");
    view = finder.findRequiredView(source, R.id.pal_list, "field 'mResultList'");
    target.mResultList = finder.castView(view, R.id.pal_list, "field 'mResultList'");
    // A click here calls delete, which clears the text, the picked suggestion and the result list.
    view = finder.findRequiredView(source, R.id.aaa_et_delete, "field 'mAddressDelete' and method 'delete'");
    target.mAddressDelete = finder.castView(view, R.id.aaa_et_delete, "field 'mAddressDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views and still hold
    // target.
    target.mEtAddress = null;
    target.mEtDetail = null;
    target.mSubmit = null;
    target.mNoAddress = null;
    target.mResultList = null;
    target.mAddressDelete = null;
  }
}
