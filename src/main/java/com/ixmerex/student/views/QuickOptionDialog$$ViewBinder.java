/*
 * Connects a QuickOptionDialog to the views of its inflated layout. bind looks up each required
 * view by id in source, casts it into the matching field of target, and on the clickable views
 * attaches a DebouncingOnClickListener that calls the target's handler method with the clicked
 * view. unbind clears the same ten fields. The dialog's constructor runs this through
 * ButterKnife.bind, so every field and handler is in place before onCreate uses them.
 */
package com.ixmerex.student.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class QuickOptionDialog$$ViewBinder<T extends QuickOptionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and uses the quoted description in
    // the error message, so a renamed layout id fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_setpw_title, "field 'tv_setpw_title'");
    target.tv_setpw_title = finder.castView(view, R.id.tv_setpw_title, "field 'tv_setpw_title'");
    view = finder.findRequiredView(source, R.id.et_setpw_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_setpw_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.cb_isshow_pw, "field 'cb_isshow_pw'");
    target.cb_isshow_pw = finder.castView(view, R.id.cb_isshow_pw, "field 'cb_isshow_pw'");
    view = finder.findRequiredView(source, R.id.et_setpw_phone, "field 'et_setpw_phone'");
    target.et_setpw_phone = finder.castView(view, R.id.et_setpw_phone, "field 'et_setpw_phone'");
    // One lookup serves both the field and the click handler; the reused view variable is why the
    // listener below lands on this button.
    view = finder.findRequiredView(source, R.id.btn_setpw_getverfy, "field 'btn_setpw_getverfy' and method 'getVerfy'");
    target.btn_setpw_getverfy = finder.castView(view, R.id.btn_setpw_getverfy, "field 'btn_setpw_getverfy'");
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap calls getVerfy only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getVerfy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_setpw_verfycode, "field 'et_setpw_verfycode'");
    target.et_setpw_verfycode = finder.castView(view, R.id.et_setpw_verfycode, "field 'et_setpw_verfycode'");
    view = finder.findRequiredView(source, R.id.btn_setpw_commit, "field 'btn_setpw_commit' and method 'commit'");
    target.btn_setpw_commit = finder.castView(view, R.id.btn_setpw_commit, "field 'btn_setpw_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_pw, "field 'tv_show_pw' and method 'showPw'");
    target.tv_show_pw = finder.castView(view, R.id.tv_show_pw, "field 'tv_show_pw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showPw(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setpw_delcontent, "field 'iv_setpw_delcontent' and method 'delete'");
    target.iv_setpw_delcontent = finder.castView(view, R.id.iv_setpw_delcontent, "field 'iv_setpw_delcontent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.delete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_backtoinput, "field 'btn_backtoinput' and method 'backToInput'");
    target.btn_backtoinput = finder.castView(view, R.id.btn_backtoinput, "field 'btn_backtoinput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backToInput(p0);
      }
    });
    // The exit icon has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_setpw_exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.exit(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.tv_setpw_title = null;
    target.et_password = null;
    target.cb_isshow_pw = null;
    target.et_setpw_phone = null;
    target.btn_setpw_getverfy = null;
    target.et_setpw_verfycode = null;
    target.btn_setpw_commit = null;
    target.tv_show_pw = null;
    target.iv_setpw_delcontent = null;
    target.btn_backtoinput = null;
  }
}
