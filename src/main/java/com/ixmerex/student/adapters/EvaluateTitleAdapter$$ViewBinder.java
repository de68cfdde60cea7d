/*
 * Binds the title bar's four buttons and four indicator views by id into EvaluateTitleAdapter's
 * fields. unbind clears the same fields.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class EvaluateTitleAdapter$$ViewBinder<T extends EvaluateTitleAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the first button is cast to CheckBox. The other three are kept as plain Views, because
    // they may be layouts holding two CheckBoxes.
    view = finder.findRequiredView(source, R.id.evaluate_title_btn_1, "field 'mBtn1'");
    target.mBtn1 = (CheckBox) finder.castView(view, R.id.evaluate_title_btn_1, "field 'mBtn1'");
    view = finder.findRequiredView(source, R.id.evaluate_title_btn_2, "field 'mBtn2'");
    target.mBtn2 = view;
    view = finder.findRequiredView(source, R.id.evaluate_title_btn_3, "field 'mBtn3'");
    target.mBtn3 = view;
    view = finder.findRequiredView(source, R.id.evaluate_title_btn_4, "field 'mBtn4'");
    target.mBtn4 = view;
    view = finder.findRequiredView(source, R.id.evaluate_title_indicator_1, "field 'indicator1'");
    target.indicator1 = view;
    view = finder.findRequiredView(source, R.id.evaluate_title_indicator_2, "field 'indicator2'");
    target.indicator2 = view;
    view = finder.findRequiredView(source, R.id.evaluate_title_indicator_3, "field 'indicator3'");
    target.indicator3 = view;
    view = finder.findRequiredView(source, R.id.evaluate_title_indicator_4, "field 'indicator4'");
    target.indicator4 = view;
  }

  @Override public void unbind(T target) {
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
    target.mBtn4 = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.indicator4 = null;
  }
}
