/*
 * Butter Knife binder for FilterViewAdapter: it finds each required checkbox and button of the
 * filter panel by id, casts it into the adapter's field, and wires three of them to adapter
 * methods. The favorite checkbox calls favorite, the clear button calls clear and the submit
 * button calls submit, each through a debouncing click listener. bind has to run before the
 * adapter's constructor builds its checkbox arrays and attaches its own listeners. unbind later
 * nulls every field it filled.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class FilterViewAdapter$$ViewBinder<T extends FilterViewAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A field bound together with an @OnClick method gets one lookup; its description names both,
    // so an error points at either binding.
    view = finder.findRequiredView(source, R.id.filter_view_check_favorite, "field 'mFavorite' and method 'favorite'");
    target.mFavorite = finder.castView(view, R.id.filter_view_check_favorite, "field 'mFavorite'");
    // DebouncingOnClickListener is Butter Knife's wrapper that drops rapid repeat clicks before
    // doClick runs; target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favorite(v);
      }
    });
    // The gender, function, sect and price checkboxes are only stored here; FilterViewAdapter
    // attaches their click listeners itself.
    view = finder.findRequiredView(source, R.id.filter_view_check_male, "field 'mMale'");
    target.mMale = finder.castView(view, R.id.filter_view_check_male, "field 'mMale'");
    view = finder.findRequiredView(source, R.id.filter_view_check_female, "field 'mFemale'");
    target.mFemale = finder.castView(view, R.id.filter_view_check_female, "field 'mFemale'");
    view = finder.findRequiredView(source, R.id.filter_view_function_1, "field 'mFunction1'");
    target.mFunction1 = finder.castView(view, R.id.filter_view_function_1, "field 'mFunction1'");
    view = finder.findRequiredView(source, R.id.filter_view_function_2, "field 'mFunction2'");
    target.mFunction2 = finder.castView(view, R.id.filter_view_function_2, "field 'mFunction2'");
    view = finder.findRequiredView(source, R.id.filter_view_function_3, "field 'mFunction3'");
    target.mFunction3 = finder.castView(view, R.id.filter_view_function_3, "field 'mFunction3'");
    view = finder.findRequiredView(source, R.id.filter_view_function_4, "field 'mFunction4'");
    target.mFunction4 = finder.castView(view, R.id.filter_view_function_4, "field 'mFunction4'");
    view = finder.findRequiredView(source, R.id.filter_view_function_5, "field 'mFunction5'");
    target.mFunction5 = finder.castView(view, R.id.filter_view_function_5, "field 'mFunction5'");
    view = finder.findRequiredView(source, R.id.filter_view_sect_1, "field 'mSect1'");
    target.mSect1 = finder.castView(view, R.id.filter_view_sect_1, "field 'mSect1'");
    view = finder.findRequiredView(source, R.id.filter_view_sect_2, "field 'mSect2'");
    target.mSect2 = finder.castView(view, R.id.filter_view_sect_2, "field 'mSect2'");
    view = finder.findRequiredView(source, R.id.filter_view_sect_3, "field 'mSect3'");
    target.mSect3 = finder.castView(view, R.id.filter_view_sect_3, "field 'mSect3'");
    view = finder.findRequiredView(source, R.id.filter_view_sect_4, "field 'mSect4'");
    target.mSect4 = finder.castView(view, R.id.filter_view_sect_4, "field 'mSect4'");
    view = finder.findRequiredView(source, R.id.filter_view_sect_5, "field 'mSect5'");
    target.mSect5 = finder.castView(view, R.id.filter_view_sect_5, "field 'mSect5'");
    view = finder.findRequiredView(source, R.id.filter_view_price_1, "field 'mPrice1'");
    target.mPrice1 = finder.castView(view, R.id.filter_view_price_1, "field 'mPrice1'");
    view = finder.findRequiredView(source, R.id.filter_view_price_2, "field 'mPrice2'");
    target.mPrice2 = finder.castView(view, R.id.filter_view_price_2, "field 'mPrice2'");
    view = finder.findRequiredView(source, R.id.filter_view_price_3, "field 'mPrice3'");
    target.mPrice3 = finder.castView(view, R.id.filter_view_price_3, "field 'mPrice3'");
    // The clear button follows the same pattern as favorite: store the field, then route debounced
    // clicks to target.clear.
    view = finder.findRequiredView(source, R.id.filter_view_btn_clear, "field 'mClear' and method 'clear'");
    target.mClear = finder.castView(view, R.id.filter_view_btn_clear, "field 'mClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear(v);
      }
    });
    // Submit clicks reach target.submit, which builds the filter codes and passes them to the
    // adapter's listener.
    view = finder.findRequiredView(source, R.id.filter_view_btn_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.filter_view_btn_submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  /**
   * Clears every field bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.mFavorite = null;
    target.mMale = null;
    target.mFemale = null;
    target.mFunction1 = null;
    target.mFunction2 = null;
    target.mFunction3 = null;
    target.mFunction4 = null;
    target.mFunction5 = null;
    target.mSect1 = null;
    target.mSect2 = null;
    target.mSect3 = null;
    target.mSect4 = null;
    target.mSect5 = null;
    target.mPrice1 = null;
    target.mPrice2 = null;
    target.mPrice3 = null;
    target.mClear = null;
    target.mSubmit = null;
  }
}
