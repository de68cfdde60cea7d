/*
 * Lists coupons as styled rows and reports a tapped coupon to the listener given at construction.
 * getView reuses or inflates a row, gets its SimpleHolder from the view tag, fills the text from
 * the coupon, then picks the background, out-of-date mark and price colours from the coupon's
 * state and its end date compared with the time passed in.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.souvi.framework.utils.TimeUtil;
import com.ixmerex.student.R;
import com.ixmerex.student.model.CouponListResponse;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	/**
	 * Coupon state codes matched against Coupon.getState in getView.
	 */
	public static final int STATE_NOUSE = 0;
	public static final int STATE_INUSE = 1;
	public static final int STATE_TIMEOUT = 2;
	private final OnItemClickListener listener;
	private List<CouponListResponse.Coupon> mDatas;
	private final Context mContext;
	/**
	 * Reference time compared with each coupon's end date; an end date before it marks the coupon
	 * expired whatever its state.
	 */
	private final long mTime;

	/**
	 * The list is kept by reference, not copied, so getCount and getItem read whatever it holds at
	 * call time; a null list makes getCount throw.
	 */
	public CouponAdapter(Context context, OnItemClickListener onItemClickListener, long time, List list) {
		super();
		mDatas = list;
		mContext = context;
		this.listener = onItemClickListener;
		this.mTime = time;
	}

	public interface OnItemClickListener {
		public void onItemClick(CouponListResponse.Coupon coupon);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public CouponListResponse.Coupon getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated views and tagged holder, so only a null convertView
		// inflates item_discount_list.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_discount_list, null);
		}
		final CouponListResponse.Coupon coupon = getItem(position);
		long endTime = coupon.getEndDate();// 结束时间

		// 拿到holder
		SimpleHolder holder = SimpleHolder.getHolder(convertView);
		// title
		holder.desc.setText(coupon.getCouponName());
		// 日期
		holder.limitDate.setText(mContext.getString(R.string.aw_coupon_time)
				+ TimeUtil.parseTimeToDateArrayAll(coupon.getEndDate())[0]);
		// 使用条件
		holder.limitMoney.setText(coupon.getCouponBrief());
		holder.money.setText(coupon.getPriceValue() + "");
		// A new listener is set on every bind so the tap reports the coupon this row shows now,
		// not the one it showed before being recycled.
		holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(coupon);
            }
        });

		// Expiry is tested first, so a coupon whose state is 1 but whose end date is before mTime
		// still gets the out-of-date look. The other branches hide the out-of-date image because a
		// recycled row may still carry it from an expired coupon.
		if (coupon.getState() == STATE_TIMEOUT || endTime < mTime) {
			// 已超时
			holder.mContainer.setBackgroundResource(R.drawable.icon_discount_used);
			holder.outOfDate.setVisibility(View.VISIBLE);
			holder.outOfDate.setBackgroundResource(R.drawable.discount_out_of_date);
            holder.money.setTextColor(mContext.getResources().getColor(R.color.grey_7f));
            holder.mPriceTag.setTextColor(mContext.getResources().getColor(R.color.grey_7f));
		} else if (coupon.getState() == STATE_INUSE) {
			// 已使用
			holder.mContainer.setBackgroundResource(R.drawable.icon_discount_used);
			holder.outOfDate.setVisibility(View.GONE);
            holder.money.setTextColor(mContext.getResources().getColor(R.color.grey_7f));
            holder.mPriceTag.setTextColor(mContext.getResources().getColor(R.color.grey_7f));
		} else if (coupon.getState() == STATE_NOUSE) {
			// 未使用
			holder.mContainer.setBackgroundResource(R.drawable.icon_discount_unused);
			holder.outOfDate.setVisibility(View.GONE);
            holder.money.setTextColor(mContext.getResources().getColor(R.color.light_purple));
            holder.mPriceTag.setTextColor(mContext.getResources().getColor(R.color.light_purple));
			}
		return convertView;
	}

	static class SimpleHolder {
		TextView desc;
		TextView limitDate;
		TextView limitMoney;
		TextView money;
        TextView mPriceTag;
		ImageView outOfDate;
		RelativeLayout mContainer;

		public SimpleHolder(View convertView) {
			desc = (TextView) convertView.findViewById(R.id.idl_title);
			limitDate = (TextView) convertView.findViewById(R.id.idl_date);
			limitMoney = (TextView) convertView.findViewById(R.id.idl_use_condition);
			money = (TextView) convertView.findViewById(R.id.idl_price);
            mPriceTag = (TextView) convertView.findViewById(R.id.idl_price_tag);
			outOfDate = (ImageView) convertView.findViewById(R.id.idl_is_out);
			mContainer = (RelativeLayout) convertView.findViewById(R.id.idl_container);
		}

		/**
		 * The holder is created once per row view and cached in its tag, so the findViewById
		 * lookups run only on the first bind of that view.
		 */
		public static SimpleHolder getHolder(View view) {
			SimpleHolder holder = (SimpleHolder) view.getTag();
			if (holder == null) {
				holder = new SimpleHolder(view);
				view.setTag(holder);
			}
			return holder;
		}

	}
}
