/*
 * Connects AdressMapActivity's layout views to its fields and click handlers. bind looks up each
 * id in source through the finder, casts the view to the field's type and stores it. For three of
 * the ids it also installs a DebouncingOnClickListener that calls delete, loction or back on the
 * target. unbind nulls the seven view fields, but the click listeners set on the views stay in
 * place.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class AdressMapActivity$$ViewBinder<T extends AdressMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field or method
    // that needed the view in that failure.
    view = finder.findRequiredView(source, R.id.lv_map_poi, "field 'mList'");
    target.mList = finder.castView(view, R.id.lv_map_poi, "field 'mList'");
    view = finder.findRequiredView(source, R.id.search_map_input, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.search_map_input, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.pal_list, "field 'mResultList'");
    target.mResultList = finder.castView(view, R.id.pal_list, "field 'mResultList'");
    view = finder.findRequiredView(source, R.id.pal_no_result, "field 'mNoAddress'");
    target.mNoAddress = finder.castView(view, R.id.pal_no_result, "field 'mNoAddress'");
    view = finder.findRequiredView(source, R.id.aaa_et_delete, "field 'mAddressDelete' and method 'delete'");
    target.mAddressDelete = finder.castView(view, R.id.aaa_et_delete, "field 'mAddressDelete'");
    // The debouncing listener collapses a burst of taps into a single delete call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_mapcent, "field 'mCent'");
    target.mCent = finder.castView(view, R.id.img_mapcent, "field 'mCent'");
    view = finder.findRequiredView(source, R.id.btn_location, "field 'mLocation' and method 'loction'");
    target.mLocation = finder.castView(view, R.id.btn_location, "field 'mLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loction(p0);
      }
    });
    // The back title only gets a click handler and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.title_mapbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.mEtAddress = null;
    target.mResultList = null;
    target.mNoAddress = null;
    target.mAddressDelete = null;
    target.mCent = null;
    target.mLocation = null;
  }
}
