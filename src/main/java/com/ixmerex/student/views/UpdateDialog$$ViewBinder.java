/*
 * Connects an UpdateDialog to its layout: the description text and the cancel and ok buttons are
 * looked up by id and cast into the target's fields. Each button's debounced click calls the
 * handler method of the same name. unbind clears the three fields.
 */
package com.ixmerex.student.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_update_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_update_desc, "field 'mDesc'");
    // The same lookup feeds the mCancel field and the click handler, so a missing id throws here.
    view = finder.findRequiredView(source, R.id.btn_update_cancel, "field 'mCancel' and method 'btn_update_cancel'");
    target.mCancel = finder.castView(view, R.id.btn_update_cancel, "field 'mCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_update_cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update_ok, "field 'mOk' and method 'btn_update_ok'");
    target.mOk = finder.castView(view, R.id.btn_update_ok, "field 'mOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_update_ok(p0);
      }
    });
  }

  /**
   * Listeners remain on the buttons; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mDesc = null;
    target.mCancel = null;
    target.mOk = null;
  }
}
