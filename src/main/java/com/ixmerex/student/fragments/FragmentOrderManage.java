/*
 * An order management screen whose three tabs stay in sync: a radio group with a coloured
 * indicator under each button, and a ViewPager whose adapter is given the selected page as its
 * order type. Choosing a radio button moves the pager and recolours the indicators, and swiping
 * the pager clicks the matching radio button; guards on both sides stop the two listeners from
 * triggering each other again. A JumpEvent from EventBus can switch pages, and the clear-order
 * button asks for confirmation, sends a request with this fragment as listener, and on success
 * clears the activity's events and hides itself.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.adapters.OrderPagerAdapter;
import com.ixmerex.student.event.ClearEvent;
import com.ixmerex.student.event.EndOrderSuccessEvent;
import com.ixmerex.student.event.JumpEvent;
import com.ixmerex.student.event.OrderFailedEvent;
import com.ixmerex.student.event.OrderOtherPayedEvent;
import com.ixmerex.student.event.OrderPayedEvent;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

public class FragmentOrderManage extends BaseFragmentV4 implements Response.Listener<BaseResponse> {

    @Bind(R.id.aom_title)
    public TextView mTitle;

    @Bind(R.id.aom_group)
    public RadioGroup mGroup;

    @Bind(R.id.aom_radio_all)
    public RadioButton mRadioAll;

    @Bind(R.id.aom_radio_ing)
    public RadioButton mRadioIng;

    @Bind(R.id.aom_radio_eva)
    public RadioButton mRadioEva;

    @Bind(R.id.aom_pager)
    public ViewPager mOrderPager;

    @Bind(R.id.aom_all_indicator)
    public View mIndAll;

    @Bind(R.id.aom_ing_indicator)
    public View mIndIng;

    @Bind(R.id.aom_eva_indicator)
    public View mIndEva;

    @Bind(R.id.btn_order_clearOrder)
    Button mClearOrder;

    private OrderPagerAdapter adapter;

    /**
     * Index of the page last selected in the pager, from 0 to 2; some bus events also set it
     * directly.
     */
    private int selectedPage;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        adapter = new OrderPagerAdapter(getChildFragmentManager());
        mOrderPager.setAdapter(adapter);

        // The clear button is shown only when the pager is not on page 2 and the activity reports
        // more than one event.
        if (mOrderPager.getCurrentItem() != 2) {
            if (((MainActivity) getActivity()).getEventCount() > 1) {
                mClearOrder.setVisibility(View.VISIBLE);
            } else {
                mClearOrder.setVisibility(View.GONE);
            }

        } else {
            mClearOrder.setVisibility(View.GONE);
        }

        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager only if it is on another page, so a radio button
                // clicked from onPageSelected does not start a second page change. Each case then
                // colours its own indicator and greys the other two.
                switch (checkedId) {
                    case R.id.aom_radio_all:
                        if (mOrderPager.getCurrentItem() != 0) {
                            mOrderPager.setCurrentItem(0, true);
                        }

                        mIndAll.setBackgroundColor(getResources().getColor(R.color.radio_order_click));
                        mIndIng.setBackgroundColor(getResources().getColor(R.color.grey_d1));
                        mIndEva.setBackgroundColor(getResources().getColor(R.color.grey_d1));

                        break;

                    case R.id.aom_radio_ing:
                        if (mOrderPager.getCurrentItem() != 1) {
                            mOrderPager.setCurrentItem(1, true);
                        }

                        mIndIng.setBackgroundColor(getResources().getColor(R.color.radio_order_click));
                        mIndAll.setBackgroundColor(getResources().getColor(R.color.grey_d1));
                        mIndEva.setBackgroundColor(getResources().getColor(R.color.grey_d1));

                        break;

                    case R.id.aom_radio_eva:
                        if (mOrderPager.getCurrentItem() != 2) {
                            mOrderPager.setCurrentItem(2, true);
                        }
                        mIndEva.setBackgroundColor(getResources().getColor(R.color.radio_order_click));
                        mIndIng.setBackgroundColor(getResources().getColor(R.color.grey_d1));
                        mIndAll.setBackgroundColor(getResources().getColor(R.color.grey_d1));

                        break;

                    default:
                        break;
                }
            }
        });

        mOrderPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                // The adapter's order type follows the page index of 0, 1 or 2.
                adapter.setOrderType(selectedPage);

                switch (position) {
                    case 0:
                        // performClick checks the radio button, which fires onCheckedChanged
                        // above; because the pager is already on this page, that handler only
                        // recolours the indicators.
                        if (mGroup.getCheckedRadioButtonId() != mRadioAll.getId()) {
                            mRadioAll.performClick();
                        }

                        break;

                    case 1:
                        if (mGroup.getCheckedRadioButtonId() != mRadioIng.getId()) {
                            mRadioIng.performClick();
                        }

                        break;

                    case 2:
                        if (mGroup.getCheckedRadioButtonId() != mRadioEva.getId()) {
                            mRadioEva.performClick();
                        }

                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit of 2 keeps up to two pages on each side of the current one, which is enough to
        // retain pages 0 to 2 from any tab.
        mOrderPager.setOffscreenPageLimit(2);
        selectedPage = 1;
        // If the pager is on a different page, this fires onPageSelected, which sets the adapter's
        // order type to 1 and clicks mRadioIng.
        mOrderPager.setCurrentItem(selectedPage);
    }

    @OnClick(R.id.btn_order_clearOrder)
    public void btn_order_clearOrder(View view) {
       // Cancel only closes the dialog; confirm closes it and then sends the clear request.
       final CustomDialog dialog;
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(MyApp.getContext().getString(R.string.msg_order_isClearOrder));
        builder.setNegativeButton(MyApp.getContext().getString(R.string.btn_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.setPositiveButton(MyApp.getContext().getString(R.string.btn_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The fragment itself is the Response.Listener, so the server reply
                        // arrives in onResponse below.
                        RequestUtil.clearEvent(FragmentOrderManage.this,null);
                    }
                });
        dialog = builder.create(false);
        dialog.setCancelable(true);
        dialog.show();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment registers here and unregisters in onDetach, so it receives events whenever
        // it is attached to its activity, including while paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Arrange");
    }

    /**
     * Because the parameter type is Object, EventBus calls this on the main thread for every
     * posted event; types not listed here fall through with no effect.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof OrderFailedEvent) {
            // Failed orders select page 0, paid orders page 1 and ended orders page 2, but these
            // branches only record the index and do not move the pager.
            selectedPage = 0;
        }
        else if (event instanceof OrderPayedEvent) {
            selectedPage = 1;
        }
        else if (event instanceof EndOrderSuccessEvent) {
            selectedPage = 2;
        }else if (event instanceof OrderOtherPayedEvent) {
            selectedPage = 1;
        }else if (event instanceof JumpEvent) {
            int page = ((JumpEvent) event).getPage();
            // A negative page is ignored; otherwise setCurrentItem triggers onPageSelected, which
            // updates selectedPage, the adapter and the radio group.
            if (page>=0){
                mIndIng.performClick();
                mOrderPager.setCurrentItem(page);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Arrange");
    }

	@Override
	public void onResponse(BaseResponse response) {
		// A reply that comes after the screen was left finds no activity.
		if (response != null && getActivity() != null) {
			// Status 1 is handled as success: the activity drops its events, a ClearEvent is
			// posted for other subscribers and the button is hidden. Any other status shows a
			// server-error toast.
			if (response.getStatus() == 1) {
				((MainActivity)getActivity()).clearEvent();
				EventBus.getDefault().post(new ClearEvent());
				mClearOrder.setVisibility(View.GONE);
			} else {
				MyToast.showBottom(getString(R.string.app_server_error));
			}
		}
		
	}
}
