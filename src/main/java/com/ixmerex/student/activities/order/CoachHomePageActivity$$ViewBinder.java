/*
 * Attaches the views of a CoachHomePageActivity layout to 21 fields of that activity and wires
 * three click handlers to its methods. bind looks up each view by id in the source, casts it to
 * the field's type and stores it. Clicks on the all-evaluations button, the sex-selection backdrop
 * and the order button are forwarded through debouncing listeners. unbind sets the same 21 fields
 * back to null, so bind must run before the activity touches them.
 */
package com.ixmerex.student.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmerex.student.R;

public class CoachHomePageActivity$$ViewBinder<T extends CoachHomePageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView throws when an id is absent from the layout, so a renamed or
     * removed view fails here at bind time rather than later as a null field. The quoted string
     * names the field and only feeds that error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.aod_viewflow, "field 'mFlow'");
        target.mFlow = finder.castView(view, R.id.aod_viewflow, "field 'mFlow'");
        view = finder.findRequiredView(source, R.id.aod_viewflowindic, "field 'mIndic'");
        target.mIndic = finder.castView(view, R.id.aod_viewflowindic, "field 'mIndic'");
        view = finder.findRequiredView(source, R.id.aod_user_icon, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.aod_user_icon, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.aod_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.aod_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.aod_good_rates, "field 'mGooRates'");
        target.mGooRates = finder.castView(view, R.id.aod_good_rates, "field 'mGooRates'");
        view = finder.findRequiredView(source, R.id.achp_service, "field 'mServiceCounts'");
        target.mServiceCounts = finder.castView(view, R.id.achp_service, "field 'mServiceCounts'");
        // The description names both the field and the click method because this one view serves
        // both; only the lookup message uses the combined text.
        view = finder.findRequiredView(source, R.id.achp_all_eva, "field 'mAllEva' and method 'openAllEvaluate'");
        target.mAllEva = finder.castView(view, R.id.achp_all_eva, "field 'mAllEva'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // forwards a single call to the activity method.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.openAllEvaluate(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.achp_intro_expand, "field 'mIntro'");
        target.mIntro = finder.castView(view, R.id.achp_intro_expand, "field 'mIntro'");
        view = finder.findRequiredView(source, R.id.achp_specity, "field 'mSpecity'");
        target.mSpecity = finder.castView(view, R.id.achp_specity, "field 'mSpecity'");
        view = finder.findRequiredView(source, R.id.achp_communicate, "field 'mCommunicate'");
        target.mCommunicate = finder.castView(view, R.id.achp_communicate, "field 'mCommunicate'");
        view = finder.findRequiredView(source, R.id.achp_on_time, "field 'mOnTime'");
        target.mOnTime = finder.castView(view, R.id.achp_on_time, "field 'mOnTime'");
        view = finder.findRequiredView(source, R.id.achp_list, "field 'mCourseList'");
        target.mCourseList = finder.castView(view, R.id.achp_list, "field 'mCourseList'");
        view = finder.findRequiredView(source, R.id.achp_scroll, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.achp_scroll, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.achp_select_sex, "field 'mSelectSexBg' and method 'hideSelectSex'");
        // The field is declared as a plain View, so it is stored without a cast.
        target.mSelectSexBg = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.hideSelectSex(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.achp_select_sex_frame, "field 'mSelectSexFrame'");
        target.mSelectSexFrame = view;
        view = finder.findRequiredView(source, R.id.aod_sex, "field 'mSex'");
        target.mSex = finder.castView(view, R.id.aod_sex, "field 'mSex'");
        // The order button is both stored and wired to makeOrder; the activity may disable it
        // before any click arrives.
        view = finder.findRequiredView(source, R.id.coach_home_btn_order, "field 'btnOrder' and method 'makeOrder'");
        target.btnOrder = finder.castView(view, R.id.coach_home_btn_order, "field 'btnOrder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.makeOrder(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mNoDesc'");
        target.mNoDesc = finder.castView(view, R.id.tv_nodata, "field 'mNoDesc'");
        view = finder.findRequiredView(source, R.id.ll_person_desc, "field 'mPersonDesc'");
        target.mPersonDesc = finder.castView(view, R.id.ll_person_desc, "field 'mPersonDesc'");
        view = finder.findRequiredView(source, R.id.asd_grid_coach, "field 'mCourseFun'");
        target.mCourseFun = finder.castView(view, R.id.asd_grid_coach, "field 'mCourseFun'");
        view = finder.findRequiredView(source, R.id.asd_grid_container_coach, "field 'mGridContainer'");
        target.mGridContainer = finder.castView(view, R.id.asd_grid_container_coach, "field 'mGridContainer'");
    }

    /**
     * Clears exactly the fields bind set. Listeners stay on the views, which still hold the target
     * through the anonymous classes.
     */
    @Override public void unbind(T target) {
        target.mFlow = null;
        target.mIndic = null;
        target.mUserIcon = null;
        target.mUserName = null;
        target.mGooRates = null;
        target.mServiceCounts = null;
        target.mAllEva = null;
        target.mIntro = null;
        target.mSpecity = null;
        target.mCommunicate = null;
        target.mOnTime = null;
        target.mCourseList = null;
        target.scrollView = null;
        target.mSelectSexBg = null;
        target.mSelectSexFrame = null;
        target.mSex = null;
        target.btnOrder = null;
        target.mNoDesc = null;
        target.mPersonDesc = null;
        target.mCourseFun = null;
        target.mGridContainer = null;
    }
}
