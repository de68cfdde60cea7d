/*
 * Lets the user pick a booking time more than two days ahead, shown as separate year, month, day,
 * hour and minute fields. Setup shows the time two days from now, rounded to a half hour by
 * setTextView. Each handler parses the shown fields; ib_add_minute and every sub handler except
 * ib_sub_year first ask judgeSelect whether the stepped time is still over two days away.
 * mCalendar is shared scratch state that several methods overwrite. btn_ok rebuilds the time and
 * hands it to the listener, or shows a toast when it is less than two days ahead.
 */
package com.ixmerex.student.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择View
 */
public class SelectTimeFragment extends BaseFragmentV4 {
	@Bind(R.id.tv_year)
	TextView mYear;
	@Bind(R.id.tv_month)
	TextView mMonth;
	@Bind(R.id.tv_day)
	TextView mDay;
	@Bind(R.id.tv_hour)
	TextView mHour;
	@Bind(R.id.tv_minute)
	TextView mMinute;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
	int mCurrentMonth;
	int mCurrentDay;
	int mCurrentHour;
	int mCurrentMinute;

	/**
	 * Reused by setTextView, judgeSelect, ib_add_day, ib_sub_day and btn_ok; after any of them it
	 * holds whatever that method last set.
	 */
	private Calendar mCalendar;
	private OnTimeSelectListener mTimeListener;

	@Override
	public int getLayoutRes() {
		return R.layout.layout_select_time;
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		mCalendar = Calendar.getInstance();
		mCurrentMonth = mCalendar.get(Calendar.MONTH);
		mCurrentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
		mCurrentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
		mCurrentMinute = mCalendar.get(Calendar.MINUTE);
		// 24 * 3600 * 1000 * 2 is 172,800,000 ms (two days), which still fits in an int before it
		// is added to the long.
		long time = System.currentTimeMillis() + (24 * 3600 * 1000 * 2);
		setTextView(time);
	}

    /**
     * Rounds up to the next half hour inside the 7 to 20 hour window. For example, 14:10 becomes
     * 14:30, 14:45 becomes 15:00, and 20:40 moves to 7:00 the next day. Calendar months are
     * 0-based, so the display adds 1.
     */
    private void setTextView(long time) {
        mCalendar.setTimeInMillis(time);
        mYear.setText(mCalendar.get(Calendar.YEAR) + "");
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // Minutes from 0 to 30 all show the same hour's :30, so 14:00 and 14:30 both give 14:30.
        if (minute > 30) {
            mMinute.setText("0");
            hour += 1;
            // Past 20 means 21 or later (reached from 20:31 on), so the day moves forward with
            // hour 7 and minute 0.
            if (hour > 20) {
                mHour.setText("7");
                int daysOfMonth = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                day += 1;
                if (day > daysOfMonth) {
                    mDay.setText("1");
                    // The next month, shown 1-based; after December comes January of the next year.
                    month += 2;
                    // For December, the 0-based 11 has become 13 here, which wraps to 1.
                    if (month > 12) {
                        month = 1;
                        mYear.setText(mCalendar.get(Calendar.YEAR) + 1 + "");
                    }
                    mMonth.setText(month + "");
                } else {
                    mDay.setText(day + "");
                    mMonth.setText((month + 1) + "");
                }
            } else {
                mHour.setText(hour + "");
                mDay.setText(day + "");
                mMonth.setText((month + 1) + "");
            }
        } else {
            mMonth.setText((month + 1) + "");
            mDay.setText(day + "");
            mHour.setText(hour + "");
            mMinute.setText("30");
        }
    }

	/**
	 * Parses the text that StringUtil.getInput returns for the view; text that is not a whole
	 * number makes Integer.parseInt throw NumberFormatException, so every field must hold digits.
	 */
	private int getInput(TextView textView) {
		String input = StringUtil.getInput(textView);
		return Integer.parseInt(input);
	}

	@OnClick(R.id.ib_add_year)
	public void ib_add_year(View view) {
		int input = getInput(mYear);
		mYear.setText(input + 1 + "");
	}

	@OnClick(R.id.ib_add_month)
	public void ib_add_month(View view) {
		int input = getInput(mMonth);
		// Going past 12 wraps to 1 and raises the shown year by one.
		if (input == 12) {
			int year = getInput(mYear);
			mYear.setText(year + 1 + "");
		}
		input = (input == 12) ? 1 : input + 1;
		mMonth.setText(input + "");
	}

	@OnClick(R.id.ib_add_day)
	public void ib_add_day(View view) {
		int mon = getInput(mMonth);
		// Day counts use the shown year. Setting day 1 and rolling back one
		// day gives the month's last day, for example 30 for April.
		mCalendar.set(Calendar.YEAR, getInput(mYear));
		mCalendar.set(Calendar.MONTH, mon - 1);
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		mCalendar.roll(Calendar.DAY_OF_MONTH, -1);
		int days = mCalendar.get(Calendar.DAY_OF_MONTH);
		int input = getInput(mDay);
		// On the month's last day the day wraps to 1 and the month steps forward, and the year too
		// after December; in a leap year, February's last day is 29.
		if (input == days) {
			int displayMonth = getInput(mMonth);
			// After December 31 comes January 1 of the next year.
			if (displayMonth == 12) {
				mYear.setText(getInput(mYear) + 1 + "");
			}
			mMonth.setText((displayMonth == 12 ? 1 : displayMonth + 1) + "");
		}
		input = (input == days) ? 1 : input + 1;
		mDay.setText(input + "");
		// Puts mCalendar back to the current time after its use for the day count.
		mCalendar.setTime(new Date());
	}

	@OnClick(R.id.ib_add_hour)
	public void ib_add_hour(View view) {
		int input = getInput(mHour);
		// Hours cycle through 7 to 20 only; 20 wraps to 7 without changing the day.
		input = (input == 20) ? 7 : input + 1;
		mHour.setText((input + ""));
	}

	@OnClick(R.id.ib_sub_year)
	public void ib_sub_year(View view) {
		int input = getInput(mYear);
		mYear.setText(input - 1 + "");
	}

	@OnClick(R.id.ib_sub_month)
	public void ib_sub_month(View view) {
		mCalendar.setTime(new Date());
		// The month passed is the shown month minus one, and judgeSelect subtracts one more, so
		// the check is on the previous month: from shown 5 (May) it passes 4, which becomes the
		// 0-based 3, April.
		if (judgeSelect(getInput(mYear), getInput(mMonth) - 1, getInput(mDay), getInput(mHour), getInput(mMinute))) {
			int month = getInput(mMonth);
			if (month == 1) {
				int year = getInput(mYear);
				mYear.setText(year - 1 + "");
			}
			month = (month == 1) ? 12 : month - 1;
			mMonth.setText("" + month);
		}
	}

	@OnClick(R.id.ib_sub_day)
	public void ib_sub_day(View view) {
		// The day minus one may be 0; the lenient Calendar reads day 0 as the previous month's
		// last day, so stepping back from the 1st is checked against that day.
		if (judgeSelect(getInput(mYear), getInput(mMonth), getInput(mDay) - 1, getInput(mHour), getInput(mMinute))) {
			int month = getInput(mMonth);
			// 上个月的天数
			mCalendar.set(Calendar.YEAR, getInput(mYear));
			// month - 2 is the 0-based previous month; for January it is -1, which the lenient
			// Calendar turns into December of the year before, giving 31 days.
			mCalendar.set(Calendar.MONTH, month - 2);
			mCalendar.set(Calendar.DAY_OF_MONTH, 1);
			mCalendar.roll(Calendar.DAY_OF_MONTH, -1);
			int days = mCalendar.get(Calendar.DAY_OF_MONTH);
			int input = getInput(mDay);
			if (input == 1) {
				// Before January 1 comes December 31 of the year before.
				if (month == 1) {
					mYear.setText(getInput(mYear) - 1 + "");
				}
				mMonth.setText((month == 1 ? 12 : month - 1) + "");
			}
			mDay.setText((input == 1) ? days + "" : input - 1 + "");
		}
	}

	@OnClick(R.id.ib_sub_hour)
	public void ib_sub_hour(View view) {
		if (judgeSelect(getInput(mYear), getInput(mMonth), getInput(mDay), getInput(mHour) - 1, getInput(mMinute))) {
			int input = getInput(mHour);
			// Hours wrap back from 7 to 20 without changing the day; landing on 7 forces the
			// minute to 30, so stepping down from 8:00 gives 7:30.
			input = (input == 7) ? 20 : input - 1;
			if (input == 7) {
				mMinute.setText("30");
			}
			mHour.setText((input + ""));
		}
	}

	@OnClick(R.id.ib_sub_minute)
	public void ib_sub_minute(View view) {
		// A negative minute, such as -30 from :00, is normalized by the lenient Calendar into the
		// previous hour's :30.
		if (judgeSelect(getInput(mYear), getInput(mMonth), getInput(mDay), getInput(mHour), getInput(mMinute) - 30)) {
			int input = getInput(mMinute);
			// Minutes only alternate between 0 and 30; "0" and "00" both parse to 0. From :00 the
			// time goes back to the previous hour's :30, the time checked above.
			if (input == 0) {
				mHour.setText(getInput(mHour) - 1 + "");
			}
			mMinute.setText((input == 0) ? "30" : "00");
		}
	}

	@OnClick(R.id.ib_add_minute)
	public void ib_add_minute(View view) {
		// The candidate may have minute 60, which the lenient Calendar turns into the next hour's
		// :00.
		if (judgeSelect(getInput(mYear), getInput(mMonth), getInput(mDay), getInput(mHour), getInput(mMinute) + 30)) {
			int hour = getInput(mHour);
			int input = getInput(mMinute);
			// At hour 7 the minute is set to 30 whatever it was, so 7:00 steps to 7:30 and 7:30
			// stays there.
			if (hour == 7) {
				mMinute.setText("30");
			} else {
				// From :30 the time goes on to the next hour's :00, the time checked above.
				if (input == 30) {
					mHour.setText(hour + 1 + "");
				}
				mMinute.setText((input == 0) ? "30" : "00");
			}
		}
	}

	@OnClick(R.id.btn_ok)
	public void btn_ok(View view) {
		int month = getInput(mMonth);
		int day = getInput(mDay);
		int hour = getInput(mHour);
		int minute = getInput(mMinute);
		// Seconds and milliseconds keep their current values, since
		// this set call leaves them unchanged.
		mCalendar.set(getInput(mYear), month - 1, day, hour, minute);
		long selectedTime = mCalendar.getTimeInMillis();// 选择时间长度:毫秒
		long current = System.currentTimeMillis();// 当前时间长度
		long time = selectedTime - current; // 用户选择时间与当前时间的差值
		// Same two-day span as judgeSelect, but with <, so a time exactly two days ahead is
		// accepted here, while judgeSelect, which needs strictly more, returns false for it.
		if (time < 1000 * 3600 * 24 * 2) {
			MyToast.showBottom(getString(R.string.msg_sub_advanceOrder));
		} else {
			// mTimeListener is called without a check, so setOnTimeSelectListener must be called
			// before btn_ok or btn_cancel is used.
			mTimeListener.onTimeSelectOk(selectedTime);
		}
	}

	@OnClick(R.id.btn_cancel)
	public void btn_cancel(View view) {
		mTimeListener.onTimeSelectCancel();
	}

	/**
	 * 用于判断用户选择时间是否大于2天
	 */
	private boolean judgeSelect(int year, int month, int day, int hour, int minute) {
		// month arrives 1-based and is turned 0-based here; seconds and milliseconds stay as
		// mCalendar held them.
		mCalendar.set(year, month - 1, day, hour, minute);
		long selectedTime = mCalendar.getTimeInMillis();// 选择时间长度:毫秒
		long current = System.currentTimeMillis();// 当前时间长度
		long time = selectedTime - current; // 用户选择时间与当前时间的差值
		// A time 172,800,001 ms ahead passes; one exactly 172,800,000 ms ahead does not.
		return time > 1000 * 3600 * 24 * 2;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener mTimeListener) {
		this.mTimeListener = mTimeListener;
	}

	/**
	 * 预约时间选择监听
	 */
	public interface OnTimeSelectListener {
		/**
		 * 时间选择好了之后的回调
		 */
		void onTimeSelectOk(long time);

		/**
		 * 取消时间选择
		 */
		void onTimeSelectCancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng records this fragment under the page name Search, paired with onPageEnd in
		// onPause.
		MobclickAgent.onPageStart("Search");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Search");
	}
}
