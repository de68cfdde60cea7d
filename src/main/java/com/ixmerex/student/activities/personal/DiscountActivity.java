/*
 * Lists the user's coupons in a paged pull-to-refresh list and, when opened through startForResult
 * with a price other than -1, returns the tapped coupon to the caller. Setup waits on a server
 * time request: only its TimeResponse builds the adapter and the coupon list and asks for page 1,
 * so coupon pages can only arrive after that. Each page is appended to the shared coupons list,
 * filtered and handed to the adapter; pull-down clears it and restarts at page 1, pull-up fetches
 * the next page. Coupon page requests go out only while MyApp holds a login response.
 */
package com.ixmerex.student.activities.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.souvi.framework.app.ActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.DiscountAdapter;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.CouponListResponse;
import com.ixmerex.student.model.TimeResponse;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.views.CircleImageView;
import com.ixmerex.student.zxing.MipcaActivityCapture;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends TitleBarActivity implements Response.Listener<BaseResponse>, PullToRefreshBase.OnRefreshListener2<ListView>, DiscountAdapter.OnItemClickListener {

    /**
     * 点击优惠券时,返回结果中Coupon数据的key
     */
    public static final String COUPON = "Coupon";
    @Bind(R.id.atl_list)
    public PullToRefreshListView mList;
    @Bind(R.id.ll_coupon_for_select)
    LinearLayout ll_coupon_for_select;
    @Bind(R.id.cb_select_none)
    CheckBox cb_select_none;
    @Bind(R.id.btn_select_ok)
    Button btn_select_ok;
    private DiscountAdapter adapter;
    /**
     * Accumulates every page received since the last reset; it is created in the TimeResponse
     * branch and is null until then.
     */
    private List<CouponListResponse.Coupon> coupons;
    /**
     * Number of the last page requested; from 1, two pull-ups leave it at 3.
     */
    private int currentPage = 1;
    private long time;
    private static final String COURSE_PRICE = "coursePrice";
    /**
     * Read from the intent on every onResume and given to the adapter when the time response
     * arrives; -1 when the caller passed no price.
     */
    private int price;
    /**
     * Set when the time response arrives; any value other than -1 is sent with each page request
     * and lets item taps return a result.
     */
    private int coursePrice;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_discount;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        ActivityManager.finish(MipcaActivityCapture.class);
        EventBus.getDefault().post(MainActivity.SELECT_PERSONAL);
        setTitle(getString(R.string.title_coupon));
        RequestUtil.getSystemTime(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        price = getIntent().getIntExtra(COURSE_PRICE, -1);
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (response != null) {
            if (response instanceof CouponListResponse) {
                CouponListResponse res = (CouponListResponse) response;
                if (res.getList() != null && res.getList().size() > 0) {
                    coupons.addAll(res.getList());
                }
                if (!res.isNextPage()) {
                    mList.onAllDataLoaded();
                }
                // filterCouponList removes the used (state 1) coupons from the accumulated list itself.
                adapter.setList(filterCouponList(coupons));
                mList.onRefreshComplete();
            } else if (response instanceof TimeResponse) {
                TimeResponse timeResponse = (TimeResponse) response;
                // A non-numeric server time throws NumberFormatException here, and the list setup
                // below never runs.
                time = Long.parseLong(timeResponse.getTime());
                adapter = new DiscountAdapter(this, this, time, price);
                coursePrice=getIntent().getIntExtra(COURSE_PRICE, -1);
                coupons = new ArrayList<CouponListResponse.Coupon>();
                mList.setAutoLoadOnBottom(true);
                mList.setPullToRefreshOverScrollEnabled(false);
                mList.setOnRefreshListener(this);
                adapter.setNoDataView(View.inflate(this, R.layout.no_data_view, null));
                mList.setAdapter(adapter);
                adapter.setList(coupons);
                currentPage = 1;
                loadPage(currentPage);
            }
        }
    }

    @Override
    public void onItemClick(CouponListResponse.Coupon coupon, CircleImageView imageView, int position, View view) {
        // Only startForResult puts the price extra, so a plain start leaves -1 here and the tap is
        // ignored.
        if (coursePrice != -1) {
            Intent intent = new Intent();
            intent.putExtra(COUPON, coupon);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    /**
     * 从列表末尾起移除所有状态为1的优惠券
     */
    public List<CouponListResponse.Coupon> filterCouponList(List<CouponListResponse.Coupon> coupons){
        // Walking from the end means removing index i never shifts an index still to be visited;
        // states [1,1,0] become [0], since i=2 is kept and i=1 and i=0 are removed.
        for (int i=coupons.size()-1;i>=0;i--){
             if(coupons.get(i).getState() == 1){
                coupons.remove(i);
            }

        }
        return coupons;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        coupons.clear();
        // Without a login nothing is requested, so the spinner is stopped here and the list stays
        // emptied.
        if (MyApp.getInstance().getLoginResponse() == null) {
            mList.onRefreshComplete();
        } else {
            currentPage = 1;
            loadPage(currentPage);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pre-increment: from page 1 this requests page 2 and leaves currentPage at 2 for the next
        // pull-up.
        loadPage(++currentPage);
    }

    /**
     * The parameter hides the field; the reply comes back to onResponse because this activity is
     * passed as the listener.
     */
    private void loadPage(int currentPage) {
        if (MyApp.getInstance().getLoginResponse() != null) {
            RequestUtil.couponList(currentPage,coursePrice, this, getLoadingView());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
        coupons = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, DiscountActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * The only launcher that sets COURSE_PRICE; a tapped coupon comes back under COUPON with
     * RESULT_OK.
     */
    public static void startForResult(Activity mActivity, int coursePrice, int requestCode) {
        Intent intent = new Intent(mActivity, DiscountActivity.class);
        intent.putExtra(COURSE_PRICE, coursePrice);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
