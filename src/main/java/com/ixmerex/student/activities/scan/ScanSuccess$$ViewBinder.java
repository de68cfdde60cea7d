/*
 * Wires the ScanSuccess screen's views and click handlers. bind looks up each required view by
 * resource id through the Finder, casts it to the matching widget type and stores it on the
 * target. It then attaches debouncing click listeners that forward to the target's handler
 * methods. unbind clears the same view fields, so it must run only after bind.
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

/**
 * Generic over T so the binder accepts ScanSuccess or a subclass; it sets the target's
 * package-private fields directly because both classes share a package.
 */
public class ScanSuccess$$ViewBinder<T extends com.ixmerex.student.activities.scan.ScanSuccess> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null, so every field
    // set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.rl_success, "field 'rl_success'");
    target.rl_success = (LinearLayout) finder.castView(view, R.id.rl_success, "field 'rl_success'");
    view = finder.findRequiredView(source, R.id.rl_failed, "field 'rl_failed'");
    target.rl_failed = (FrameLayout) finder.castView(view, R.id.rl_failed, "field 'rl_failed'");
    view = finder.findRequiredView(source, R.id.scan_filed_cancel, "field 'scan_filed_cancel' and method 'scan_filed_cancel'");
    target.scan_filed_cancel = (ImageView) finder.castView(view, R.id.scan_filed_cancel, "field 'scan_filed_cancel'");
    // The debouncing listener ignores further clicks until it resets after the current one, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final android.view.View p0
        ) {
          target.scan_filed_cancel(p0);
        }
      });
    // The field is called cancel while the handler is scan_iv_cancel; both belong to the
    // scan_iv_cancel view.
    view = finder.findRequiredView(source, R.id.scan_iv_cancel, "field 'cancel' and method 'scan_iv_cancel'");
    target.cancel = (ImageView) finder.castView(view, R.id.scan_iv_cancel, "field 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final android.view.View p0
        ) {
          target.scan_iv_cancel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scan_tv_sucess, "field 'success', method 'success', and method 'enterDetail'");
    target.success = (TextView) finder.castView(view, R.id.scan_tv_sucess, "field 'success'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final android.view.View p0
        ) {
          // Both handlers are bound to this view, so one click calls success and then enterDetail,
          // which requests showExperLesson.
          target.success(p0);
          target.enterDetail(p0);
        }
      });

    // This view gets no listener; afterInject writes the error text into it.
    view = finder.findRequiredView(source, R.id.tv_failed_desc, "field 'tv_failed_desc'");
      target.tv_failed_desc = (TextView) finder.castView(view, R.id.tv_failed_desc, "field 'tv_failed_desc'");
  }

  @Override
  public void unbind(T target) {
    // Clears the six fields that bind set, dropping the target's references to its views.
    target.rl_success = null;
    target.rl_failed = null;
    target.scan_filed_cancel = null;
    target.cancel = null;
    target.success = null;
      target.tv_failed_desc=null;
  }
}
