/*
 * Reads the order from the "item" extra and builds the notice with RefundAdapter from the cached
 * user's nickname and the order's start time. Submit sends the order id, user id, title and
 * description through orderFormRevoke. The reply comes back to onResponse, which posts the event
 * with the same order and closes the screen.
 */
package com.ixmerex.student.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.souvi.framework.utils.StringUtil;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.RefundAdapter;
import com.ixmerex.student.event.RevokeSuccessEvent;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

/**
 * Refund application for a paid order whose class has not started: shows the refund notice for
 * the hours left and sends the reason. On success the order lists get a RevokeSuccessEvent.
 */
public class RefundActivity extends TitleBarActivity implements Response.Listener<BaseResponse> {
    @Bind(R.id.refund_notice)
    public FrameLayout mNotice;
    @Bind(R.id.refund_et_title)
    public EditText mEtTitle;
    @Bind(R.id.refund_et_desc)
    public EditText mEtDesc;

    /**
     * The order read from the intent. Both the request and the success event use it.
     */
    private OrderListItem item;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_refund;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("申请退款");
        item = (OrderListItem) getIntent().getSerializableExtra("item");
        // Requires a cached user with an individual center in MyApp.
        String name = MyApp.getInstance().getUserCache().getIndividualCenter().getNickname();
        // Only the adapter's view is kept, added into the notice container.
        mNotice.addView(new RefundAdapter(this, name, item.getStartTime()).getView());
    }

    @OnClick(R.id.refund_btn_submit)
    public void submit(View v) {
        // Sends the fields' current text. The reply arrives in onResponse.
        RequestUtil.orderFormRevoke(item.getId(), item.getUserId(), StringUtil.getInput(mEtTitle),
                StringUtil.getInput(mEtDesc), this, getLoadingView());
    }

    @Override
    public void onResponse(BaseResponse response) {
        // A null reply changes nothing and keeps the screen open.
        if (response != null) {
            // The event carries the order object read from the intent, so the lists can find the
            // order it refers to.
            EventBus.getDefault().post(new RevokeSuccessEvent(item));
            finish();
        }
    }

    /**
     * showType is the caller's list; every list handles the event by its own showType.
     */
    public static void start(Activity activity, OrderListItem item, int showType) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("item", item);
        activity.startActivity(intent);
    }
}
