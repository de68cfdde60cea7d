/*
 * Binds the nine views of the end-class dialog layout to the fields of ForceToEndFragment by
 * resource id, and routes clicks on the end button to the fragment's end method. Each lookup is
 * required, so a view absent from the layout makes bind fail with the quoted field name. unbind
 * sets all nine fields to null, while the click listener stays on the button.
 */
package com.ixmerex.student.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmerex.student.R;

public class ForceToEndFragment$$ViewBinder<T extends ForceToEndFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found View into the type of the field, so a view of another type
        // fails here rather than later.
        view = finder.findRequiredView(source, R.id.ffte_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.ffte_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.ffte_status, "field 'mOrderStatus'");
        target.mOrderStatus = finder.castView(view, R.id.ffte_status, "field 'mOrderStatus'");
        view = finder.findRequiredView(source, R.id.ffte_user_icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.ffte_user_icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.ffte_date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.ffte_date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.ffte_class_locate, "field 'mLocate'");
        target.mLocate = finder.castView(view, R.id.ffte_class_locate, "field 'mLocate'");
        view = finder.findRequiredView(source, R.id.ffte_order_no, "field 'mOrderNo'");
        target.mOrderNo = finder.castView(view, R.id.ffte_order_no, "field 'mOrderNo'");
        view = finder.findRequiredView(source, R.id.ffte_sub_name, "field 'mSubName'");
        target.mSubName = finder.castView(view, R.id.ffte_sub_name, "field 'mSubName'");
        view = finder.findRequiredView(source, R.id.ffte_sub_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.ffte_sub_price, "field 'mPrice'");
        // This one view is both stored in a field and given a click listener.
        view = finder.findRequiredView(source, R.id.ffte_end, "field 'mEnd' and method 'end'");
        target.mEnd = finder.castView(view, R.id.ffte_end, "field 'mEnd'");
        // Taps in quick succession collapse into one call to end, which keeps repeated end-class
        // requests from being sent by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.end(p0);
            }
        });
    }

    /**
     * After this runs, the fragment must not read these fields until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mUserName = null;
        target.mOrderStatus = null;
        target.mIcon = null;
        target.mDate = null;
        target.mLocate = null;
        target.mOrderNo = null;
        target.mSubName = null;
        target.mPrice = null;
        target.mEnd = null;
    }
}
