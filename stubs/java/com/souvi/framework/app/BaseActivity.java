// Replacement for the app's base framework (com.souvi.framework), which no registry serves: base activity (layout, ButterKnife, afterInject).
package com.souvi.framework.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.souvi.framework.utils.SystemUtil;
import com.souvi.framework.utils.UIUtil;
import com.souvi.framework.view.LoadingView;

/**
 * onCreate sets the layout of getLayoutRes(), binds the subclass's views with ButterKnife, joins
 * the ActivityManager stack and then calls afterInject, where the bound views can be used.
 */
public abstract class BaseActivity extends FragmentActivity {
    private LoadingView loadingView;

    public abstract int getLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.init(getApplicationContext());
        ActivityManager.add(this);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        afterInject(savedInstanceState);
    }

    protected void afterInject(Bundle savedInstanceState) {
    }

    /** A progress dialog on this activity, shown while a request runs. */
    public LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = UIUtil.createLoadingView(this);
        }
        return loadingView;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.remove(this);
        super.onDestroy();
    }
}
