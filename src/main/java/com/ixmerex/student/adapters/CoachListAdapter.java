/*
 * Shows one row per coach user in a search result list and opens that coach's home page on tap.
 * Each bind stores the user and its individual-center record in the holder, which fills the row
 * from the center and builds a Coach from both when the row is clicked. Because onClick reads the
 * last bound user, a recycled row opens the coach it currently shows.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.order.CoachHomePageActivity;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.IndividualCenter;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.utils.HttpUtil;

public class CoachListAdapter extends SimpleAdapter<UserInfoResponse.User> {

	public CoachListAdapter(Context context) {
		super(context, R.layout.search_coach_resault_item);
	}

	@Override
	public ViewHolder<UserInfoResponse.User> getViewHolder() {
		return new Holder();
	}

	class Holder extends ViewHolder<UserInfoResponse.User> implements View.OnClickListener {
		@Bind(R.id.coach_item_user_icon)
		ImageView mIcon;
		@Bind(R.id.coach_item_user_name)
		TextView mName;
		@Bind(R.id.coach_item_gender)
		ImageView mGender;
		@Bind(R.id.coach_item_good_rates)
		TextView mEvaluate;
		@Bind(R.id.coach_item_deals)
		TextView mDeals;
		@Bind(R.id.coach_item_price)
		TextView mPrice;

		private UserInfoResponse.User coach;
		private IndividualCenter center;

		@Override
		public void onFindView(View root) {
			ButterKnife.bind(this, root);
			root.setOnClickListener(this);
		}
		
		@Override
		public void onBindData(UserInfoResponse.User data) {
			coach = data;
			center = data.getIndividualCenter();
			// An empty or null head image path shows the default icon without a load; the default
			// is also the placeholder while a loaded image arrives.
			if (center.getHeadImg() != null && center.getHeadImg().length() > 0) {
				HttpUtil.loadImage(center.getHeadImg(), mIcon, R.drawable.icon_default);
			} else {
				mIcon.setImageResource(R.drawable.icon_default);
			}
			mName.setText(center.getNickname());
			// A sex value of 20 picks the man icon; every other value picks the woman icon.
			mGender.setImageResource(center.getSex() == 20 ? R.drawable.man : R.drawable.woman);
			setEvaluate();
			mDeals.setText("" + center.getOrderCount());
			mPrice.setText("" + center.getPrice());
		}

		private void setEvaluate() {
			int good = center.getReputablyCount();
			int mid = center.getModerateCount();
			int bad = center.getNegativeCount();
			int total = good + mid + bad;
			if (total == 0) {
				mEvaluate.setText("0%");
			} else {
				// Share of good reviews rounded to a whole percent: 3 good, 1 moderate and 0 bad
				// give 3 / 4 * 100 = 75%, and 2 good of 3 gives 66.67, shown as 67%.
				mEvaluate.setText(String.format("%.0f", good / (float) total * 100f) + "%");
			}
		}
		private Coach createCoach() {
			// A null price becomes 0; any other price string must parse as an integer, or
			// Integer.valueOf throws NumberFormatException. The reference price is cut to an int.
			return new Coach(coach.getId(), center.getNickname(), center.getSex(),
					center.getHeadImg(),
					null,
					center.getReputablyCount(), center.getModerateCount(), center.getNegativeCount(), center.getOrderCount(),
					Integer.valueOf(center.getPrice() == null ? "0" : center.getPrice()),
					(int) center.getReferencePrice(),
					coach.getSkilledYogaTypes());
		}
		@Override
		public void onClick(View v) {
			CoachHomePageActivity.start(context,createCoach());
		}
	}

}
