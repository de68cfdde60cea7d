/*
 * Binds ViewEvaActivity's six public view fields to their layout ids and nulls them in unbind. No
 * click listeners are set here; the activity sets its own page and radio listeners in afterInject.
 */
package com.ixmerex.student.activities.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class ViewEvaActivity$$ViewBinder<T extends ViewEvaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, if the id is absent from source.
    view = finder.findRequiredView(source, R.id.ve_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.ve_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.ve_cts, "field 'mRadioCtS'");
    target.mRadioCtS = finder.castView(view, R.id.ve_cts, "field 'mRadioCtS'");
    view = finder.findRequiredView(source, R.id.ve_stc, "field 'mRadioStC'");
    target.mRadioStC = finder.castView(view, R.id.ve_stc, "field 'mRadioStC'");
    view = finder.findRequiredView(source, R.id.ve_indicator_left, "field 'mLeftIndi'");
    // The two indicator bars are plain View fields, so they are stored without a cast; the other
    // four views are cast to their declared widget types.
    target.mLeftIndi = view;
    view = finder.findRequiredView(source, R.id.ve_indicator_right, "field 'mRightIndi'");
    target.mRightIndi = view;
    view = finder.findRequiredView(source, R.id.ve_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.ve_pager, "field 'pager'");
  }

  /**
   * Nulls all six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mGroup = null;
    target.mRadioCtS = null;
    target.mRadioStC = null;
    target.mLeftIndi = null;
    target.mRightIndi = null;
    target.pager = null;
  }
}
