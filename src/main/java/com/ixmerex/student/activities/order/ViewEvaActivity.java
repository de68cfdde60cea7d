/*
 * Shows the evaluations of one order on two ViewPager pages, with a radio pair and two indicator
 * bars above them. afterInject sends the order request, then sets two listeners that keep the
 * page, the checked radio button and the highlighted bar in step. Page 0 pairs with ve_stc and the
 * left bar, and page 1 with ve_cts and the right bar. onResponse installs the pager adapter built
 * from the order, or closes the screen on a null response. showLoadingView and hideLoadingView
 * manage a progress dialog, and hiding it reveals the content container.
 */
package com.ixmerex.student.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.android.volley.Response;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.EvaPagerAdapter;
import com.ixmerex.student.model.CurrentOrderShowResponse;
import com.ixmerex.student.utils.RequestUtil;

/**
 * 查看评论
 */
public class ViewEvaActivity extends TitleBarActivity implements Response.Listener<CurrentOrderShowResponse>, LoadingView {

    /**
     * These fields are public so the binder can assign them.
     */
    @Bind(R.id.ve_indicator_left) public View mLeftIndi;
    @Bind(R.id.ve_indicator_right) public View mRightIndi;
    @Bind(R.id.ve_pager) public ViewPager pager;
    @Bind(R.id.ve_cts) public RadioButton mRadioCtS;
    @Bind(R.id.ve_stc) public RadioButton mRadioStC;
    @Bind(R.id.ve_group) public RadioGroup mGroup;

    private EvaPagerAdapter evaPagerAdapter;
    private ProgressDialog progressDialog;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.title_show_eva));

        // A missing extra defaults to 0, and that value is still sent as the order id.
        int orderId = getIntent().getIntExtra("orderId", 0);
        RequestUtil.currentOrderShow(orderId, this, this);//查看评论

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                case 0:
                    mLeftIndi.setBackgroundResource(R.color.light_purple);
                    mRightIndi.setBackgroundResource(R.color.divider_back);
                    // The radio is clicked only when it is not already checked, and the radio
                    // listener moves the pager only when the page differs. These two checks stop
                    // the listeners from calling each other in a loop.
                    if (mGroup.getCheckedRadioButtonId() != mRadioStC.getId()) {
                        mRadioStC.performClick();
                    }
                    break;

                case 1:
                    mLeftIndi.setBackgroundResource(R.color.divider_back);
                    mRightIndi.setBackgroundResource(R.color.light_purple);
                    if (mGroup.getCheckedRadioButtonId() != mRadioCtS.getId()) {
                        mRadioCtS.performClick();
                    }
                default:
                    break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When a swipe to page 1 clicks ve_cts, this handler finds the current item
                // already at 1 and does nothing, which ends the chain.
                switch (checkedId) {
                case R.id.ve_stc:
                    if (pager.getCurrentItem() != 0) {
                        pager.setCurrentItem(0, true);
                    }
                    break;
                case R.id.ve_cts:
                    if (pager.getCurrentItem() != 1) {
                        pager.setCurrentItem(1, true);
                    }
                    break;
                default:
                    break;
                }
            }
        });
        // Checks ve_stc at start. The pager is still on item 0, so the radio listener leaves it
        // there.
        mRadioStC.performClick();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_view_eva;
    }

    public static void start(Activity mContext, int orderId) {
        Intent intent = new Intent(mContext, ViewEvaActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    public void onResponse(CurrentOrderShowResponse response) {
        if (response != null) {
            // The adapter is built only once the order arrives, so the pager has no pages until
            // then.
            evaPagerAdapter = new EvaPagerAdapter(getSupportFragmentManager(), response.getOrderForm());
            pager.setAdapter(evaPagerAdapter);
            pager.setCurrentItem(0);
        } else {
            // A null response closes the screen, leaving nothing to view for an order that could
            // not be loaded.
            finish();
        }
    }

    @Override
    public void showLoadingView() {
        // The dialog is kept in a field so hideLoadingView can dismiss it.
        progressDialog = ProgressDialog.show(this, getString(R.string.msg_hint_loading), false);
    }

    @Override
    public void hideLoadingView() {
        // The container is revealed only if a dialog was shown, so calling hide without show
        // leaves the container as the layout set it.
        if (progressDialog!=null) {
			progressDialog.dismiss();
			
		        findViewById(R.id.ve_container).setVisibility(View.VISIBLE);
		}
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so Umeng analytics can measure this screen's sessions.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
