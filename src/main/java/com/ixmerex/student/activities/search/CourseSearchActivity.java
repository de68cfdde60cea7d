/*
 * Lists coaches for an optional address and date passed as intent extras. There are three query
 * modes (default order, price order, and drawer filters), and all of them share one paged result
 * list. searchType remembers the current mode so that pulls repeat the same kind of request. Each
 * request goes through RequestUtil.condition, and onResponse appends the results. Pull-down
 * restarts at page 1, pull-up advances currentPage and re-issues the mode's request, and tapping a
 * coach opens its home page.
 */
package com.ixmerex.student.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.activities.order.CoachHomePageActivity;
import com.ixmerex.student.adapters.FilterTitleAdapter;
import com.ixmerex.student.adapters.FilterViewAdapter;
import com.ixmerex.student.adapters.IndexCoachAdapter;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.SearchConditionResponse;
import com.ixmerex.student.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchActivity extends TitleBarActivity implements FilterTitleAdapter.OnFilterSelectListener,
        FilterViewAdapter.OnFilterSubmitListener,
        PullToRefreshBase.OnRefreshListener2,
        Response.Listener<SearchConditionResponse>,
        IndexCoachAdapter.OnIndexCoachClickListener {
    private static final String TAG = "SearchResultActivity";
    /**
     * Intent extra keys shared by start() and afterInject.
     */
    private static final String ADDRESS = "address";
    private static final String DATE = "date";

    @Bind(R.id.search_view_drawer)
    DrawerLayout filterDrawer;
    @Bind(R.id.search_result_list)
    PullToRefreshListView mResultList;
    @Bind(R.id.search_filter_view)
    View filterView;
    @Bind(R.id.search_filter_title)
    View filterTitleView;

    private FilterTitleAdapter filterTitleAdapter;
    private FilterViewAdapter filterViewAdapter;
    private IndexCoachAdapter coachListAdapter;
    private List<Coach> resultList;
    private AddressListResponse.UserAddress address;
    private String date;
    /**
     * 0 means default, 1 price order, 2 filter. It starts at 0, Java's default, so the first
     * onDefaultSelect does not reset.
     */
    private int searchType;
    /**
     * When true, requests send "0" as the price-order argument; when false, they send "1".
     */
    private boolean priceOrder;
    /**
     * True while a pull-up repeats the filter submit for the next page.
     */
    private boolean loadingNextPage;
    private int currentPage;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.title_search));
        // address is null if the caller passed null. date is never null when opened through
        // start(), which substitutes an empty string.
        address = (AddressListResponse.UserAddress) getIntent().getSerializableExtra(ADDRESS);
        date = getIntent().getStringExtra(DATE);

        filterDrawer.setDrawerShadow(R.color.transparent_30, 0);
        // The title adapter receives the drawer and this activity as its listener. Its selections
        // come back through onDefaultSelect and onPriceSelect.
        filterTitleAdapter = new FilterTitleAdapter(filterTitleView, filterDrawer, this);
        filterViewAdapter = new FilterViewAdapter(filterView, this);

        coachListAdapter = new IndexCoachAdapter(this, this, true);
        coachListAdapter.setNoDataView(View.inflate(this, R.layout.search_no_data, null));
        mResultList.setPullToRefreshOverScrollEnabled(false);
        mResultList.setAutoLoadOnBottom(true);
        mResultList.setAdapter(coachListAdapter);
        mResultList.setOnRefreshListener(this);
        resultList = new ArrayList<>();
        currentPage = 1;
        // Loads page 1 in default mode as soon as the views are ready.
        onDefaultSelect();
    }

    /**
     * The method is empty, but having a click listener makes the view clickable, so taps on it are
     * consumed rather than passed to views beneath.
     */
    @OnClick(R.id.search_filter_view)
    public void onFilterViewClick(View view) {
    }

    @Override
    public void onIndexCoachClickListener(Coach coach) {
        CoachHomePageActivity.start(this, coach);
    }

    @Override
    public void onDefaultSelect() {
        // The list resets only when the mode changes. A pull-up in the same mode keeps the
        // advanced page: for example, currentPage goes to 2, searchType is already 0, so page 2 is
        // requested and appended.
        if (searchType != 0) {
            resetPage();
        }
        searchType = 0;
        if (null != address) {
            // With an address, its coordinates and its city id (as a string) are sent. Without
            // one, zero coordinates and city "1" are sent.
            RequestUtil.condition(currentPage, address.getLongitude(), address.getLatitude(), "", "" + address.getCityId(), date, 0, "", "", "", "", "", this, getLoadingView());
        } else {
            RequestUtil.condition(currentPage, 0, 0, "", "1", date, 0, "", "", "", "", "", this, getLoadingView());
        }
    }

    @Override
    public void onPriceSelect(boolean des) {
        // Switching into price mode or flipping the order resets to page 1. For example, going
        // from ascending to descending resets, but repeating the same order keeps the page.
        if (searchType != 1 || priceOrder != des) {
            resetPage();
        }
        searchType = 1;
        priceOrder = des;
        if (null != address) {
            RequestUtil.condition(currentPage, address.getLongitude(), address.getLatitude(), "", "" + address.getCityId(), date, 0, "", "", "", priceOrder ? "0" : "1", "", this, getLoadingView());
        } else {
            RequestUtil.condition(currentPage, 0, 0, "", "1", date, 0, "", "", "", priceOrder ? "0" : "1", "", this, getLoadingView());
        }
    }

    @Override
    public void onFilterSubmit(String favorite, int gender, String function, String sect, String price) {
        // The drawer is closed only if it is open on the right edge.
        if (filterDrawer.isDrawerOpen(Gravity.RIGHT)) {
            filterDrawer.closeDrawer(Gravity.RIGHT);
        }
        // A submit from the filter view goes back to page 1; a pull-up's repeat keeps currentPage.
        if (!loadingNextPage) {
            resetPage();
        }
        searchType = 2;
        if (null != address) {
            RequestUtil.condition(currentPage, address.getLongitude(), address.getLatitude(), "", "" + address.getCityId(), date, gender, sect, function, price, "", favorite, this, getLoadingView());
        } else {
            RequestUtil.condition(currentPage, 0, 0, "", "1", date, gender, sect, function, price, "", favorite, this, getLoadingView());
        }
    }

    /**
     * Clears both the shown list state and the accumulated results, so the next response starts a
     * fresh list.
     */
    private void resetPage() {
        mResultList.reset();
        resultList.clear();
        currentPage = 1;
    }

    @Override
    public void onResponse(SearchConditionResponse response) {
        if (null != response) {
            // A null or empty result neither appends anything nor marks the end. The adapter still
            // receives the current list.
            if (null != response.getResult() && !response.getResult().isEmpty()) {
                resultList.addAll(response.getResult());
                if (!response.isNextPage())
                    mResultList.onAllDataLoaded();
            }
            coachListAdapter.setList(resultList);
        } else if (currentPage > 1) {
            // A next page that failed is asked for again by the next pull-up.
            currentPage--;
        }
        // Called on every path so the refresh indicator stops even after a failure.
        mResultList.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page and results are reset here, before dispatch, because the mode methods reset
        // only when the mode changes.
        resultList.clear();
        currentPage = 1;
        switch (searchType) {
            case 0:
                onDefaultSelect();
                break;
            case 1:
                onPriceSelect(priceOrder);
                break;
            case 2:
                // In filter mode the filter adapter is asked to resubmit, since only it holds the
                // current filter values.
                filterViewAdapter.triggerSubmit();
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before dispatch so the mode's request carries the new number.
        // onResponse steps it back on a null response.
        currentPage++;
        switch (searchType) {
            case 0:
                onDefaultSelect();
                break;
            case 1:
                onPriceSelect(priceOrder);
                break;
            case 2:
                // The flag brackets the call, so only an onFilterSubmit reached inside
                // triggerSubmit skips resetPage.
                loadingNextPage = true;
                filterViewAdapter.triggerSubmit();
                loadingNextPage = false;
                break;
        }
    }

    public static void start(Context context, AddressListResponse.UserAddress address, String date) {
        Intent intent = new Intent(context, CourseSearchActivity.class);
        intent.putExtra(ADDRESS, address);
        // A null date becomes an empty string, so afterInject reads a non-null date.
        intent.putExtra(DATE, date == null ? "" : date);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng analytics session is paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // References are dropped after the superclass teardown, so later callbacks on this
        // instance would see null fields.
        resultList = null;
        address = null;
        coachListAdapter = null;
        filterViewAdapter = null;
        filterTitleAdapter = null;
    }
}
