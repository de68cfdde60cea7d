/*
 * Drives a four-tab title bar that is kept in sync with a ViewPager. Each button carries a Holder
 * in its tag that handles its clicks and its checked state. A click selects that tab, colours the
 * indicators and moves the pager. A page swipe calls the same click logic through onPageSelected,
 * so both paths give the same state.
 */
package com.ixmerex.student.adapters;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmerex.student.R;

public class EvaluateTitleAdapter implements ViewPager.OnPageChangeListener {

	@Bind(R.id.evaluate_title_btn_1)
	CheckBox mBtn1;
	@Bind(R.id.evaluate_title_btn_2)
	View mBtn2;
	@Bind(R.id.evaluate_title_btn_3)
	View mBtn3;
	@Bind(R.id.evaluate_title_btn_4)
	View mBtn4;
	@Bind(R.id.evaluate_title_indicator_1)
	View indicator1;
	@Bind(R.id.evaluate_title_indicator_2)
	View indicator2;
	@Bind(R.id.evaluate_title_indicator_3)
	View indicator3;
	@Bind(R.id.evaluate_title_indicator_4)
	View indicator4;
	private ViewPager mPager;
	private View[] indicators;
	private View[] buttons;

	public EvaluateTitleAdapter(View evaluateTitle) {
		ButterKnife.bind(this, evaluateTitle);

		// Buttons and indicators share indexes 0 to 3, which are also the pager page positions.
		buttons = new View[] { mBtn1, mBtn2, mBtn3, mBtn4 };
		indicators = new View[] { indicator1, indicator2, indicator3, indicator4 };

		setListener();
	}

	private void setListener() {
		for (int i = 0; i < buttons.length; i++) {
			// Creating the Holder also registers it as the button's click listener. Later code
			// gets it back with getTag.
			buttons[i].setTag(new Holder(buttons[i], i));
		}
	}

	public void setEvaluatePager(ViewPager evaluatePager) {
		this.mPager = evaluatePager;
		if (mPager != null) {
			// Until a pager is set, clicks only change the title bar. The pager is not moved.
			mPager.setOnPageChangeListener(this);
		}
	}

	/**
	 * Rates go to buttons 1, 2 and 3 in order: good, mid, bad. Button 0 has no small text, so it
	 * gets no rate.
	 */
	public void setEvaluate(String good, String mid, String bad) {
		((Holder) buttons[1].getTag()).setEvaluateRate(good);
		((Holder) buttons[2].getTag()).setEvaluateRate(mid);
		((Holder) buttons[3].getTag()).setEvaluateRate(bad);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * Uses the same logic as a tap on the matching button. Position must be 0 to 3, or indexing
	 * buttons fails.
	 */
	@Override
	public void onPageSelected(int position) {
		((Holder) buttons[position].getTag()).onClick(null);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	class Holder implements View.OnClickListener {

		View button;
		int position;
		CheckBox text;
		CheckBox textSmall;

		/**
		 * Registers itself as the button's click listener when it is built.
		 */
		public Holder(View button, int position) {
			this.button = button;
			this.position = position;
			button.setOnClickListener(this);
			// A LinearLayout button must hold two CheckBoxes as its first two children: the label,
			// then the small rate text. For a single CheckBox button, both stay null.
			if (button instanceof LinearLayout) {
				LinearLayout buttonLayout = (LinearLayout) button;
				text = (CheckBox) buttonLayout.getChildAt(0);
				textSmall = (CheckBox) buttonLayout.getChildAt(1);
			}
		}

		/**
		 * A CheckBox button is checked directly. Otherwise both children are checked together,
		 * which needs the LinearLayout form.
		 */
		private void setSelected(boolean selected) {
			if (button instanceof CheckBox) {
				((CheckBox) button).setChecked(selected);
			} else {
				text.setChecked(selected);
				textSmall.setChecked(selected);
			}
		}

		public void setEvaluateRate(String evaluateRate) {
			if (textSmall != null) {
				textSmall.setText(evaluateRate);
			}
		}

		/**
		 * Checks only this holder's button and colours its indicator light purple, while every
		 * other button is unchecked and grey. The view argument is unused, so onPageSelected can
		 * pass null.
		 */
		@Override
		public void onClick(View v) {
			for (View button : buttons) {
				Holder holder = (Holder) button.getTag();
				holder.setSelected(position == holder.position);
				indicators[holder.position].setBackgroundResource(position == holder.position ? R.color.light_purple
						: R.color.grey_dc);
			}
			// Moves the pager to match a tap on the title. When the call comes from
			// onPageSelected, the pager is already on this page.
			if (mPager != null) {
				mPager.setCurrentItem(position);
			}
		}

	}

}
