package com.ixmerex.student.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.fragments.WelFragment;

/**
 * 启动页: on the first start the welcome pages (the last one with the enter button, which opens
 * MainActivity); afterwards straight to MainActivity.
 */
public class SplashActivity extends FragmentActivity {
    private static final int[] PAGES = {R.drawable.wel_1, R.drawable.wel_2, R.drawable.wel_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Null: the pages are built anew, as WelFragment keeps its image and style in fields only.
        super.onCreate(null);
        if (!MyApp.getInstance().isFirstTime()) {
            MainActivity.start(this);
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setId(ViewCompat.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new WelFragment(PAGES[position],
                        position == PAGES.length - 1 ? WelFragment.Style.ENTER : WelFragment.Style.SKIP);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
        setContentView(pager);
    }
}
