/*
 * Shows the user's delivery addresses in a list with a swipe-to-delete menu. In select mode,
 * tapping a row returns that address to the caller. Addresses are copied from the list cached in
 * MyApp into the local addresses list, and a reload is requested. Each AddressUpdateEvent received
 * through EventBus refills the local list from that cache. A swipe delete stores the row index in
 * position and sends a delete request; onResponse then removes that row and writes the list back
 * to MyApp. The add button opens the login screen or the map screen, and a chosen address is
 * passed back through setResult.
 */
package com.ixmerex.student.activities.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.swipemenulistview.SwipeMenu;
import com.souvi.framework.view.swipemenulistview.SwipeMenuCreator;
import com.souvi.framework.view.swipemenulistview.SwipeMenuItem;
import com.souvi.framework.view.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.AddressAdapter;
import com.ixmerex.student.event.AddressUpdateEvent;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.fragments.TitleBar;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class AddressActivity extends TitleBarActivity implements TitleBar.OnBackClickListener, Response.Listener<BaseResponse>,
		AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
	/**
	 * Request code for the map screen opened by add; startToSelectAddress uses TYPE_SELECT as its
	 * request code instead.
	 */
	public static final int SELECT_ADDRESS = 837;
	public static final String TYPE = "type";
	public static final String SELECTED_ADDRESS = "selectedAddress";
	public static final int TYPE_SELECT = 35;
	public static final int TYPE_SHOW = 36;

	@Bind(R.id.atl_list)
	SwipeMenuListView mList;
	@Bind(R.id.no_data_view)
	View mNoDataView;

	private AddressAdapter adapter;
	private List<AddressListResponse.UserAddress> addresses;
	private SwipeMenuCreator creator;
	/**
	 * Index of the row whose delete request is pending; onMenuItemClick sets it and onResponse
	 * reads it, so only one delete is tracked at a time.
	 */
	private int position;
	/**
	 * Read from the intent extra, and -1 when the extra is absent; only TYPE_SELECT lets a row tap
	 * return a result.
	 */
	private int type;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_title_swipe_list;
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		setTitle(getString(R.string.title_address));
		// Registered here and unregistered in onDestroy, so onEvent only runs while the activity
		// exists.
		EventBus.getDefault().register(this);
		type = getIntent().getIntExtra(TYPE, -1);
		mList.setDividerHeight(1);
		creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				createMenu(menu);
			}
		};
		mList.setMenuCreator(creator);
		mList.setOnMenuItemClickListener(this);
		mList.setOnItemClickListener(this);

		// load address
		addresses = new ArrayList<AddressListResponse.UserAddress>();
		List<AddressListResponse.UserAddress> list = MyApp.getInstance().getAddressList();
		// This must run before setList, because setList uses the adapter and the configured
		// no-data view created here.
		refreshListView();
		// A non-empty cache is shown at once; a null or empty cache goes through loadAddress,
		// which only requests data when the user is logged in.
		if (list != null) {
			if (list.size() > 0) {
				addresses.addAll(list);
			} else {
				loadAddress();
			}
		} else {
			loadAddress();
		}
		// A reload is requested here whatever the cache held and whatever the login state.
		MyApp.getInstance().loadAddressList();

		setList(addresses);

	}

	/**
	 * 跟新ListView
	 */
	private void refreshListView() {
		if (adapter == null) {
			adapter = new AddressAdapter(this);
			mList.setAdapter(adapter);
			adapter.showDefaultNoDataView(false);
			// The bound empty-state view is kept, and its icon and text are set for addresses.
			mNoDataView = getNoDataView();

		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载收货地址
	 */
	private void loadAddress() {
		if (MyApp.getInstance().getLoginResponse() != null) {
			MyApp.getInstance().loadAddressList();
		}
	}

	/**
	 * 获取无数据的时候ListView 显示的View
	 */
	private View getNoDataView() {
		View view = mNoDataView;
		ImageView icon = (ImageView) view.findViewById(R.id.no_data_icon);
		TextView text = (TextView) view.findViewById(R.id.no_data_indic);
		icon.setImageResource(R.drawable.icon_no_locate);
		text.setText(getString(R.string.msg_address_noaddress));
		return view;
	}

	/**
	 * 设置List
	 */
	public void setList(List<AddressListResponse.UserAddress> addresses) {
		// With no addresses the swipe menu creator is removed, so nothing can be swiped on the
		// hidden list, and the no-data view is shown. Otherwise the creator is restored.
		if (addresses.size() == 0) {
			mList.setMenuCreator(null);
			mNoDataView.setVisibility(View.VISIBLE);
			mList.setVisibility(View.GONE);
		} else {
			mNoDataView.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
			mList.setMenuCreator(creator);
		}
		adapter.setList(addresses);
	}

	/**
	 * 创建滑动删除菜单项
	 */
	private void createMenu(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				getApplicationContext());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(239,
				67, 0)));
		// set item width
		deleteItem.setWidth(dp2px(80));
		// set item title
		deleteItem.setTitle(getString(R.string.btn_delete));
		// set item title font size
		deleteItem.setTitleSize(13);
		// set item title font color
		deleteItem.setTitleColor(getResources().getColor(R.color.white));
		// add to menu
		menu.addMenuItem(deleteItem);
	}

	/**
	 * EventBus事件
	 */
	public void onEvent(Object event) {
		// The local list is cleared first, so a null or empty cache leaves it empty and setList
		// shows the no-data view.
		if (event instanceof AddressUpdateEvent) {
			// 地址数据有更新
			addresses.clear();
			List<AddressListResponse.UserAddress> newAddresses = MyApp.getInstance().getAddressList();
			if (newAddresses != null && newAddresses.size() > 0) {
				addresses.addAll(newAddresses);
			}
			setList(addresses);

		} else if (event instanceof LoginEvent) {
			// 重新登陆需要刷新地址数据
			MyApp.getInstance().loadAddressList();
		}
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		boolean handled = false;
		// The only menu item createMenu adds is delete, at index 0.
		if (index == 0) {
			// 删除地址
			this.position = position;
			AddressListResponse.UserAddress address = adapter.getItem(position);
			if (address != null) {
				// This activity is passed as the response listener, so the row is removed in
				// onResponse and not here.
				RequestUtil.delAddress(address.getId(), this, null);
			}
			handled = true;
		}
		return handled;
	}

	@OnClick(R.id.atl_add)
	public void add(View view) {
		// A user who is not logged in goes to the login screen with argument 3 instead of the map
		// screen.
		if (MyApp.getInstance().getLoginResponse() == null) {
			LoginActivity.start(this, 3);
		} else {
			Intent it = new Intent(this, AdressMapActivity.class);
			it.putExtra("type", TYPE_SELECT);
			startActivityForResult(it, SELECT_ADDRESS);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In any other mode a row tap does nothing.
		if (type == TYPE_SELECT) {
			Intent it = new Intent();
			it.putExtra(SELECTED_ADDRESS, adapter.getItem(position));
			setResult(RESULT_OK, it);
			finish();
		}
	}

	@Override
	public void onBackClick() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onResponse(BaseResponse response) {
		// A null response counts as a failed delete: the list is left as it is and an error toast
		// is shown.
		if (response != null) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				MyApp.getInstance().setAddressList(addresses);
			}
			// Removes the row saved in position by onMenuItemClick, then stores the shortened list
			// as MyApp's address list.
			addresses.remove(position);
			adapter.notifyDataSetChanged();
			MyApp.getInstance().setAddressList(addresses);
		} else {
			MyToast.errorBottom(getString(R.string.msg_address_deladd_failed));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public static void start(Context context, int type) {
		Intent it = new Intent(context, AddressActivity.class);
		it.putExtra(TYPE, type);
		context.startActivity(it);
	}

	public static void startToSelectAddress(Activity activity) {
		Intent it = new Intent(activity, AddressActivity.class);
		it.putExtra(TYPE, TYPE_SELECT);
		// The TYPE_SELECT extra makes a row tap in the new activity finish it with RESULT_OK and
		// the address under SELECTED_ADDRESS.
		activity.startActivityForResult(it, TYPE_SELECT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored. In show mode a map result only
		// requests a reload. In other modes, an OK result from the map screen is passed through to
		// this activity's caller.
		if (resultCode != Activity.RESULT_CANCELED && data != null) {
			if (type == TYPE_SHOW) {
				MyApp.getInstance().loadAddressList();
			} else {
				if (resultCode == RESULT_OK && requestCode == SELECT_ADDRESS) {
					// 选中一个地址,Finish自己
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
	}

	/**
	 * For example, 80 dp on a screen with density 2.0 gives 160 px; the cast drops any fraction.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng analytics session opened here is closed by the matching onPause call.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
