/*
 * Gives activities a way to change a TitleBar fragment found by the id title_bar. Each setter
 * looks that fragment up, keeps it in a field and forwards the title, image or transparent
 * background to it, doing nothing when no such fragment exists.
 */
package com.ixmerex.student.activities;

import com.souvi.framework.app.BaseFragmentActivity;
import com.ixmerex.student.R;
import com.ixmerex.student.fragments.TitleBar;

public abstract class TitleBarActivity extends BaseFragmentActivity {
    private TitleBar titleBar;

    public TitleBar getTitleBar() {
        // A null lookup result is not kept, so later calls search the fragment manager again.
        return titleBar == null ? (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title_bar) : titleBar;
    }

    public void setTitle(String title) {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setImageResource(int resource) {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setImageResource(resource);
        }
    }

    public void setTitleBarTransparent() {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackgroundTransparent();
        }
    }

}
