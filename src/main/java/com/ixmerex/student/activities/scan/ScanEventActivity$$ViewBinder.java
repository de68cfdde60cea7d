/*
 * Copies the WebView with id scan_event_more from the inflated layout into the target activity's
 * field on bind, and clears that field on unbind so the activity no longer holds the view.
 */
package com.ixmerex.student.activities.scan;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class ScanEventActivity$$ViewBinder<T extends ScanEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scan_event_more, "field 'scan_event_more'");
    target.scan_event_more = finder.castView(view, R.id.scan_event_more, "field 'scan_event_more'");
  }

  @Override public void unbind(T target) {
    target.scan_event_more = null;
  }
}
