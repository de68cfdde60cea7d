/*
 * Renders one welcome page: an image plus skip and enter buttons whose visibility depends on the
 * Style passed in. Either button marks the first launch as done, opens MainActivity and finishes
 * the host activity. The page is reported to the analytics agent between onResume and onPause.
 */
package com.ixmerex.student.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.MainActivity;

@SuppressLint("ValidFragment")
public class WelFragment extends BaseFragmentV4 {
    MyApp app;
    @Bind(R.id.wel_skip)
    ImageButton mSkip;
    @Bind(R.id.wel_enter)
    ImageButton mEnter;

    private Style style;

    @Bind(R.id.wel_img)
    ImageView mBack;
    private int imageRes;

    public WelFragment() {
    }

    public WelFragment(int imageRes, Style style) {
        // A resource id of 0 is replaced by icon_back here, so the image view gets a real
        // drawable.
        this.imageRes = imageRes == 0 ? R.drawable.icon_back : imageRes;
        this.style = style;
    }

    public enum Style {
        SKIP, ENTER, NONE
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        app = MyApp.getInstance();
        // Reads the bound views, so it relies on binding having finished before it runs.
        mBack.setImageResource(imageRes);
        mSkip.setImageResource(R.drawable.skip);
        // ENTER only hides skip and leaves the enter button as the layout declares it, SKIP forces
        // skip visible and hides enter, and NONE hides both.
        switch (style) {
            case SKIP:
                mEnter.setVisibility(View.GONE);
                mSkip.setVisibility(View.VISIBLE);
                break;
            case ENTER:
                mSkip.setVisibility(View.GONE);
                break;
            case NONE:
                mEnter.setVisibility(View.GONE);
                mSkip.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.wel_skip)
    public void skip(View v) {
        enter();
    }

    private void enter() {
        // Clears the first-time flag, then opens MainActivity with argument 0 and finishes this
        // activity so the back key does not return here.
        app.saveFirstTime(false);
        MainActivity.start(getActivity(),0);
        getActivity().finish();
    }

    @OnClick(R.id.wel_enter)
    public void enter(View v) {
        enter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wel;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Sex");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Sex");
    }
}
