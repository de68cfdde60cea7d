/*
 * Fills OrderDetailActivity's view fields from its layout and wires four of its click handlers,
 * using Butter Knife's Finder. bind looks up each required view by resource id, casts it to the
 * field's declared type and assigns it straight onto the target, so those fields cannot be
 * private. The order-again, rebook backdrop, enter-home and rebook views also get debounced click
 * listeners that call the target's orderAgain, hideTimePicker, enterHome and rebook methods with
 * the clicked view. unbind then sets every field that bind assigned back to null.
 */
package com.ixmerex.student.activities.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.view.viewflow.CircleFlowIndicator;
import com.souvi.framework.view.viewflow.ViewFlow;
import com.ixmerex.student.R;

/**
 * Generic over T, so subclasses of OrderDetailActivity bind through the same code; the type bound
 * is what lets bind reach the target's package-private fields directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.ixmerex.student.activities.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed to each lookup and cast names the field or method in the error
   * Butter Knife raises when a required view is absent or has the wrong type, so binding stops at
   * the first such view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listener blocks below attach to whatever it holds
    // right after the matching lookup, so their order matters.
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_parent_container, "field 'mParentContainer'");
    target.mParentContainer = (LinearLayout) finder.castView(view, R.id.order_detail_parent_container, "field 'mParentContainer'");
    view = finder.findRequiredView(source, R.id.order_detail_viewflow, "field 'mFlow'");
    target.mFlow = (ViewFlow) finder.castView(view, R.id.order_detail_viewflow, "field 'mFlow'");
    view = finder.findRequiredView(source, R.id.order_detail_viewflowindic, "field 'mIndic'");
    target.mIndic = (CircleFlowIndicator) finder.castView(view, R.id.order_detail_viewflowindic, "field 'mIndic'");
    view = finder.findRequiredView(source, R.id.order_detail_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.order_detail_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.order_detail_price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.order_detail_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.order_detail_order_no, "field 'mOrderNo'");
    target.mOrderNo = (TextView) finder.castView(view, R.id.order_detail_order_no, "field 'mOrderNo'");
    view = finder.findRequiredView(source, R.id.order_detail_order_time, "field 'mOrderTime'");
    target.mOrderTime = (TextView) finder.castView(view, R.id.order_detail_order_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.order_detail_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = (TextView) finder.castView(view, R.id.order_detail_order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_user_icon, "field 'mUserIcon'");
    target.mUserIcon = (RoundedImageView) finder.castView(view, R.id.order_detail_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.order_detail_user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.order_detail_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.order_detail_good_rates, "field 'mGoodRates'");
    target.mGoodRates = (TextView) finder.castView(view, R.id.order_detail_good_rates, "field 'mGoodRates'");
    view = finder.findRequiredView(source, R.id.order_detail_all_bargin, "field 'mBargin'");
    target.mBargin = (TextView) finder.castView(view, R.id.order_detail_all_bargin, "field 'mBargin'");
    view = finder.findRequiredView(source, R.id.order_detail_specialty, "field 'mSpecialty'");
    target.mSpecialty = (TextView) finder.castView(view, R.id.order_detail_specialty, "field 'mSpecialty'");
    view = finder.findRequiredView(source, R.id.order_detail_communicate, "field 'mCommunicate'");
    target.mCommunicate = (TextView) finder.castView(view, R.id.order_detail_communicate, "field 'mCommunicate'");
    view = finder.findRequiredView(source, R.id.order_detail_service, "field 'mService'");
    target.mService = (TextView) finder.castView(view, R.id.order_detail_service, "field 'mService'");
    view = finder.findRequiredView(source, R.id.order_detail_tel, "field 'mTel'");
    target.mTel = (TextView) finder.castView(view, R.id.order_detail_tel, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.order_detail_class_time, "field 'mClassTime'");
    target.mClassTime = (TextView) finder.castView(view, R.id.order_detail_class_time, "field 'mClassTime'");
    view = finder.findRequiredView(source, R.id.order_detail_class_add, "field 'mClassAdd'");
    target.mClassAdd = (TextView) finder.castView(view, R.id.order_detail_class_add, "field 'mClassAdd'");
    view = finder.findRequiredView(source, R.id.order_detail_leave_message, "field 'mLeaveMsg'");
    target.mLeaveMsg = (TextView) finder.castView(view, R.id.order_detail_leave_message, "field 'mLeaveMsg'");
    // This view backs both a field and a click handler, so its description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.order_detail_order_again, "field 'mOrderAgain' and method 'orderAgain'");
    target.mOrderAgain = (Button) finder.castView(view, R.id.order_detail_order_again, "field 'mOrderAgain'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls orderAgain once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.orderAgain(p0);
        }
      });
    // The agree button gets no listener here; the activity registers itself as its click listener
    // in init.
    view = finder.findRequiredView(source, R.id.order_detail_agree, "field 'order_detail_agree'");
    target.order_detail_agree = (Button) finder.castView(view, R.id.order_detail_agree, "field 'order_detail_agree'");
    view = finder.findRequiredView(source, R.id.aod_rebook_bg, "field 'aod_mRebookBg' and method 'hideTimePicker'");
    // The field is a plain View, so the found view is assigned without a cast; the rebook frame
    // and rebook button below work the same way.
    target.aod_mRebookBg = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideTimePicker(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aod_rebook_frame, "field 'aod_mRebookFrame'");
    target.aod_mRebookFrame = view;
    view = finder.findRequiredView(source, R.id.rl_enter_home, "field 'rl_enter_home' and method 'enterHome'");
    target.rl_enter_home = (RelativeLayout) finder.castView(view, R.id.rl_enter_home, "field 'rl_enter_home'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.enterHome(p0);
        }
      });
    // The activity decides later whether this view is shown, but it is still looked up as
    // required, so the layout must contain it even when it ends up hidden.
    view = finder.findRequiredView(source, R.id.order_detail_rebook, "field 'mBtnRebook' and method 'rebook'");
    target.mBtnRebook = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rebook(p0);
        }
      });
  }

  /**
   * Nulls all 25 fields that bind assigned so the activity stops referencing the views; the click
   * listeners stay attached to the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mParentContainer = null;
    target.mFlow = null;
    target.mIndic = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mOrderNo = null;
    target.mOrderTime = null;
    target.mOrderStatus = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mGoodRates = null;
    target.mBargin = null;
    target.mSpecialty = null;
    target.mCommunicate = null;
    target.mService = null;
    target.mTel = null;
    target.mClassTime = null;
    target.mClassAdd = null;
    target.mLeaveMsg = null;
    target.mOrderAgain = null;
    target.order_detail_agree = null;
    target.aod_mRebookBg = null;
    target.aod_mRebookFrame = null;
    target.rl_enter_home = null;
    target.mBtnRebook = null;
  }
}
