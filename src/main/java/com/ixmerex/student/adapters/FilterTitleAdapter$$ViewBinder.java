/*
 * Butter Knife binder that looks up each required view of a FilterTitleAdapter's title layout by
 * resource id and stores it in the adapter's package-visible fields. bind must run before the
 * adapter uses any of those fields, and unbind clears them again. The string passed with each
 * lookup names the field so that a failed lookup or cast reports which binding broke.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class FilterTitleAdapter$$ViewBinder<T extends FilterTitleAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent from source, rather than leaving a
    // null field; castView then converts the View to the field's declared type, which is CheckBox
    // here.
    view = finder.findRequiredView(source, R.id.search_filter_default, "field 'btnDefault'");
    target.btnDefault = finder.castView(view, R.id.search_filter_default, "field 'btnDefault'");
    view = finder.findRequiredView(source, R.id.search_filter_price, "field 'btnPrice'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.btnPrice = view;
    view = finder.findRequiredView(source, R.id.search_filter_price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.search_filter_price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.search_filter_price_img, "field 'priceImg'");
    target.priceImg = finder.castView(view, R.id.search_filter_price_img, "field 'priceImg'");
    view = finder.findRequiredView(source, R.id.search_filter_filter, "field 'btnFilter'");
    target.btnFilter = view;
    view = finder.findRequiredView(source, R.id.search_filter_filter_text, "field 'filterText'");
    target.filterText = finder.castView(view, R.id.search_filter_filter_text, "field 'filterText'");
    view = finder.findRequiredView(source, R.id.search_filter_filter_img, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.search_filter_filter_img, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.search_filter_title_indicator_1, "field 'indicator1'");
    target.indicator1 = view;
    view = finder.findRequiredView(source, R.id.search_filter_title_indicator_2, "field 'indicator2'");
    target.indicator2 = view;
    view = finder.findRequiredView(source, R.id.search_filter_title_indicator_3, "field 'indicator3'");
    target.indicator3 = view;
  }

  /**
   * Only nulls the field references, in the same order bind filled them; the views themselves are
   * left untouched.
   */
  @Override
  public void unbind(T target) {
    target.btnDefault = null;
    target.btnPrice = null;
    target.priceText = null;
    target.priceImg = null;
    target.btnFilter = null;
    target.filterText = null;
    target.filterImg = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
  }
}
