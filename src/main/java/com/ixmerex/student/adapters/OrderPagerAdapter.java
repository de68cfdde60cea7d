/*
 * Supplies a three-page pager where each page is a new FragmentOrderPage whose arguments carry a
 * "TAG" int telling the page which order filter it serves.
 */
package com.ixmerex.student.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixmerex.student.fragments.FragmentOrderPage;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private int orderType; // 订单筛选条件

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new FragmentOrderPage();
        Bundle args = new Bundle();
        // Pages 0, 1 and 2 map to TAG 1, 2 and 3; getCount limits positions to this range, and any
        // other position would get no TAG.
        switch (position) {
            case 0:
                args.putInt("TAG", 1);
                break;
            case 1:
                args.putInt("TAG", 2);
                break;
            case 2:
                args.putInt("TAG", 3);
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
