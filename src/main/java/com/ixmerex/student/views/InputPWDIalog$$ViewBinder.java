/*
 * Wires InputPWDIalog's views from a source. bind looks up each id with findRequiredView, stores
 * three views in the dialog's fields and attaches a DebouncingOnClickListener to four. Each
 * listener forwards the clicked view to the matching dialog method, and unbind clears the fields.
 */
package com.ixmerex.student.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class InputPWDIalog$$ViewBinder<T extends InputPWDIalog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout given to bind must contain every
    // id used here.
    view = finder.findRequiredView(source, R.id.iv_del_content, "field 'delete_content' and method 'delete'");
    target.delete_content = finder.castView(view, R.id.iv_del_content, "field 'delete_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.btn_setpw_commit, "field 'btn_setpw_commit' and method 'commit'");
    target.btn_setpw_commit = finder.castView(view, R.id.btn_setpw_commit, "field 'btn_setpw_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit(p0);
      }
    });
    // The exit and forgot-password views get click handlers only and are never stored on the
    // dialog.
    view = finder.findRequiredView(source, R.id.iv_setpw_exit, "method 'onExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pw, "method 'resetPw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPw(p0);
      }
    });
  }

  /**
   * Only the three stored fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.delete_content = null;
    target.et_password = null;
    target.btn_setpw_commit = null;
  }
}
