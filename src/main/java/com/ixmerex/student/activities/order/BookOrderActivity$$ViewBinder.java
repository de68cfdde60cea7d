/*
 * Connects the booking screen's layout to BookOrderActivity. bind looks up each required view in
 * source by id, casts it to the field's declared type and stores it in the target's field. For
 * seven of those views it also installs a click listener that passes the clicked view to an
 * activity method. unbind nulls the same 25 fields again. The fields and handler methods are
 * assigned and called directly, so they must stay visible from this package.
 */
package com.ixmerex.student.activities.order;

import android.view.View;

import com.ixmerex.student.R;

/**
 * T accepts BookOrderActivity or any subclass, since every field and method touched here is
 * declared on that class.
 */
public class BookOrderActivity$$ViewBinder<T extends com.ixmerex.student.activities.order.BookOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Lookups run one at a time in a fixed order. The first id missing from source stops bind with
     * an exception, which leaves earlier fields set and later ones untouched.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup. Each listener is attached right after its
        // own lookup, before the variable is overwritten.
        View view;
        // The quoted text only labels the field, and the handler where there is one, in the error
        // raised when the id is missing or the view has the wrong type. The id and field name need
        // not match, as abo_user_name filling mLessonName shows.
        view = finder.findRequiredView(source, R.id.abo_user_icon, "field 'mUserIcon'");
        // castView returns the found view typed as the field's declared class, here
        // RoundedImageView.
        target.mUserIcon = finder.castView(view, R.id.abo_user_icon, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.abo_user_name, "field 'mLessonName'");
        target.mLessonName = finder.castView(view, R.id.abo_user_name, "field 'mLessonName'");
        view = finder.findRequiredView(source, R.id.abo_intro, "field 'mTeachName'");
        target.mTeachName = finder.castView(view, R.id.abo_intro, "field 'mTeachName'");
        view = finder.findRequiredView(source, R.id.abo_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.abo_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.abo_sex, "field 'mSex'");
        target.mSex = finder.castView(view, R.id.abo_sex, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.abo_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.abo_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.abo_tel, "field 'mTel'");
        target.mTel = finder.castView(view, R.id.abo_tel, "field 'mTel'");
        view = finder.findRequiredView(source, R.id.abo_et_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.abo_et_name, "field 'mUserName'");
        // This view is both a field and a click target, so its label names the selectAddress
        // handler as well.
        view = finder.findRequiredView(source, R.id.abo_locate, "field 'mLocate' and method 'selectAddress'");
        target.mLocate = finder.castView(view, R.id.abo_locate, "field 'mLocate'");
        // The debouncing listener drops a click that follows too closely on an earlier one, then
        // calls doClick with the clicked view. That view is the argument the activity handler
        // receives.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.selectAddress(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.abo_class_time, "field 'mClassTime' and method 'showTimePicker'");
        target.mClassTime = finder.castView(view, R.id.abo_class_time, "field 'mClassTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.showTimePicker(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.abo_leave_msg, "field 'mLeaveMsg'");
        target.mLeaveMsg = finder.castView(view, R.id.abo_leave_msg, "field 'mLeaveMsg'");
        view = finder.findRequiredView(source, R.id.abo_next_step, "field 'mNextStep' and method 'next'");
        target.mNextStep = finder.castView(view, R.id.abo_next_step, "field 'mNextStep'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.next(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.abo_time_picker_frame, "field 'timePickerFrame' and method 'onTimePickerFrameClick'");
        // timePickerFrame is declared as a plain View, so the found view is stored without
        // castView.
        target.timePickerFrame = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onTimePickerFrameClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.abo_time_picker_bg, "field 'timePickerBg' and method 'hideTimePicker'");
        target.timePickerBg = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.hideTimePicker(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order_credit_detail, "field 'll_order_credit_detail'");
        target.ll_order_credit_detail = finder.castView(view, R.id.ll_order_credit_detail, "field 'll_order_credit_detail'");
        view = finder.findRequiredView(source, R.id.tv_order_credit_detail, "field 'tv_order_credit_detail'");
        target.tv_order_credit_detail = finder.castView(view, R.id.tv_order_credit_detail, "field 'tv_order_credit_detail'");
        view = finder.findRequiredView(source, R.id.ll_order_coupon_detail, "field 'll_order_coupon_detail'");
        target.ll_order_coupon_detail = finder.castView(view, R.id.ll_order_coupon_detail, "field 'll_order_coupon_detail'");
        view = finder.findRequiredView(source, R.id.tv_order_coupon_detail, "field 'tv_order_coupon_detail'");
        target.tv_order_coupon_detail = finder.castView(view, R.id.tv_order_coupon_detail, "field 'tv_order_coupon_detail'");
        view = finder.findRequiredView(source, R.id.ll_coupon_order, "field 'll_coupon_order' and method 'selectCoupon'");
        target.ll_coupon_order = finder.castView(view, R.id.ll_coupon_order, "field 'll_coupon_order'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.selectCoupon(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_coupon_usable, "field 'tv_order_coupon_usable'");
        target.tv_order_coupon_usable = finder.castView(view, R.id.tv_order_coupon_usable, "field 'tv_order_coupon_usable'");
        view = finder.findRequiredView(source, R.id.ll_order_credit_select, "field 'll_order_credit_select'");
        target.ll_order_credit_select = finder.castView(view, R.id.ll_order_credit_select, "field 'll_order_credit_select'");
        view = finder.findRequiredView(source, R.id.tv_order_credit_usable, "field 'tv_order_credit_usable'");
        target.tv_order_credit_usable = finder.castView(view, R.id.tv_order_credit_usable, "field 'tv_order_credit_usable'");
        // For a CheckBox, the click listener runs after the box has flipped its checked state, so
        // switchCredit reads the new value.
        view = finder.findRequiredView(source, R.id.cb_order_switch_credit, "field 'cb_order_switch_credit' and method 'switchCredit'");
        target.cb_order_switch_credit = finder.castView(view, R.id.cb_order_switch_credit, "field 'cb_order_switch_credit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.switchCredit(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_lesson_price, "field 'tv_order_lesson_price'");
        target.tv_order_lesson_price = finder.castView(view, R.id.tv_order_lesson_price, "field 'tv_order_lesson_price'");
        // The field is declared as a TextView, so the view is cast to TextView, and it gets no
        // click listener here.
        view = finder.findRequiredView(source, R.id.btn_order_price_detail, "field 'btn_order_price_detail'");
        target.btn_order_price_detail = finder.castView(view, R.id.btn_order_price_detail, "field 'btn_order_price_detail'");
    }

    /**
     * Nulls every field bind filled, in the same order, so the target stops holding the views. The
     * click listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mUserIcon = null;
        target.mLessonName = null;
        target.mTeachName = null;
        target.mTime = null;
        target.mSex = null;
        target.mPrice = null;
        target.mTel = null;
        target.mUserName = null;
        target.mLocate = null;
        target.mClassTime = null;
        target.mLeaveMsg = null;
        target.mNextStep = null;
        target.timePickerFrame = null;
        target.timePickerBg = null;
        target.ll_order_credit_detail = null;
        target.tv_order_credit_detail = null;
        target.ll_order_coupon_detail = null;
        target.tv_order_coupon_detail = null;
        target.ll_coupon_order = null;
        target.tv_order_coupon_usable = null;
        target.ll_order_credit_select = null;
        target.tv_order_credit_usable = null;
        target.cb_order_switch_credit = null;
        target.tv_order_lesson_price = null;
        target.btn_order_price_detail = null;
    }
}
