/*
 * Shows the reviews of one coach. A ViewPager gets its pages from an adapter keyed on the coach's
 * id, and a header adapter tied to that pager shows the share of good, medium and bad reviews. The
 * coach arrives as the "coach" intent extra written by start. afterInject relies on mTitleView and
 * mPager already being bound, and it attaches both adapters before setting the header labels.
 */
package com.ixmerex.student.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.EvaluatePagerAdapter;
import com.ixmerex.student.adapters.EvaluateTitleAdapter;
import com.ixmerex.student.model.Coach;

/**
 * 教练评价列表
 * */
public class AllEvaluateActivity extends TitleBarActivity{
    @Bind(R.id.evaluate_title_view)
    View mTitleView;
    @Bind(R.id.all_evaluate_pager)
    ViewPager mPager;
    private EvaluateTitleAdapter titleAdapter;
    private EvaluatePagerAdapter pagerAdapter;
    private Coach coach;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_all_evaluate;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle(getString(R.string.msg_order_coach_eva));
        // Requires the extra set by start, because coach.getId() and the counts below dereference
        // it.
        coach = (Coach) getIntent().getSerializableExtra("coach");
        mPager.setOffscreenPageLimit(3);
        titleAdapter = new EvaluateTitleAdapter(mTitleView);
        titleAdapter.setEvaluatePager(mPager);
        pagerAdapter = new EvaluatePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        pagerAdapter.setTeacherId(coach.getId());
        setTitleEvaluates();
    }

    /**
     * 设置好评中评差评标题值
     * */
    private void setTitleEvaluates() {
        int good = coach.getReputablyCount();
        int mid = coach.getModerateCount();
        int bad = coach.getNegativeCount();
        int total = good + mid + bad;
        // An empty total would divide by zero below, so every label shows 0%.
        if(total == 0)//未评价时
        {
            titleAdapter.setEvaluate("(0%)","(0%)","(0%)");
            return;
        }
        // Medium and bad are rounded and good takes the remainder, so the three always add up to
        // 100; for example, 1/1/1 gives 34%, 33% and 33%.
        int midPercent = Math.round(((float)mid / total) * 100);
        int badPercent = Math.round(((float)bad / total) * 100);
        int goodPercent = 100 - midPercent - badPercent;
        titleAdapter.setEvaluate("(" + goodPercent + "%)","(" + midPercent + "%)","(" + badPercent + "%)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        coach = null;
        titleAdapter = null;
        pagerAdapter = null;
        mPager = null;
    }

    /**
     * The coach travels as a Serializable extra under "coach", which afterInject reads back with
     * getSerializableExtra.
     */
    public static void start(Activity activity, Coach coach){
        Intent intent = new Intent(activity, AllEvaluateActivity.class);
        intent.putExtra("coach", coach);
        activity.startActivity(intent);
    }
}
