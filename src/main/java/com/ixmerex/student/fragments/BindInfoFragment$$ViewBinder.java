/*
 * Wires the views of a BindInfoFragment's layout into the fragment's fields and click handlers,
 * using ButterKnife's generated-binder contract. bind looks up each required view in source by id,
 * casts it to the field's type, and stores it on target. For the commit button, the get-code
 * button and the exit image, it also attaches a debouncing click listener that calls the fragment
 * method of the same name. unbind only clears the five view fields.
 */
package com.ixmerex.student.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class BindInfoFragment$$ViewBinder<T extends BindInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, using the quoted description to
    // name the field or method in the error. castView then converts the found View to the declared
    // field type.
    view = finder.findRequiredView(source, R.id.et_bind_info_contact, "field 'et_contact'");
    target.et_contact = finder.castView(view, R.id.et_bind_info_contact, "field 'et_contact'");
    view = finder.findRequiredView(source, R.id.et_bind_info_verfy, "field 'et_verfy'");
    target.et_verfy = finder.castView(view, R.id.et_bind_info_verfy, "field 'et_verfy'");
    view = finder.findRequiredView(source, R.id.btn_bind_commit, "field 'btn_commit' and method 'btn_bind_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_bind_commit, "field 'btn_commit'");
    // The same looked-up view both fills btn_commit and gets the listener, so the View passed to
    // btn_bind_commit is that button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_bind_commit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind_getverfy, "field 'btn_getverfy' and method 'btn_bind_getverfy'");
    target.btn_getverfy = finder.castView(view, R.id.btn_bind_getverfy, "field 'btn_getverfy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_bind_getverfy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_title, "field 'tv_bind_title'");
    target.tv_bind_title = finder.castView(view, R.id.tv_bind_title, "field 'tv_bind_title'");
    // The exit image gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_bind_exit, "method 'iv_bind_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_bind_exit(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {

    target.et_contact = null;
    target.et_verfy = null;
    target.btn_commit = null;
    target.btn_getverfy = null;
    target.tv_bind_title = null;
  }
}
