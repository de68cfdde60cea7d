/*
 * Connects SubDetailActivity's fields to the views of its layout, wires two click handlers, and
 * clears the fields again. bind looks up each id in the given source, casts the view when the
 * field has a concrete widget type, and stores it on the target. unbind nulls the same 28 fields
 * that bind sets, so a field added to one method must be added to the other.
 */
package com.ixmerex.student.activities.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.view.viewflow.CircleFlowIndicator;
import com.souvi.framework.view.viewflow.ViewFlow;
import com.ixmerex.student.R;

/**
 * Bounded to SubDetailActivity and its subclasses; it writes the activity's package-visible fields
 * directly, so it has to stay in the same package.
 */
public class SubDetailActivity$$ViewBinder<T extends SubDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * One local view holds each lookup in turn. Every id is looked up as required, so a layout
	 * that lacks any of them fails here with the quoted field description instead of leaving a
	 * field null.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.asd_viewflow, "field 'coursePhotoFlow'");
		// castView converts the found view to the field's declared type. The same description is
		// passed so that a type mismatch also names the field.
		target.coursePhotoFlow = finder.castView(view, R.id.asd_viewflow, "field 'coursePhotoFlow'");
		view = finder.findRequiredView(source, R.id.asd_viewflowindic, "field 'indicator'");
		target.indicator = finder.castView(view, R.id.asd_viewflowindic, "field 'indicator'");
		view = finder.findRequiredView(source, R.id.asd_course_title, "field 'mCourseTitle'");
		target.mCourseTitle = finder.castView(view, R.id.asd_course_title, "field 'mCourseTitle'");
		view = finder.findRequiredView(source, R.id.asd_course_intro, "field 'mCourseIntro'");
		target.mCourseIntro = finder.castView(view, R.id.asd_course_intro, "field 'mCourseIntro'");
		view = finder.findRequiredView(source, R.id.asd_cash, "field 'mCoursePrice'");
		target.mCoursePrice = finder.castView(view, R.id.asd_cash, "field 'mCoursePrice'");
		view = finder.findRequiredView(source, R.id.asd_course_distance, "field 'mLocateDistance'");
		target.mLocateDistance = finder.castView(view, R.id.asd_course_distance, "field 'mLocateDistance'");
		view = finder.findRequiredView(source, R.id.asd_course_time, "field 'mCourseTime'");
		target.mCourseTime = finder.castView(view, R.id.asd_course_time, "field 'mCourseTime'");
		view = finder.findRequiredView(source, R.id.asd_course_sex, "field 'mCourseSex'");
		target.mCourseSex = finder.castView(view, R.id.asd_course_sex, "field 'mCourseSex'");
		view = finder.findRequiredView(source, R.id.asd_grid, "field 'mCourseFun'");
		target.mCourseFun = finder.castView(view, R.id.asd_grid, "field 'mCourseFun'");
		view = finder.findRequiredView(source, R.id.asd_group, "field 'mGroup'");
		target.mGroup = finder.castView(view, R.id.asd_group, "field 'mGroup'");
		view = finder.findRequiredView(source, R.id.asd_content, "field 'mContentRadio'");
		target.mContentRadio = finder.castView(view, R.id.asd_content, "field 'mContentRadio'");
		view = finder.findRequiredView(source, R.id.asd_notice, "field 'mNoticeRadio'");
		target.mNoticeRadio = finder.castView(view, R.id.asd_notice, "field 'mNoticeRadio'");
		view = finder.findRequiredView(source, R.id.asd_attention, "field 'mAttentionRadio'");
		target.mAttentionRadio = finder.castView(view, R.id.asd_attention, "field 'mAttentionRadio'");
		view = finder.findRequiredView(source, R.id.asd_pager, "field 'mIndicPager'");
		target.mIndicPager = finder.castView(view, R.id.asd_pager, "field 'mIndicPager'");
		view = finder.findRequiredView(source, R.id.asd_indicator_content, "field 'mIndicContent'");
		// The three indicator strips are declared as plain View, so they are stored without a
		// cast.
		target.mIndicContent = view;
		view = finder.findRequiredView(source, R.id.asd_indicator_notice, "field 'mIndicNotice'");
		target.mIndicNotice = view;
		view = finder.findRequiredView(source, R.id.asd_indicator_attention, "field 'mIndicAttention'");
		target.mIndicAttention = view;
		view = finder.findRequiredView(source, R.id.asd_grid_container, "field 'mGridContainer'");
		target.mGridContainer = finder.castView(view, R.id.asd_grid_container, "field 'mGridContainer'");
		view = finder.findRequiredView(source, R.id.asd_user_icon, "field 'mUserIcon'");
		target.mUserIcon = finder.castView(view, R.id.asd_user_icon, "field 'mUserIcon'");
		view = finder.findRequiredView(source, R.id.asd_user_name, "field 'mUserName'");
		target.mUserName = finder.castView(view, R.id.asd_user_name, "field 'mUserName'");
		view = finder.findRequiredView(source, R.id.asd_good_rates, "field 'mEvaGood'");
		target.mEvaGood = finder.castView(view, R.id.asd_good_rates, "field 'mEvaGood'");
		view = finder.findRequiredView(source, R.id.asd_service, "field 'mServiceTime'");
		target.mServiceTime = finder.castView(view, R.id.asd_service, "field 'mServiceTime'");
		view = finder.findRequiredView(source, R.id.asd_specity, "field 'mSpecity'");
		target.mSpecity = finder.castView(view, R.id.asd_specity, "field 'mSpecity'");
		view = finder.findRequiredView(source, R.id.asd_communicate, "field 'mCom'");
		target.mCom = finder.castView(view, R.id.asd_communicate, "field 'mCom'");
		view = finder.findRequiredView(source, R.id.asd_on_time, "field 'mOnTime'");
		target.mOnTime = finder.castView(view, R.id.asd_on_time, "field 'mOnTime'");
		// One lookup serves both the field and the click method, which is why the description
		// names both.
		view = finder.findRequiredView(source, R.id.asd_order, "field 'mOrder' and method 'submitOrder'");
		target.mOrder = finder.castView(view, R.id.asd_order, "field 'mOrder'");
		// The listener captures the final target and forwards the clicked view to submitOrder.
		// DebouncingOnClickListener drops a repeated click that arrives before the previous one
		// has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.submitOrder(
					p0
				);
			}
		});
		// Tapping the dimmed background behind the sex picker calls hideSelectSex, which acts only
		// while the picker is fully shown.
		view = finder.findRequiredView(source, R.id.asd_select_sex, "field 'mSelectSexBg' and method 'hideSelectSex'");
		target.mSelectSexBg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.hideSelectSex(
					p0
				);
			}
		});
		// The picker frame is only stored here; the activity drives its visibility and animation.
		view = finder.findRequiredView(source, R.id.asd_select_sex_frame, "field 'mSelectSexFrame'");
		target.mSelectSexFrame = view;
	}

	/**
	 * Nulls every field that bind assigned, so the target keeps no references to its views.
	 */
	@Override public void unbind(T target) {
		target.coursePhotoFlow = null;
		target.indicator = null;
		target.mCourseTitle = null;
		target.mCourseIntro = null;
		target.mCoursePrice = null;
		target.mLocateDistance = null;
		target.mCourseTime = null;
		target.mCourseSex = null;
		target.mCourseFun = null;
		target.mGroup = null;
		target.mContentRadio = null;
		target.mNoticeRadio = null;
		target.mAttentionRadio = null;
		target.mIndicPager = null;
		target.mIndicContent = null;
		target.mIndicNotice = null;
		target.mIndicAttention = null;
		target.mGridContainer = null;
		target.mUserIcon = null;
		target.mUserName = null;
		target.mEvaGood = null;
		target.mServiceTime = null;
		target.mSpecity = null;
		target.mCom = null;
		target.mOnTime = null;
		target.mOrder = null;
		target.mSelectSexBg = null;
		target.mSelectSexFrame = null;
	}
}
