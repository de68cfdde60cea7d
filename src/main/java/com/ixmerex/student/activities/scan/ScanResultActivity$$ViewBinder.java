/*
 * Connects the views of the scan result layout to ScanResultActivity's fields, wires four of them
 * to click handlers, and clears every field on unbind. Each lookup uses findRequiredView, so bind
 * fails when the layout lacks any of these ids; each handler receives the clicked view as its only
 * argument.
 */
package com.ixmerex.student.activities.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class ScanResultActivity$$ViewBinder<T extends ScanResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_success, "field 'rl_success'");
    target.rl_success = finder.castView(view, R.id.rl_success, "field 'rl_success'");
    view = finder.findRequiredView(source, R.id.rl_failed, "field 'rl_failed'");
    target.rl_failed = finder.castView(view, R.id.rl_failed, "field 'rl_failed'");
    view = finder.findRequiredView(source, R.id.scan_event, "field 'scan_event' and method 'event'");
    target.scan_event = finder.castView(view, R.id.scan_event, "field 'scan_event'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap does not start a second ScanEventActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.event(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_filed_cancel, "field 'scan_filed_cancel' and method 'scan_filed_cancel'");
    target.scan_filed_cancel = finder.castView(view, R.id.scan_filed_cancel, "field 'scan_filed_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scan_filed_cancel(p0);
      }
    });
    // The field name cancel differs from the id scan_iv_cancel, so a search for one will not find
    // the other.
    view = finder.findRequiredView(source, R.id.scan_iv_cancel, "field 'cancel' and method 'scan_iv_cancel'");
    target.cancel = finder.castView(view, R.id.scan_iv_cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scan_iv_cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_tv_sucess, "field 'success', method 'success', and method 'enterDetail'");
    target.success = finder.castView(view, R.id.scan_tv_sucess, "field 'success'");
    // Both annotated methods share this one listener: success runs first and may start the wallet
    // or discount screen, then enterDetail requests the experience lesson, whatever the type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.success(p0);
        target.enterDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_failed_desc, "field 'tv_failed_desc'");
    target.tv_failed_desc = finder.castView(view, R.id.tv_failed_desc, "field 'tv_failed_desc'");
    view = finder.findRequiredView(source, R.id.scan_success_title, "field 'scan_success_title'");
    target.scan_success_title = finder.castView(view, R.id.scan_success_title, "field 'scan_success_title'");
    view = finder.findRequiredView(source, R.id.scan_success_desc, "field 'scan_success_desc'");
    target.scan_success_desc = finder.castView(view, R.id.scan_success_desc, "field 'scan_success_desc'");
  }

  /**
   * Nulling the references lets the views be released with the activity's layout; the target must
   * not touch these fields after unbind.
   */
  @Override public void unbind(T target) {
    target.rl_success = null;
    target.rl_failed = null;
    target.scan_event = null;
    target.scan_filed_cancel = null;
    target.cancel = null;
    target.success = null;
    target.tv_failed_desc = null;
    target.scan_success_title = null;
    target.scan_success_desc = null;
  }
}
