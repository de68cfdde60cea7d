/*
 * Shows a paged, pull-to-refresh list of trade detail items requested through RequestUtil with 1
 * as the second argument. afterInject wires the adapter and the empty item list, then loads page
 * 1. Each response appends its items to that one list and hands the list back to the adapter.
 * Pull-down clears the list and restarts at page 1, and pull-up asks for the page after the last
 * one requested. currentPage holds the last requested page and is shared by the refresh callbacks
 * and onResponse.
 */
package com.ixmerex.student.activities.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.WalletDetailListAdapter;
import com.ixmerex.student.model.TradeDetailListResponse;
import com.ixmerex.student.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends TitleBarActivity implements Response.Listener<TradeDetailListResponse>,PullToRefreshBase.OnRefreshListener2<ListView>
{
    @Bind(R.id.awd_list)
    public PullToRefreshListView mList;
    private WalletDetailListAdapter adapter;
    private int currentPage = 1;
    private List<TradeDetailListResponse.TradeDetailItem> tradeDetailItems;
    @Override
    protected void afterInject(Bundle savedInstanceState)
    {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.aw_detail));
        adapter = new WalletDetailListAdapter(this);
        adapter.setNoDataView(getNoDataView());
        mList.setAutoLoadOnBottom(true);
        mList.setPullToRefreshOverScrollEnabled(false);
        mList.setAdapter(adapter);
        mList.setOnRefreshListener(this);
        // The list starts empty. onResponse fills it, and pull-down empties it again.
        tradeDetailItems = new ArrayList<>();
        adapter.setList(tradeDetailItems);
        load(currentPage);
    }
    private View getNoDataView()
    {
        View root = View.inflate(this, R.layout.no_data_view,null);
        ImageView icon = (ImageView)root.findViewById(R.id.no_data_icon);
        TextView text = (TextView)root.findViewById(R.id.no_data_indic);
        icon.setImageResource(R.drawable.icon_no_order);
        text.setText(getString(R.string.msg_hint_nodata));
        return root;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void onResponse(TradeDetailListResponse response)
    {
        if(response!=null)
        {
            if (response.getList()!= null && response.getList().size() > 0)
            {
                tradeDetailItems.addAll(response.getList());
            }
            // The last page marks the list as fully loaded. Otherwise, with fewer than 20 items
            // collected, the next page is fetched at once: 8 items plus a next page triggers page
            // 2 without any scroll, while 25 items waits for pull-up.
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
        // Runs even for a null response, so the refresh indicator stops on every reply.
        mList.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Clearing before the reload keeps page 1 from being appended after the old rows.
        tradeDetailItems.clear();
        currentPage = 1;
        load(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        load(++currentPage);
    }
    private void load(int page)
    {
        // ScoreActivity makes the same call with 2 as the second argument. Replies come to
        // onResponse because this activity is the listener.
        RequestUtil.tradeDetailList(page,1,this,null);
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
