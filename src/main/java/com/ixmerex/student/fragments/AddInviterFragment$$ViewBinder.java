/*
 * Wires AddInviterFragment's views by resource id: bind stores the inviter EditText in mAddInviter
 * and gives the cancel and ok views debounced click listeners that call the fragment's cancel and
 * ok methods with the clicked view. unbind clears only the EditText reference.
 */
package com.ixmerex.student.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class AddInviterFragment$$ViewBinder<T extends com.ixmerex.student.fragments.AddInviterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so binding breaks if
    // the layout lacks this view.
    view = finder.findRequiredView(source, R.id.fai_et_inviter, "field 'mAddInviter'");
    target.mAddInviter = (EditText) finder.castView(view, R.id.fai_et_inviter, "field 'mAddInviter'");
    view = finder.findRequiredView(source, R.id.fai_cancel, "method 'cancel'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fai_ok, "method 'ok'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAddInviter = null;
  }
}
