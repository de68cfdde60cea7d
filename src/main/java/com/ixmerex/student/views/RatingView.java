/*
 * Horizontal row of five equal-width star images that shows a rating and, while clickable is true,
 * lets a tap change it. rate is stored zero-based as the index of the last lit star, while getRate
 * and setRate use one-based values. showRate lights every star whose index is at most rate. Each
 * star's tag holds a Holder that records it in stars and handles its clicks.
 */
package com.ixmerex.student.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmerex.student.R;

public class RatingView extends LinearLayout {
	/**
	 * Zero-based, so 4 means all five stars, which matches init drawing every star lit.
	 */
	private int rate = 4;
	private boolean clickable = true;
	private ImageView[] stars;

	private static final String TAG = "RatingView";

	public RatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RatingView(Context context) {
		super(context);
		init();
	}

	public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		stars = new ImageView[5];

		for (int i = 0; i < 5; i++) {
			ImageView star = new ImageView(getContext());
			star.setImageResource(R.drawable.icon_rating);
			star.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// A zero width with weight 1 splits the row width equally among the five stars.
			star.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
			// The Holder constructor fills stars[i], so stars is complete once the loop ends.
			star.setTag(new Holder(star, i));
			addView(star, i);
		}
	}

	public int getRate() {
		return (rate + 1);
	}

	/**
	 * For example, setRate(3) stores 2, lights stars 0–2, and getRate returns 3; setRate(0) stores
	 * -1 and lights no star.
	 */
	public void setRate(int rate) {
		this.rate = rate - 1;
		showRate();
	}

	@Override
	public boolean isClickable() {
		return clickable;
	}

	/**
	 * Only stores the flag used by star clicks and does not call super, so the view's own
	 * clickable state is unchanged.
	 */
	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	private void showRate() {
		for (ImageView star : stars) {
			Holder holder = (Holder) star.getTag();
			if (holder.position <= rate) {
				holder.setSelected(true);
			} else {
				holder.setSelected(false);
			}
		}
	}

	class Holder implements View.OnClickListener {
		ImageView star;
		int position;

		public Holder(ImageView star, int position) {
			this.star = star;
			this.position = position;
			this.star.setOnClickListener(this);
			stars[position] = star;
		}

		public void setSelected(boolean selected) {
			if (selected) {
				star.setImageResource(R.drawable.icon_rating);
			} else {
				star.setImageResource(R.drawable.icon_no_rating);
			}
		}

		@Override
		public void onClick(View v) {
			// Tapping the third star sets rate to 2, so getRate returns 3.
			if (clickable) {
				rate = position;
				showRate();
			}
		}
	}
}
