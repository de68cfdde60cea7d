package com.ixmerex.student.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixmerex.student.fragments.EvaFragment;
import com.ixmerex.student.fragments.PayTipFragment;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;

/**
 * The evaluation page (0) and the tip page (1) of one order; both get the order under "form" and
 * the list row under "item".
 */
public class EvaTipPagerAdapter extends FragmentPagerAdapter {

	private OrderForm form;
	private OrderListItem item;

	public EvaTipPagerAdapter(FragmentManager fm, OrderForm form, OrderListItem item) {
		super(fm);
		this.form = form;
		this.item = item;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = position == 0 ? new EvaFragment() : new PayTipFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("form", form);
		bundle.putSerializable("item", item);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
