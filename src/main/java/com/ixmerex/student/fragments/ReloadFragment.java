/*
 * Shows the reload layout and records analytics page time under the name Reload; the bound layout
 * and button are held in fields but given no behaviour here.
 */
package com.ixmerex.student.fragments;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.souvi.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;

public class ReloadFragment extends BaseFragmentV4 {

    @Bind(R.id.reload) LinearLayout reload;
    @Bind(R.id.btn_reload) Button btn_reload;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_reload;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing when the page is visible; onPause ends it under the same name.
        MobclickAgent.onPageStart("Reload");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Reload");
    }
}
