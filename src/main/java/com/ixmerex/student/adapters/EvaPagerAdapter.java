/*
 * Supplies a two-page fragment pager for one order. Both pages get the same order object in their
 * arguments under "orderItem".
 */
package com.ixmerex.student.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixmerex.student.fragments.FragmentEvaCtS;
import com.ixmerex.student.fragments.FragmentEvaStC;
import com.ixmerex.student.model.OrderForm;

public class EvaPagerAdapter extends FragmentPagerAdapter {
	
	private OrderForm item;

	public EvaPagerAdapter(FragmentManager fm, OrderForm item) {
		super(fm);
		this.item = item;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		// With a null order the bundle stays empty, but it is still set as the fragment's
		// arguments.
		if(item != null){
			bundle.putSerializable("orderItem", item);
		}
		// Only positions 0 and 1 build a fragment. Any other position returns null, which
		// getCount's value of 2 prevents.
		switch (position) {
		case 0:
			fragment = new FragmentEvaStC();
			break;
		case 1:
			fragment = new FragmentEvaCtS();
			break;
		}
		if(fragment != null){
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
