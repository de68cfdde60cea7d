/*
 * Shows an order's summary and a two-page pager, whose pages are built only once the server's
 * current-order response arrives. afterInject reads the "item" and "page" extras and sends the
 * request with this activity as listener. It then fills the header from the item and installs the
 * page-change listener. onResponse builds the adapter and picks the starting page. Tab clicks and
 * page swipes each apply the same title, check box and indicator-colour updates, so these copies
 * must be changed together.
 */
package com.ixmerex.student.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.EvaTipPagerAdapter;
import com.ixmerex.student.event.EvaSuccessEvent;
import com.ixmerex.student.model.CurrentOrderShowResponse;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

/**
 * Class: 订单评价界面
 */
public class EvaTipActivity extends TitleBarActivity implements Response.Listener<CurrentOrderShowResponse> {


    /**
     * 投诉和评价的适配器
     */
    private EvaTipPagerAdapter adapter;

    /**
     * Comes from the "item" extra and is used both to fill the header and to build the pager
     * adapter.
     */
    private OrderListItem item;

    @Bind(R.id.aet_user_icon)
    RoundedImageView mCoachHead;
    @Bind(R.id.aet_user_name)
    TextView mUserName;
    @Bind(R.id.aet_good_rates)
    TextView mGoodRates;
    @Bind(R.id.aet_all_bargin)
    TextView mBargin;

    @Bind(R.id.aet_specialty)
    TextView mSpecity;
    @Bind(R.id.aet_communicate)
    TextView mCommunicate;
    @Bind(R.id.aet_service)
    TextView mService;

    @Bind(R.id.aet_eva_check)
    CheckBox mEvaCheck;
    @Bind(R.id.aet_tip_check)
    CheckBox mTipCheck;
    @Bind(R.id.aet_eva_indic)
    View mEvaIndic;
    @Bind(R.id.aet_tip_indic)
    View mTipIndic;
    @Bind(R.id.aet_pager)
    ViewPager pager;

    /**
     * Holds the "page" extra, or -1 when it is absent; onResponse opens page 0 only when it is 1
     * and page 1 for any other value.
     */
    private int page;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_eva_tip;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_eva));
        // The extra must be present, since a null item fails on the next line at getId.
        item = (OrderListItem) getIntent().getSerializableExtra("item");
        // The request is sent before the header is filled in, and its result arrives in
        // onResponse.
        RequestUtil.currentOrderShow(item.getId(),this,getLoadingView());
        page = getIntent().getIntExtra("page", -1);


        if (item.getFirstImg() != null) {
            HttpUtil.loadImage(item.getFirstImg(), mCoachHead, R.drawable.icon_default);
        } else {
            mCoachHead.setImageResource(R.drawable.icon_default);
        }
        mUserName.setText(item.getName());

        // The good rate is derived as 100 minus the rounded moderate and negative shares. For
        // example, counts 7, 2 and 1 give allEva 10, med 20 and neg 10, so "70%" is shown.
        int allEva = item.getReputablyCount() + item.getModerateCount()
                + item.getNegativeCount();
        // A zero total is handled separately, which avoids dividing by zero and shows "0%".
        if (allEva == 0) {
            mGoodRates.setText("0%");
        } else {
            int med = Math.round((float) item.getModerateCount() / allEva * 100);
            int neg = Math.round((float) item.getNegativeCount() / allEva * 100);
            mGoodRates.setText(Math.round(100 - med - neg) + "%");
        }

        mBargin.setText(item.getOrderCount() + "单");

        mSpecity.setText(getString(R.string.msg_sub_major) + item.getSpecialty());
        mCommunicate.setText(getString(R.string.msg_sub_intime) + item.getPunctual());
        mService.setText(getString(R.string.msg_sub_server) + item.getCommunicate());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 change nothing.
                switch (position) {
                    case 0:
                        setTitle(getString(R.string.title_eva));
                        mEvaCheck.setChecked(true);
                        mTipCheck.setChecked(false);
                        mEvaIndic.setBackgroundResource(R.color.light_purple);
                        mTipIndic.setBackgroundResource(R.color.grey_b1);

                        break;
                    case 1:
                        setTitle(getString(R.string.title_tip));
                        mEvaCheck.setChecked(false);
                        mTipCheck.setChecked(true);
                        mEvaIndic.setBackgroundResource(R.color.grey_b1);
                        mTipIndic.setBackgroundResource(R.color.light_purple);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Writes the unit text in front of the value as returned by StringUtil.round with 1.
     */
    public void setText(TextView tv, float v, String unit) {
        tv.setText(unit + StringUtil.round(v, 1));
    }

    @OnClick(R.id.aet_eva)
    public void eva(View v) {
        // Changing pages also fires onPageSelected, which repeats the updates below. The direct
        // updates still matter when the pager is already on page 0 and no callback fires.
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0);
        }
        setTitle(getString(R.string.title_eva));
        mEvaCheck.setChecked(true);
        mTipCheck.setChecked(false);
        mEvaIndic.setBackgroundResource(R.color.light_purple);
        mTipIndic.setBackgroundResource(R.color.grey_b1);
    }

    @OnClick(R.id.aet_tip)
    public void tip(View v) {
        if (pager.getCurrentItem() != 1) {
            pager.setCurrentItem(1);
        }
        setTitle(getString(R.string.title_tip));
        mEvaCheck.setChecked(false);
        mTipCheck.setChecked(true);
        mEvaIndic.setBackgroundResource(R.color.grey_b1);
        mTipIndic.setBackgroundResource(R.color.light_purple);
    }

    /**
     * The EvaSuccessEvent is posted as soon as the launch is requested, before anything in the new
     * screen runs.
     */
    public static void start(Context context, OrderListItem item, int page) {
        Intent intent = new Intent(context, EvaTipActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("page", page);
        context.startActivity(intent);
        EventBus.getDefault().post(new EvaSuccessEvent());
    }
    @Override
    public void onResponse(CurrentOrderShowResponse response) {
        // A null response leaves the pager without an adapter, so the pages stay empty.
        if (response != null) {
            adapter = new EvaTipPagerAdapter(getSupportFragmentManager(), response.getOrderForm(), item);
            pager.setAdapter(adapter);
            if (page == 1) {

                // A freshly set adapter already shows page 0, so no page-change callback fires
                // here. Only the check box is set on this branch, while the branch below moves to
                // page 1 and gets the full update through onPageSelected.
                pager.setCurrentItem(0);
                mEvaCheck.setChecked(true);
            } else {
                pager.setCurrentItem(1);
                mTipCheck.setChecked(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired here with the onPause hook, so that each resume is
        // matched by a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
