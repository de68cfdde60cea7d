/*
 * Copies the views MainActivity needs out of its inflated layout into that activity's public
 * fields, and clears the same fields again on unbind. bind looks up each view by resource id and
 * casts it to the field's type, so the layout must hold all seven ids. unbind nulls the same seven
 * fields that bind filled.
 */
package com.ixmerex.student.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails, naming the quoted field, when an id is
   * absent, so a layout missing any of these ids stops binding at that entry.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_group, "field 'mTabGroup'");
    target.mTabGroup = finder.castView(view, R.id.main_tab_group, "field 'mTabGroup'");
    view = finder.findRequiredView(source, R.id.main_tab_index, "field 'mTabIndex'");
    target.mTabIndex = finder.castView(view, R.id.main_tab_index, "field 'mTabIndex'");
    view = finder.findRequiredView(source, R.id.main_tab_order, "field 'mTabOrder'");
    target.mTabOrder = finder.castView(view, R.id.main_tab_order, "field 'mTabOrder'");
    view = finder.findRequiredView(source, R.id.main_tab_search, "field 'mTabSearch'");
    target.mTabSearch = finder.castView(view, R.id.main_tab_search, "field 'mTabSearch'");
    view = finder.findRequiredView(source, R.id.main_tab_personal, "field 'mTabPersonal'");
    target.mTabPersonal = finder.castView(view, R.id.main_tab_personal, "field 'mTabPersonal'");
    view = finder.findRequiredView(source, R.id.main_tab_wallet, "field 'mTabWallet'");
    target.mTabWallet = finder.castView(view, R.id.main_tab_wallet, "field 'mTabWallet'");
    view = finder.findRequiredView(source, R.id.tv_event_count, "field 'tv_event_count'");
    target.tv_event_count = finder.castView(view, R.id.tv_event_count, "field 'tv_event_count'");
  }

  /**
   * Only drops the references; listeners already set on the views, such as the checked-change
   * listener on mTabGroup, are left in place.
   */
  @Override public void unbind(T target) {
    target.mTabGroup = null;
    target.mTabIndex = null;
    target.mTabOrder = null;
    target.mTabSearch = null;
    target.mTabPersonal = null;
    target.mTabWallet = null;
    target.tv_event_count = null;
  }
}
