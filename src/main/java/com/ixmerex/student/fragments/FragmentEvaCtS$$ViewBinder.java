/*
 * Binds the four views of the evaluation layout (grade text, message text, container and
 * no-evaluation text) to FragmentEvaCtS by id, and clears them in unbind. It sets no click
 * handlers. Any missing view makes binding fail, with the quoted field name in the error.
 */
package com.ixmerex.student.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class FragmentEvaCtS$$ViewBinder<T extends FragmentEvaCtS> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fec_eva, "field 'mGrade'");
        target.mGrade = finder.castView(view, R.id.fec_eva, "field 'mGrade'");
        view = finder.findRequiredView(source, R.id.fec_eva_detail, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.fec_eva_detail, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.fec_container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.fec_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.fec_no_eva, "field 'mNoEva'");
        target.mNoEva = finder.castView(view, R.id.fec_no_eva, "field 'mNoEva'");
    }

    /**
     * After unbind, each of the four fields stays null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mGrade = null;
        target.mMessage = null;
        target.mContainer = null;
        target.mNoEva = null;
    }
}
