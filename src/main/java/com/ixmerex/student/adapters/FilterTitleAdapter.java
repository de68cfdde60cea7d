/*
 * Drives a three-tab sort and filter header with default, price and filter tabs, and keeps it in
 * step with a right-side drawer. Clicks on the three tab views all go to onClick, which sets the
 * check marks and icons, tells the listener about default or price sorting, and opens or closes
 * the drawer. currentPosition is shared by onClick, showIndicator and the drawer listener: it
 * picks which underline is coloured and whether a default click is reported. The constructor must
 * bind the views before it attaches listeners or builds the indicator array.
 */
package com.ixmerex.student.adapters;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class FilterTitleAdapter implements View.OnClickListener
{
	@Bind(R.id.search_filter_default)      CheckBox  btnDefault;
	@Bind(R.id.search_filter_price)        View      btnPrice;
	@Bind(R.id.search_filter_price_text)   CheckBox  priceText;
	@Bind(R.id.search_filter_price_img)    ImageView priceImg;
	@Bind(R.id.search_filter_filter)       View      btnFilter;
	@Bind(R.id.search_filter_filter_text)  CheckBox  filterText;
	@Bind(R.id.search_filter_filter_img)   ImageView filterImg;
	@Bind(R.id.search_filter_title_indicator_1)  View indicator1;
	@Bind(R.id.search_filter_title_indicator_2)  View indicator2;
	@Bind(R.id.search_filter_title_indicator_3)  View indicator3;
	private View[] indicators;

	private DrawerLayout drawer;
	private OnFilterSelectListener listener;

	/**
	 * Current price sort direction; it flips on every price tab click and starts false.
	 */
	private boolean priceDes;
	/**
	 * Index of the tab whose indicator is highlighted: 0 default, 1 price, 2 filter. It starts at
	 * 0, matching the default tab.
	 */
	private int     currentPosition;

	public interface OnFilterSelectListener
	{
		void onDefaultSelect();
		void onPriceSelect(boolean priceDes);
	}

	public FilterTitleAdapter(View titleView, DrawerLayout drawer,
							  OnFilterSelectListener listener)
	{
		ButterKnife.bind(this, titleView);
		this.drawer  = drawer;
		this.listener = listener;
		btnDefault.setOnClickListener(this);
		btnPrice.setOnClickListener(this);
		btnFilter.setOnClickListener(this);

		// With a null drawer the filter tab only changes its check marks and indicator.
		// setDrawerListener replaces any listener already on the drawer.
		if(drawer != null)
			drawer.setDrawerListener(new FilterDrawerListener());
		// Array order must match the positions passed to showIndicator.
		indicators = new View[]{ indicator1, indicator2, indicator3 };
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
		case R.id.search_filter_default:
			btnDefault.setChecked(true);
			priceText.setChecked(false);
			filterText.setChecked(false);
			priceImg.setImageResource(R.drawable.icon_price_default);
			filterImg.setImageResource(R.drawable.icon_filter_default);
			// Only reported when coming from another tab, so repeated taps on default do not
			// re-query. Because currentPosition starts at 0, a first default tap with nothing else
			// selected is not reported.
			if(listener != null && currentPosition != 0)
				listener.onDefaultSelect();
			if(drawer != null && drawer.isDrawerOpen(Gravity.RIGHT))
				drawer.closeDrawer(Gravity.RIGHT);
			showIndicator(0);
			break;
		case R.id.search_filter_price:
			btnDefault.setChecked(false);
			priceText.setChecked(true);
			filterText.setChecked(false);
			// Toggles before notifying: from false, the first click sets priceDes true and shows
			// icon_price_low, and the listener receives true; the next click sends false with
			// icon_price_high.
			if(priceDes) {
				priceDes = false;
				priceImg.setImageResource(R.drawable.icon_price_high);
			} else {
				priceDes = true;
				priceImg.setImageResource(R.drawable.icon_price_low);
			}
			filterImg.setImageResource(R.drawable.icon_filter_default);
			if(listener != null)
				listener.onPriceSelect(priceDes);
			if(drawer != null && drawer.isDrawerOpen(Gravity.RIGHT))
				drawer.closeDrawer(Gravity.RIGHT);
			showIndicator(1);
			break;
		case R.id.search_filter_filter:
			btnDefault.setChecked(false);
			priceText.setChecked(false);
			filterText.setChecked(true);
			priceImg.setImageResource(R.drawable.icon_price_default);
			// The filter tab toggles the drawer, and its icon shows whether the drawer is now
			// open.
			if(drawer != null) {
				if(drawer.isDrawerOpen(Gravity.RIGHT)) {
					filterImg.setImageResource(R.drawable.icon_filter_default);
					drawer.closeDrawer(Gravity.RIGHT);
				} else {
					filterImg.setImageResource(R.drawable.icon_filter_selected);
					drawer.openDrawer(Gravity.RIGHT);
				}
			}
			showIndicator(2);
			break;
		}
	}

	/**
	 * Repaints only when the tab changes, and records the new position that onClick and setState
	 * read. Example: from 0, showIndicator(2) colours indicator3 light_purple and the other two
	 * grey_dc.
	 */
	private void showIndicator(int position)
	{
		if(currentPosition != position) {
			currentPosition = position;
			for(int i=0; i < indicators.length; i++) {
				if(i == position)
					indicators[i].setBackgroundResource(R.color.light_purple);
				else
					indicators[i].setBackgroundResource(R.color.grey_dc);
			}
		}
	}

	/**
	 * Keeps the filter tab's icon correct when the drawer opens or closes by swipe or by code, not
	 * only by a tap on the tab.
	 */
	class FilterDrawerListener extends DrawerLayout.SimpleDrawerListener
	{
		@Override
		public void onDrawerOpened(View drawerView)
		{
			setState(true);
		}

		@Override
		public void onDrawerClosed(View drawerView)
		{
			setState(false);
		}

		private void setState(boolean open)
		{
			// Only acts while the filter tab is current; otherwise drawer events leave the header
			// alone.
			if(currentPosition == 2) {
				btnDefault.setChecked(false);
				priceText.setChecked(false);
				filterText.setChecked(true);
				priceImg.setImageResource(R.drawable.icon_price_default);
				if(open)
					filterImg.setImageResource(R.drawable.icon_filter_selected);
				else
					filterImg.setImageResource(R.drawable.icon_filter_default);
				showIndicator(2);
			}
		}
	}
}
