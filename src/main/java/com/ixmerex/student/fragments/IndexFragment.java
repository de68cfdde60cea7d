/*
 * Home screen that lists coaches under two list headers: a user summary with avatar, order count,
 * good-rate percentage and points, followed by a bar inflated from include_floatbar. onAttach
 * registers on the event bus, builds the adapter and starts the first load before any view is
 * bound, so onResponse null-checks mList. afterInject then builds the headers and connects the
 * adapter and listeners. Each load replies through onResponse; a pull to refresh clears resultList
 * and loads again, and UserInfoUpdateEvent redraws the header from the app's user cache. Scrolling
 * past both headers shows invis, and tapping the avatar switches MainActivity to its personal tab.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.souvi.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.order.CoachHomePageActivity;
import com.ixmerex.student.adapters.IndexCoachAdapter;
import com.ixmerex.student.event.UserInfoUpdateEvent;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.LoginResponse;
import com.ixmerex.student.model.SearchConditionResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.views.CircleImageView;
import com.ixmerex.student.zxing.MipcaActivityCapture;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragmentV4 implements Response.Listener<SearchConditionResponse>, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    /**
     * Created in onAttach so it already exists when afterInject sets it on the list; nulled in
     * onDestroy.
     */
    private IndexCoachAdapter adapter;
    /**
     * Gathers results across responses until onRefresh clears it; the adapter is handed each
     * response's own list directly.
     */
    private List<Coach> resultList;
    private CircleImageView mUserIcon;
    private TextView mGoodRates;
    private TextView mBargin;
    private TextView mScore;
    private FrameLayout mFloat;

    @Override
    public void onDestroy() {
        super.onDestroy();
        user = null;
        mUserIcon = null;
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Index");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Index");
    }

    private UserInfoResponse.User user;

    @Bind(R.id.f_index_coach_list)
    public PullToRefreshListView mList;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        mList.setPullToRefreshOverScrollEnabled(false);
        mList.setOnRefreshListener(this);
        // Inflated with no parent, so it has no layout params until they are set below.
        View headView = View.inflate(getActivity(), R.layout.item_index, null);
        mUserIcon = (CircleImageView) headView.findViewById(R.id.f_index_username);
        mUserIcon.setOnClickListener(this);
        mGoodRates = (TextView) headView.findViewById(R.id.fi_good_rate);
        mBargin = (TextView) headView.findViewById(R.id.fi_bargin);
        mScore = (TextView) headView.findViewById(R.id.fi_score);
        // Must come after the four lookups above, because it writes into those views.
        setUserInfo();

        View headFloat = View.inflate(getActivity(), R.layout.include_floatbar, null);
        mFloat = (FrameLayout) headFloat.findViewById(R.id.fl_floatbar);

        // A list row needs AbsListView.LayoutParams. One instance serves both headers, giving them
        // full width and content height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        // Added first, so this header is position 0 and headFloat is position 1; the scroll
        // listener's threshold of 2 depends on this order.
        mList.getRefreshableView().addHeaderView(headView);

        headFloat.setLayoutParams(layoutParams);
        mList.getRefreshableView().addHeaderView(headFloat);
        // Headers are added before the adapter is set; on older Android versions, calling
        // addHeaderView after setAdapter throws.
        mList.setAdapter(adapter);
        mList.setOnScrollListener(new MyScrollListener());
    }

    private class MyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // show the floating bar once both header views have scrolled away
            if (firstVisibleItem >= 2) {
                invis.setVisibility(View.VISIBLE);
            } else {
                invis.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Takes every posted event as Object; only UserInfoUpdateEvent redraws the header.
     */
    public void onEvent(Object event) {
        if (event instanceof UserInfoUpdateEvent) {
            setUserInfo();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
        resultList = new ArrayList<Coach>();
        adapter = new IndexCoachAdapter(getActivity(), new IndexCoachAdapter.OnIndexCoachClickListener() {
            @Override
            public void onIndexCoachClickListener(Coach coach) {
                // Tapping a coach row opens that coach's home page.
                CoachHomePageActivity.start(getActivity(), coach);
            }
        }, false);
        adapter.showDefaultNoDataView(false);
        // Runs before the view exists; the null checks in onResponse cover a reply that arrives
        // first.
        load();
    }

    private void setUserInfo() {
        // When no user is cached, the else branch resets every header field to zero and the
        // default icon.
        user = MyApp.getInstance().getUserCache();
        if (user != null) {
            String headImg = user.getIndividualCenter().getHeadImg();
            HttpUtil.loadImage(headImg, mUserIcon, R.drawable.icon_default);
            // The order count is substituted into the title_order_succ_num format string.
            mBargin.setText(getString(R.string.title_order_succ_num, user.getIndividualCenter().getOrderCount()));
            // Good rate is 100 minus the rounded moderate and negative shares, at least 0. For example 7 good,
            // 2 moderate and 1 negative give 20 and 10, so "70%" is shown.
            int allEva = user.getIndividualCenter().getReputablyCount()
                    + user.getIndividualCenter().getModerateCount()
                    + user.getIndividualCenter().getNegativeCount();
            if (allEva == 0) {
                mGoodRates.setText("0%");
            } else {
                int med = Math.round(((float) user.getIndividualCenter().getModerateCount()) / allEva * 100);
                // The cap keeps neg at or below 100 - med, so the good share cannot go negative.
                // Rounding leftovers fall to good: 1, 1 and 1 reviews give 33 and 33, so 34% is
                // shown.
                int neg = Math.min(Math.round(((float) user.getIndividualCenter().getNegativeCount()) / allEva * 100), 100 - med);
                mGoodRates.setText((100 - med - neg) + "%");
            }
            // Appending "" sends text rather than a number to setText.
            mScore.setText(user.getIndividualCenter().getIntegral() + "");
        } else {
            mUserIcon.setImageResource(R.drawable.icon_default);
            mGoodRates.setText("0%");
            mBargin.setText(getString(R.string.title_order_succ_num, 0));
            mScore.setText("0");
        }
    }

    @Override
    public void onResponse(SearchConditionResponse response) {
        if (response != null) {
            // A null or empty result adds nothing and does not mark paging as finished.
            if (response.getResult() != null && response.getResult().size() > 0) {
                resultList.addAll(response.getResult());
                // onAllDataLoaded runs only when this page brought results and the response
                // reports no next page.
                if (!response.isNextPage() && mList != null) {
                    mList.onAllDataLoaded();
                }
            }
            // onDestroy drops the adapter; a reply that comes later only stops the indicator.
            if (adapter != null) {
                adapter.setList(response.getResult());
            }
        }
        if (mList != null) {
            // Called for every reply, including a null one, so the refresh indicator stops each
            // time.
            mList.onRefreshComplete();
        }
    }

    @OnClick(R.id.btn_scan_code)
    public void scan(View view) {
        LoginResponse loginResponse = MyApp.getInstance().getLoginResponse();
        // Scanning needs both a login response and a cached user; otherwise the login screen
        // opens, passed 4096.
        if (loginResponse != null && MyApp.getInstance().getUserCache() != null) {
            MipcaActivityCapture.start(getActivity());
        } else {
            LoginActivity.start(getActivity(), 4096);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 restarts the scanner; any other code does nothing here.
        switch (requestCode) {
            case 0:
                MipcaActivityCapture.start(getActivity());
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cleared before the new load so the refreshed results do not stack on top of the old
        // ones.
        resultList.clear();
        load();
    }

    @OnClick(R.id.f_index_locate)
    public void abo_locate(View view) {
    }

    private void load() {
        // The reply comes back to onResponse because this fragment is passed as the listener.
        RequestUtil.condition(0.0, 0.0, this, getLoadingView());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Bind(R.id.xuanfu)
    public LinearLayout invis;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_index_username:
                // The cast throws ClassCastException unless the host is a MainActivity; clicking
                // its personal tab switches the screen there.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.mTabPersonal.performClick();
                break;
        }

    }
}
