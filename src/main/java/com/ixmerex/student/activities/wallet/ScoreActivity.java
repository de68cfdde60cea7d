/*
 * Shows the user's points from the cached user info and, below them, a paged pull-to-refresh list
 * of trade detail items requested with 2 as the second argument. Paging follows the same steps as
 * DetailActivity. afterInject loads page 1 into an empty list, and each response appends its items
 * and may chain the next page. Pull-down clears the list and restarts at page 1, and pull-up asks
 * for the following page. The two help views open UserProtocolActivity with a title and a fixed
 * page name.
 */
package com.ixmerex.student.activities.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.activities.personal.UserProtocolActivity;
import com.ixmerex.student.adapters.WalletDetailListAdapter;
import com.ixmerex.student.model.TradeDetailListResponse;
import com.ixmerex.student.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends TitleBarActivity implements Response.Listener<TradeDetailListResponse>, PullToRefreshBase.OnRefreshListener2<ListView>
{
    @Bind(R.id.as_value)
    public TextView mScoreValue;
    @Bind(R.id.as_list)
    public PullToRefreshListView mList;
    private WalletDetailListAdapter adapter;
    private int currentPage = 1;
    private List<TradeDetailListResponse.TradeDetailItem> tradeDetailItems;

    /**
     * Opens UserProtocolActivity with a title string and a page name; how below does the same with
     * a different pair.
     */
    @OnClick(R.id.as_help_help)
    public void help(View v)
    {
        UserProtocolActivity.start(this, getString(R.string.aw_charge_help), "integral-hellp.htm");
    }

    @OnClick(R.id.as_help_how)
    public void how(View v)
    {
        UserProtocolActivity.start(this, getString(R.string.aw_charge_getMethod), "integral-howget.htm");
    }

    @Override
    protected void afterInject(Bundle savedInstanceState)
    {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.title_mine_credit));
        setTitleBarTransparent();
        // Read once from the user cache, so loading the list does not change it. The cache and its
        // individual center must be present. Concatenating with an empty string turns the value
        // into text for setText.
        mScoreValue.setText("" + MyApp.getInstance().getUserCache().getIndividualCenter().getIntegral());
        adapter = new WalletDetailListAdapter(this);
        adapter.setNoDataView(getNoDataView());
        mList.setAutoLoadOnBottom(true);
        mList.setPullToRefreshOverScrollEnabled(false);
        mList.setAdapter(adapter);
        mList.setOnRefreshListener(this);
        // The list starts empty, and onResponse fills it page by page.
        tradeDetailItems = new ArrayList<>();
        adapter.setList(tradeDetailItems);
        load(currentPage);
    }

    private View getNoDataView()
    {
        View root = View.inflate(this, R.layout.no_data_view, null);
        ImageView icon = (ImageView) root.findViewById(R.id.no_data_icon);
        TextView text = (TextView) root.findViewById(R.id.no_data_indic);
        icon.setImageResource(R.drawable.icon_no_order);
        text.setText(getString(R.string.msg_hint_nodata));
        return root;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_score;
    }

    private void load(int page)
    {
        // Same request as DetailActivity except for the second argument. Replies reach onResponse
        // because this activity is the listener.
        RequestUtil.tradeDetailList(page, 2, this, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Reset before reloading, so page 1 replaces the rows instead of being appended after
        // them.
        tradeDetailItems.clear();
        currentPage = 1;
        load(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // currentPage is advanced first, so each pull-up asks for the page after the last one
        // requested.
        load(++currentPage);
    }

    @Override
    public void onResponse(TradeDetailListResponse response)
    {
        if (response != null)
        {
            if (response.getList() != null && response.getList().size() > 0)
            {
                tradeDetailItems.addAll(response.getList());
            }
            // The last page marks the list as fully loaded. Otherwise, fewer than 20 rows makes
            // the next page load at once: 12 rows after page 1 loads page 2 automatically, while
            // 25 rows waits for pull-up.
            if (!response.isNextPage())
            {
                mList.onAllDataLoaded();
            }
            else if (tradeDetailItems.size() < 20)
            {
                load(++currentPage);
            }
            adapter.setList(tradeDetailItems);
        }
        // Stops the refresh indicator on every reply, including a null one.
        mList.onRefreshComplete();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Starts the Umeng analytics session; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
