/*
 * Connects the gallery screen's views to its fields and click handlers. bind looks up each view by
 * id from the source, casts it into the matching field, and attaches debounced listeners that call
 * selectGallery, confirm and cancel on the target. unbind clears the three field references.
 */
package com.ixmerex.student.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class CameraGalleryActivity$$ViewBinder<T extends CameraGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alg_gallery_name, "field 'mGalleryName' and method 'selectGallery'");
    target.mGalleryName = finder.castView(view, R.id.alg_gallery_name, "field 'mGalleryName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectGallery(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alg_confirm, "field 'mConfirm' and method 'confirm'");
    target.mConfirm = finder.castView(view, R.id.alg_confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alg_grid, "field 'mGrid'");
    target.mGrid = finder.castView(view, R.id.alg_grid, "field 'mGrid'");
    // The cancel view is looked up only to attach its listener, so it has no field for unbind to
    // clear. The description string names what needs this id if the layout lacks it.
    view = finder.findRequiredView(source, R.id.alg_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGalleryName = null;
    target.mConfirm = null;
    target.mGrid = null;
  }
}
