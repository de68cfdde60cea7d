/*
 * Looks up each view of the evaluation layout by its resource id, casts it to the type of the
 * matching field and stores it on the target fragment. It then routes clicks on the upload and
 * submit buttons to the fragment's click methods. bind must run after the layout exists and before
 * the fragment reads any bound field. unbind sets every field bound here back to null. Each lookup
 * is required, so a view absent from the layout makes binding fail, and the quoted text names the
 * field that needed it.
 */
package com.ixmerex.student.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.souvi.framework.view.NoScrollGridView;
import com.ixmerex.student.R;
import com.ixmerex.student.views.RatingView;

public class EvaFragment$$ViewBinder<T extends EvaFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string argument only labels the error raised when the view is absent or of the wrong
        // type. Both calls use the same id, so castView converts the view that was just found.
        view = finder.findRequiredView(source, R.id.fe_eva_group, "field 'mGroup'");
        target.mGroup = finder.castView(view, R.id.fe_eva_group, "field 'mGroup'");
        view = finder.findRequiredView(source, R.id.fe_eva_good, "field 'mEvaGood'");
        target.mEvaGood = finder.castView(view, R.id.fe_eva_good, "field 'mEvaGood'");
        view = finder.findRequiredView(source, R.id.fe_eva_med, "field 'mEvaMed'");
        target.mEvaMed = finder.castView(view, R.id.fe_eva_med, "field 'mEvaMed'");
        view = finder.findRequiredView(source, R.id.fe_eva_neg, "field 'mEvaNeg'");
        target.mEvaNeg = finder.castView(view, R.id.fe_eva_neg, "field 'mEvaNeg'");
        view = finder.findRequiredView(source, R.id.fe_rating_specity, "field 'mRatingSpecity'");
        target.mRatingSpecity = finder.castView(view, R.id.fe_rating_specity, "field 'mRatingSpecity'");
        view = finder.findRequiredView(source, R.id.fe_rating_communicate, "field 'mRatingCommunicate'");
        target.mRatingCommunicate = finder.castView(view, R.id.fe_rating_communicate, "field 'mRatingCommunicate'");
        view = finder.findRequiredView(source, R.id.fe_rating_on_time, "field 'mRatingOnTime'");
        target.mRatingOnTime = finder.castView(view, R.id.fe_rating_on_time, "field 'mRatingOnTime'");
        view = finder.findRequiredView(source, R.id.fe_message, "field 'mEtSuggestion'");
        target.mEtSuggestion = finder.castView(view, R.id.fe_message, "field 'mEtSuggestion'");
        view = finder.findRequiredView(source, R.id.fe_image_grid, "field 'mImageGrid'");
        target.mImageGrid = finder.castView(view, R.id.fe_image_grid, "field 'mImageGrid'");
        // Here the label names both the field and the click method, because the same view feeds
        // both.
        view = finder.findRequiredView(source, R.id.fe_upload_pic, "field 'mUploadPic' and method 'uploadPic'");
        target.mUploadPic = finder.castView(view, R.id.fe_upload_pic, "field 'mUploadPic'");
        // The debouncing listener collapses taps that come in quick succession into one call, so a
        // double tap opens the photo picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.uploadPic(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fe_submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = finder.castView(view, R.id.fe_submit, "field 'mSubmit'");
        // Submit is debounced the same way, so taps in quick succession produce one call to submit
        // rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.submit(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the two click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.mGroup = null;
        target.mEvaGood = null;
        target.mEvaMed = null;
        target.mEvaNeg = null;
        target.mRatingSpecity = null;
        target.mRatingCommunicate = null;
        target.mRatingOnTime = null;
        target.mEtSuggestion = null;
        target.mImageGrid = null;
        target.mUploadPic = null;
        target.mSubmit = null;
    }
}
