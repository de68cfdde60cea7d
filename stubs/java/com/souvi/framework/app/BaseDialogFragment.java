// Replacement for the app's base framework (com.souvi.framework), which no registry serves: base support DialogFragment (layout, ButterKnife, afterInject).
package com.souvi.framework.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * A dialog without a title bar whose content is getLayoutRes(), bound to the subclass with
 * ButterKnife; afterInject runs once the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutRes();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterInject(savedInstanceState);
    }

    protected void afterInject(Bundle savedInstanceState) {
    }
}
