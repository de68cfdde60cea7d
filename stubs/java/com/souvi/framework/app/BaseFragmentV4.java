// Replacement for the app's base framework (com.souvi.framework), which no registry serves: base support Fragment (layout, ButterKnife, afterInject).
package com.souvi.framework.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.souvi.framework.utils.UIUtil;
import com.souvi.framework.view.LoadingView;

/**
 * Inflates getLayoutRes(), binds the subclass's views to it with ButterKnife and, once the view
 * exists, calls afterInject. This runs again each time the fragment's view is created.
 */
public abstract class BaseFragmentV4 extends Fragment {
    private LoadingView loadingView;

    public abstract int getLayoutRes();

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

    /** A progress dialog on the host activity, shown while a request runs. */
    public LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = UIUtil.createLoadingView(getActivity());
        }
        return loadingView;
    }
}
