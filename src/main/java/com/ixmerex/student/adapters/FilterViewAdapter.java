/*
 * Holds the state of a filter panel and turns it into query codes on submit. Gender and price act
 * as single-choice groups tracked by a Recorder index, functions and sects as multi-choice groups
 * tracked by position-to-boolean maps, and favorite as a plain flag. Click handlers update this
 * state and the checkboxes together. submit converts the state into a favorite flag, a gender code
 * and comma-separated code strings, then hands them to the listener, and clear resets everything
 * without notifying it. The constructor must bind views, then build the arrays, then attach
 * listeners, in that order.
 */
package com.ixmerex.student.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmerex.student.R;

import java.util.HashMap;
import java.util.Map;

public class FilterViewAdapter
{
	private static final String TAG = "FilterViewAdapter";

	@Bind(R.id.filter_view_check_favorite)  CheckBox mFavorite;
	@Bind(R.id.filter_view_check_male)      CheckBox mMale;
	@Bind(R.id.filter_view_check_female)    CheckBox mFemale;
	@Bind(R.id.filter_view_function_1)      CheckBox mFunction1;
	@Bind(R.id.filter_view_function_2)      CheckBox mFunction2;
	@Bind(R.id.filter_view_function_3)      CheckBox mFunction3;
	@Bind(R.id.filter_view_function_4)      CheckBox mFunction4;
	@Bind(R.id.filter_view_function_5)      CheckBox mFunction5;
	@Bind(R.id.filter_view_sect_1)          CheckBox mSect1;
	@Bind(R.id.filter_view_sect_2)          CheckBox mSect2;
	@Bind(R.id.filter_view_sect_3)          CheckBox mSect3;
	@Bind(R.id.filter_view_sect_4)          CheckBox mSect4;
	@Bind(R.id.filter_view_sect_5)          CheckBox mSect5;
	@Bind(R.id.filter_view_price_1)         CheckBox mPrice1;
	@Bind(R.id.filter_view_price_2)         CheckBox mPrice2;
	@Bind(R.id.filter_view_price_3)         CheckBox mPrice3;
	@Bind(R.id.filter_view_btn_clear)       Button   mClear;
	@Bind(R.id.filter_view_btn_submit)      Button   mSubmit;

	/**
	 * Index of the selected box in a single-choice group, or -1 when none is selected.
	 */
	class Recorder { int select=-1; }
	private CheckBox[] genders;
	private Recorder   gender;
	private boolean    favorite;
	private CheckBox[] functions;
	private Map<Integer, Boolean> function;
	private CheckBox[] sects;
	private Map<Integer, Boolean> sect;
	private CheckBox[] prices;
	private Recorder   price;

	private OnFilterSubmitListener listener;

	public interface OnFilterSubmitListener
	{
		void onFilterSubmit(String favorite, int gender, String function,
							String sect, String price);
	}

	public FilterViewAdapter(View filterView, OnFilterSubmitListener listener)
	{
		ButterKnife.bind(this, filterView);
		this.listener = listener;

		// Array order fixes each box's position, which the code tables and the Recorder indexes
		// use; the fields are only set once ButterKnife.bind has run.
		genders   = new CheckBox[]{ mMale, mFemale };
		functions = new CheckBox[]{ mFunction1, mFunction2, mFunction3,
							mFunction4, mFunction5 };
		sects     = new CheckBox[]{ mSect1, mSect2, mSect3, mSect4, mSect5 };
		prices    = new CheckBox[]{ mPrice1, mPrice2, mPrice3 };

		// Needs the arrays above, and also creates the gender, function, sect and price recorders
		// that submit reads.
		initClickListeners();
	}

	/**
	 * Submits the current state without a click; submit never reads its View argument, so null is
	 * accepted.
	 */
	public void triggerSubmit()
	{
		submit(null);
	}

	@OnClick(R.id.filter_view_check_favorite)
	public void favorite(View v)
	{
		// The favorite field, not the box's own toggle, is the source of truth; setChecked forces
		// the box to match after the flip.
		mFavorite.setChecked(favorite = !favorite);
	}

	@OnClick(R.id.filter_view_btn_clear)
	public void clear(View v)
	{
		// Resets state and boxes only; the listener is not told until the next submit.
		mFavorite.setChecked(favorite = false);
		clear(gender, genders);
		clear(function, functions);
		clear(sect, sects);
		clear(price, prices);
	}

	@OnClick(R.id.filter_view_btn_submit)
	public void submit(View v)
	{
		int genderCode = 0;
		String functionCodes = "";
		String sectCodes = "";
		String priceCode = "";
		// Maps the gender index to a code: none becomes 0, position 0 (mMale) becomes 20, position
		// 1 (mFemale) becomes 21.
		if(gender.select == -1)
			genderCode = 0;
		else if(gender.select == 0)
			genderCode = 20;
		else
			genderCode = 21;
		// The code order follows HashMap iteration, not click order. For example, checking
		// positions 0 and 3 yields codes 13 and 15, joined as "13,15".
		for(Map.Entry<Integer, Boolean> e : function.entrySet()) {
			if(e.getValue()) {
				// Adds a comma only before the second and later codes, so no selection leaves the
				// string "".
				if(functionCodes.length() > 0)
					functionCodes += ",";
				functionCodes += getFunctionCode(e.getKey());
			}
		}
		for(Map.Entry<Integer, Boolean> e : sect.entrySet()) {
			if(e.getValue()) {
				if(sectCodes.length() > 0)
					sectCodes += ",";
				sectCodes += getSectCode(e.getKey());
			}
		}
		// Index 0..2 becomes "1".."3". No selection leaves priceCode as "".
		switch(price.select) {
		case 0: case 1: case 2:
			priceCode += (price.select + 1);
			break;
		}
		if(listener != null)
			listener.onFilterSubmit(favorite ? "1" : "", genderCode, functionCodes, sectCodes, priceCode);
	}

	private void initClickListeners()
	{
		setListener(gender   = new Recorder(), genders);
		setListener(function = new HashMap<Integer, Boolean>(), functions);
		setListener(sect     = new HashMap<Integer, Boolean>(), sects);
		setListener(price    = new Recorder(), prices);
	}

	/**
	 * Turns a group into single choice with deselect: tapping the selected box clears the group,
	 * and tapping another moves the selection. Example: with select 1, tapping position 1 sets -1
	 * and unchecks all, while tapping position 0 sets 0 and checks only that box.
	 */
	private void setListener(final Recorder recorder, final CheckBox[] buttons)
	{
		for(int i=0; i < buttons.length; i++) {
			final int position = i;
			final CheckBox b = buttons[i];
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					if(position == recorder.select)
						recorder.select = -1;
					else
						recorder.select = position;
					// Re-applies every box's checked state from recorder.select, which overrides
					// the automatic toggle of the tapped box.
					for(int j=0; j < buttons.length; j++) {
						if(j == recorder.select)
							buttons[j].setChecked(true);
						else
							buttons[j].setChecked(false);
					}
				}
			});
		}
	}

	/**
	 * Makes each box an independent toggle whose state is mirrored in the map under its array
	 * position.
	 */
	private void setListener(final Map<Integer, Boolean> recorder,
							 final CheckBox[] buttons)
	{
		for(int i=0; i < buttons.length; i++) {
			final int position = i;
			final CheckBox b = buttons[i];
			// Seeds every position as false, so get(position) in the click handler never returns
			// null and clear can iterate the keys.
			recorder.put(position, false);

			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// Decides from the map rather than the box, since the box has already toggled
					// itself by the time the listener runs.
					if(recorder.get(position))
						b.setChecked(false);
					else
						b.setChecked(true);
					recorder.put(position, b.isChecked());
				}
			});
		}
	}

	private void clear(Recorder recorder, CheckBox[] buttons)
	{
		recorder.select = -1;
		for(CheckBox b : buttons)
			b.setChecked(false);
	}

	/**
	 * Keys are exactly the array indices seeded in setListener; a put on an existing key changes
	 * no structure, so it is allowed while iterating keySet.
	 */
	private void clear(Map<Integer, Boolean> recorder, CheckBox[] buttons)
	{
		for(Integer position : recorder.keySet()) {
			buttons[position].setChecked(false);
			recorder.put(position, false);
		}
	}

	/**
	 * Converts a function box position into its submit code; any position outside 0..4 is returned
	 * unchanged.
	 */
	private int getFunctionCode(int position)
	{
		switch(position) {
		case 0: return 13;
		case 1: return 10;
		case 2: return 11;
		case 3: return 15;
		case 4: return 12;
		default: break;
		}
		return position;
	}

	/**
	 * Converts a sect box position into its submit code, returning positions outside 0..4
	 * unchanged.
	 */
	private int getSectCode(int position)
	{
		switch(position) {
		case 0: return 1;
		case 1: return 2;
		case 2: return 7;
		case 3: return 8;
		case 4: return 15;
		default: break;
		}
		return position;
	}
}
