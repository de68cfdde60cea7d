/*
 * Runs the search screen: a location button, a date picker panel and a search button that opens
 * the course search with the chosen address and date. The last used address is read from MyApp at
 * setup and again on each LoginEvent, and AddressActivity's result replaces it. selectDate slides
 * the date panel in or out and moves the search click between mBtnSearch and mBtnShadow. The
 * animation callbacks flip dateViewShowing and clear animating once a slide ends. Picking a date
 * stores it, shows its first ten characters and closes the panel through selectDate.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.AddressActivity;
import com.ixmerex.student.activities.search.CoachSearchActivity;
import com.ixmerex.student.activities.search.CourseSearchActivity;
import com.ixmerex.student.adapters.DateSelectAdapter;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.model.AddressListResponse;

import de.greenrobot.event.EventBus;

public class SearchFragment extends BaseFragmentV4 implements DateSelectAdapter.OnDateClickListener, Animation.AnimationListener, View.OnClickListener {
	public static final int ADD_ADDRESS = 838;
	/**
	 * 选择地址的请求码
	 */
	public static final int SELECT_ADDRESS = 837;
	private static final String TAG = "SearchFragment";

	/**
	 * 选择的课程地址
	 */
	@Bind(R.id.f_search_et_class_locate)
	Button mEtLocate;

    /**
     * 选择日期
     */
    private DateSelectAdapter adapter;
    @Bind(R.id.search_btn_select_date)
    Button         mBtnSelectDate;
    @Bind(R.id.search_date_select_arrow)
    View mSelectArrow;
    @Bind(R.id.search_date_select_view)
    View mDateSelectView;
    /**
     * True once the date panel has finished sliding in; it changes only in onAnimationEnd, not
     * when a slide starts.
     */
    private boolean dateViewShowing;
    private Animation dateIn;
    private Animation dateOut;
    private Animation btnDown;
    private Animation btnUp;
    private Animation arrow90;
    private Animation arrowM90;
    /**
     * Full date string from DateSelectAdapter, passed unchanged to the course search; null until a
     * date is picked.
     */
    private String selectedDate;
    @Bind(R.id.search_btn_frame)
    View   mBtnFrame;
    @Bind(R.id.search_btn_search)
    Button mBtnSearch;
    @Bind(R.id.search_btn_shadow)
    Button mBtnShadow;
    /**
     * Set from the start to the end of a panel slide, so selectDate ignores taps in between.
     */
    private boolean animating;

    /**
     * 上次用户选择的地址，就是上次用户进入地址列表后，选择的那个地址
     */
    private AddressListResponse.UserAddress selectedAddress;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This registration and the unregister in onDetach must stay paired, or the bus keeps
		// delivering events to a detached fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * With an Object parameter this receives every event posted to the default bus, so the
	 * instanceof check picks out logins.
	 */
	public void onEvent(Object eventObj) {
		if (eventObj instanceof LoginEvent) {
            setAddress();
		}
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		setAddress();
        mDateSelectView.setVisibility(View.INVISIBLE);
        // The adapter reports each picked date back through onDateClick.
        adapter = new DateSelectAdapter(mDateSelectView,this);
        dateIn = AnimationUtils.loadAnimation(getActivity(), R.anim.date_view_in);
        dateOut = AnimationUtils.loadAnimation(getActivity(), R.anim.date_view_out);
        arrow90 = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_90);
        arrowM90 = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_m_90);
        btnDown = AnimationUtils.loadAnimation(getActivity(), R.anim.search_frame_down);
        btnUp = AnimationUtils.loadAnimation(getActivity(), R.anim.search_frame_up);
        // Only the two panel animations get this listener; the arrow and button frame animations
        // run alongside without callbacks, so animating and dateViewShowing follow the panel
        // alone.
        dateIn.setAnimationListener(this);
        dateOut.setAnimationListener(this);
        // Until the panel opens, taps on mBtnSearch start the course search through onClick.
        mBtnSearch.setOnClickListener(this);
        dateViewShowing=false;
        animating=false;
        selectedDate=null;
	}

    private void setAddress() {
        selectedAddress=MyApp.getInstance().getLastUsedAddress();
        if (selectedAddress!=null) {
            // Shows empty text when the saved address has no detail address.
            mEtLocate.setText(selectedAddress == null ? null : selectedAddress.getDetailAddress() == null ? "" : selectedAddress.getDetailAddress());
        }
    }

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_search;
	}

	@OnClick(R.id.f_search_bar)
	public void searchName(View v) {
		CoachSearchActivity.start(getActivity());
	}

	@OnClick(R.id.f_search_et_class_locate)
	public void selectLocate(View v) {
		Intent mIntent = new Intent(getActivity(), AddressActivity.class);
		mIntent.putExtra("type", AddressActivity.TYPE_SELECT);
		startActivityForResult(mIntent, SELECT_ADDRESS);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){

            case SELECT_ADDRESS:
                // Only RESULT_OK with data updates the address; a cancel leaves the previous
                // choice shown.
                if (resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        selectedAddress = (AddressListResponse.UserAddress) data.getSerializableExtra("selectedAddress");
                        mEtLocate.setText(selectedAddress.getDetailAddress());
                        // Saving makes this the address that setAddress restores next time.
                        MyApp.getInstance().saveLastUsedAddress(selectedAddress);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.search_btn_select_date)
    public void selectDate(View v) {
        if (animating){
                return;
        }
        // Closing: mBtnSearch takes the click back and the shadow button is hidden at once while
        // the panel slides out.
        if (dateViewShowing){
            mDateSelectView.startAnimation(dateOut);
            mSelectArrow.startAnimation(arrowM90);
            mBtnFrame.startAnimation(btnUp);
            mBtnSearch.setOnClickListener(this);
            mBtnShadow.setOnClickListener(null);
            mBtnShadow.setVisibility(View.INVISIBLE);
        }else{
            mDateSelectView.startAnimation(dateIn);
            mSelectArrow.startAnimation(arrow90);
            mBtnFrame.startAnimation(btnDown);
            // Opening: the shadow button, made visible in onAnimationEnd, takes over the search
            // click from mBtnSearch.
            mBtnSearch.setOnClickListener(null);
            mBtnShadow.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        CourseSearchActivity.start(getActivity(),selectedAddress,selectedDate);
    }

    @Override
    public void onDateClick(String date) {
        // Ignores picks while the panel is closed or still sliding in.
        if (!dateViewShowing){
            return;
        }

        selectedDate = date;
        // Only the label is cut: a 16-character string shows its first 10 characters, while
        // selectedDate keeps all 16.
        if (date != null && date.length() > 10) {
            date = date.substring(0, 10);
        }
        mBtnSelectDate.setText(date);
        // The null view is never read by selectDate; with the panel open this slides it out,
        // unless a slide is already running.
        selectDate(null);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating=true;
        mBtnSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // dateViewShowing still holds the state from before the slide, so true here means the
        // panel has just slid out.
        if (dateViewShowing){
            mDateSelectView.setVisibility(View.INVISIBLE);
            mBtnSearch.setVisibility(View.VISIBLE);
            mBtnShadow.setVisibility(View.INVISIBLE);
            dateViewShowing=false;
        }else{
            mDateSelectView.setVisibility(View.VISIBLE);
            mBtnSearch.setVisibility(View.INVISIBLE);
            mBtnShadow.setVisibility(View.VISIBLE);
            dateViewShowing=true;
        }
        animating=false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so Umeng counts time spent on the Search page.
        MobclickAgent.onPageStart("Search");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Search");
    }
}
