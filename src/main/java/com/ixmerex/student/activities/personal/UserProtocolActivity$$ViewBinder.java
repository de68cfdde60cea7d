/*
 * Binds the web view and the version label of UserProtocolActivity by id and nulls both on unbind.
 * ap_container is not bound here; the activity looks it up itself when it loads a local page.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class UserProtocolActivity$$ViewBinder<T extends com.ixmerex.student.activities.personal.UserProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ap_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.ap_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ip_version, "field 'ip_version'");
    target.ip_version = finder.castView(view, R.id.ip_version, "field 'ip_version'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.ip_version = null;
  }
}
