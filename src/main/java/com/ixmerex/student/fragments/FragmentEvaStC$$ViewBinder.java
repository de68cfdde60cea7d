/*
 * Copies six views from a FragmentEvaStC layout into the fragment's matching public fields, and
 * clears them again. bind looks up each view by resource id, fails with a message naming the field
 * if the id is absent, and casts the view to the field's type. unbind sets every field back to
 * null so the fragment no longer holds the views.
 */
package com.ixmerex.student.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

@SuppressWarnings("ALL")
public class FragmentEvaStC$$ViewBinder<T extends FragmentEvaStC> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view variable is reused for each lookup, and only the cast result is stored in the
        // target.
        View view;
        view = finder.findRequiredView(source, R.id.fes_eva, "field 'mEva'");
        target.mEva = finder.castView(view, R.id.fes_eva, "field 'mEva'");
        view = finder.findRequiredView(source, R.id.fes_professional, "field 'mSpecialty'");
        target.mSpecialty = finder.castView(view, R.id.fes_professional, "field 'mSpecialty'");
        view = finder.findRequiredView(source, R.id.fes_on_time, "field 'mOnTime'");
        target.mOnTime = finder.castView(view, R.id.fes_on_time, "field 'mOnTime'");
        view = finder.findRequiredView(source, R.id.fes_service, "field 'mService'");
        target.mService = finder.castView(view, R.id.fes_service, "field 'mService'");
        view = finder.findRequiredView(source, R.id.fes_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.fes_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.fes_image_grid, "field 'mGrid'");
        target.mGrid = finder.castView(view, R.id.fes_image_grid, "field 'mGrid'");
    }

    @Override
    public void unbind(T target) {
        target.mEva = null;
        target.mSpecialty = null;
        target.mOnTime = null;
        target.mService = null;
        target.mMessage = null;
        target.mGrid = null;
    }
}
