/*
 * Shows the cached user's remaining balance and opens three wallet screens. The fragment registers
 * with the default event bus on attach and unregisters on destroy. Between those two calls, any
 * UserInfoUpdateEvent reloads the balance from the app's user cache. afterInject fills in the
 * balance once when the views are bound and asks the app to load its rules.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.wallet.DetailActivity;
import com.ixmerex.student.activities.wallet.RechargeActivity;
import com.ixmerex.student.activities.wallet.ScoreActivity;
import com.ixmerex.student.event.UserInfoUpdateEvent;
import com.ixmerex.student.model.UserInfoResponse;

import de.greenrobot.event.EventBus;

public class FragmentWallet extends BaseFragmentV4 {
    @Bind(R.id.aw_bal)
    public TextView mBal;
    private UserInfoResponse.User user;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every posted event type because the parameter is Object; all events except
     * UserInfoUpdateEvent are ignored.
     */
    public void onEvent(Object event) {
        if (event instanceof UserInfoUpdateEvent) {
            setPrice();
        }
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setPrice();
        MyApp.getInstance().loadRules();
    }

    public void setPrice() {
        // The user is read again on each call, so the latest cached user is shown. When the cache
        // is empty, the previous text stays.
        user = MyApp.getInstance().getUserCache();
        if (user != null) {
            // Appending "" turns the value into a String, so setText shows the number itself.
            mBal.setText(user.getIndividualCenter().getRemainingSum() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onAttach; without it the bus would keep a reference to the
        // destroyed fragment and keep delivering to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.aw_total_income)
    public void recharge(View view) {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    @OnClick(R.id.aw_recharge)
    public void score(View view) {
        startActivity(new Intent(getActivity(), ScoreActivity.class));
    }

    @OnClick(R.id.aw_detail)
    public void detail(View view) {
        startActivity(new Intent(getActivity(), DetailActivity.class));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Wallet");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Wallet");
    }

}
