/*
 * Shows top-up choices from ChargeBean items: the amount to charge, and the bonus given with it
 * after a 送 prefix. Tapping a row stores its position in selectPos, which all holders of this
 * adapter share.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.model.ChargeBean;

public class SelectoMoneyAdapter extends SimpleAdapter {
	public SelectoMoneyAdapter(Context context) {
		super(context, R.layout.item_select_money);
	}

	/**
	 * Index of the row tapped last. It is 0 until the first tap, because that is the int default.
	 */
	int selectPos;

	@Override
	public ViewHolder getViewHolder() {
		return new SelectMoneyHolder();
	}

	class SelectMoneyHolder extends ViewHolder<ChargeBean> implements
			View.OnClickListener {
		View mRoot;

		TextView mChargeMoney;
		TextView mEarnMoney;

		@Override
		public void onFindView(View root) {
			mRoot = root;
			// One listener is set per row view when the view is found, so onClick reads the
			// holder's position at the moment of the tap.
			mRoot.setOnClickListener(this);
			mChargeMoney = (TextView) root.findViewById(R.id.tv_charge_money);
			mEarnMoney = (TextView) root.findViewById(R.id.tv_earn_money);
		}

		@Override
		public void onBindData(ChargeBean data) {
			// Appending "" makes the argument a String, so a numeric amount is not taken as a
			// resource id by setText.
			mChargeMoney.setText(data.getChargeMoney() + "");
			mEarnMoney.setText("送" + data.getEarnMoney());
		}

		@Override
		public void onClick(View v) {
			// Only the index is recorded here. Nothing in this adapter redraws rows to show the
			// choice.
			selectPos = position;
		}

	}
}
