/*
 * Lets the user pick an address from places near the map's center or from typed search
 * suggestions, and hands the choice to MyAddressAddActivity. A location fix centers the map, and
 * each finished map move reverse-geocodes the center; the returned POIs fill lists and the lower
 * list view. Typing queries SuggestionSearch, and results filtered to the configured city go both
 * to the search adapter and to suggestionInfos, which the search list's clicks index. The set flag
 * ties a picked suggestion to the query that its own setText triggers. A RESULT_OK from the child
 * screen is passed back as this screen's result.
 */
package com.ixmerex.student.activities.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.souvi.framework.app.BaseActivity;
import com.souvi.framework.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.adapters.AddressSearchResultAdapter;
import com.ixmerex.student.adapters.AdressMapAdapter;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.BaiduBean;
import com.ixmerex.student.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 *  地图选择地址
 * </Pre>
 */
public class AdressMapActivity extends BaseActivity implements Response.Listener<BaseResponse>, AdapterView.OnItemClickListener,OnGetGeoCoderResultListener{
    /**
     * 地址列表
     */
    private List<BaiduBean> lists = new ArrayList<>();

    /**
     * 获取地址列表联想
     */
    private List<SuggestionInfo> suggestionInfos = new ArrayList<>();

    /**
     * 地址列表适配器
     */
    private AdressMapAdapter adapter;

    /**
     * 定位类型
     */
    private int locType;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 半径
     */
    private float radius;

    /**
     * 省份
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 区
     */
    private String district;

    /**
     * 详细地址
     */
    private String addrStr;

    /**
     * 地址搜索适配器
     */
    private AddressSearchResultAdapter searchAdapter;

    // 删除字符按钮
    @Bind(R.id.aaa_et_delete)
    public ImageView mAddressDelete;

    // 地址输入框
    @Bind(R.id.search_map_input)
    public EditText mEtAddress;
    // 搜索地址列表
    @Bind(R.id.pal_list)
    public ListView mResultList;

    //列表
    @Bind(R.id.lv_map_poi)
    public ListView mList;

    // 无结果提示
    @Bind(R.id.pal_no_result)
    public TextView mNoAddress;

    // 在我中心位置的图标
    @Bind(R.id.img_mapcent)
    public ImageView mCent;

    // 当前位置按钮
    @Bind(R.id.btn_location)
    public ImageButton mLocation;

    //百度地图
    private MapView mapView;

    // 百度地图工具类
    private BaiduMap bdMap;

    // 地址定位
    private LocationClient locationClient;

    // 位置监听
    private BDLocationListener locationListener;

    // 定位编码及逆编码查询类
    private GeoCoder geoCoder;

    // 定位类型
    public static final int TYPE_SELECT = 35;

    // 请求编码
    public static final int SELECT_ADDRESS = 837;

    @Override
    public int getLayoutRes() {
        return R.layout.map_mapview;
    }

    /**
     * bdMap must be read from mapView before initLocation runs, because initLocation enables the
     * my-location layer on it.
     */
    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        mEtAddress.setOnFocusChangeListener(new EditFocusListener());

        mapView = (MapView) findViewById(R.id.map_mapview);

        mapView.setClickable(true);

        // 不显示地图缩放控件（按钮控制缩放）
        mapView.showZoomControls(false);
        // 不显示比例尺
        mapView.showScaleControl(false);

        bdMap = mapView.getMap();

        //地址定位
        initLocation();

        // 初始化地图位置
        bdMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
        // 地图状态改变监听
        bdMap.setOnMapStatusChangeListener(new MyOnMapStatusChangeListener());

        geoCoder = GeoCoder.newInstance();
        // Reverse-geocode answers come back to this activity, whose onGetReverseGeoCodeResult
        // turns them into the POI rows.
        geoCoder.setOnGetGeoCodeResultListener(this);

        mList.setOnItemClickListener(this);

        // This must run before any text change, because the watcher below calls
        // mSuggestionSearch.requestSuggestion.
        initSearch();

        mEtAddress.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // set is only raised after a suggestion is picked, and suggestionInfo is
                    // assigned just before it, so the key read never meets null. The != compares
                    // references, not text. When they differ, the picked suggestion's own setText
                    // still sends a query and shows the list here. The click handler then hides
                    // the list, and onGetSuggestionResult consumes set instead of showing it
                    // again.
                    if(!set || temp != suggestionInfo.key) {
                        // The query's city is a fixed literal, while the results are later
                        // filtered against R.string.title_city.
                        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(temp.toString()).city("北京"));
                        mResultList.setVisibility(View.VISIBLE);
                    }
                } else if (s.length() == 0) {
                    mAddressDelete.setVisibility(View.GONE);
                    mResultList.setVisibility(View.GONE);
                    searchAdapter.clear();
                    mNoAddress.setVisibility(View.GONE);
                }
            }
        });

        // The watcher above reads searchAdapter only on later edits, so creating it after the
        // watcher is registered is still in time.
        searchAdapter = new AddressSearchResultAdapter(this, new AddressSearchResultAdapter.OnAddressResultItemClickListener() {
            @Override
            public void onAddressResultClick(SuggestionInfo data) {
                // The choice is stored and set raised before setText, because the watcher runs
                // inside setText and must already see them.
                suggestionInfo = data;
                set = true;
                mEtAddress.setText(data.key);
                mResultList.setVisibility(View.GONE);
                mAddressDelete.setVisibility(View.VISIBLE);
            }
        });

        mResultList.setAdapter(searchAdapter);
        // Row clicks here index suggestionInfos, which onGetSuggestionResult sets to the same list
        // it gives searchAdapter, so positions line up.
        mResultList.setOnItemClickListener(new SearchItemClickListener());
    }

    private SuggestionSearch mSuggestionSearch = null;

    private SuggestionInfo suggestionInfo = null;

    /**
     * Raised when a suggestion is picked. It is cleared by delete, by a null or empty result, and
     * by the next result that has rows, which then leaves the list hidden.
     */
    private boolean set;

    private void initSearch() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(suglistener);
    }

    OnGetSuggestionResultListener suglistener = new OnGetSuggestionResultListener() {

        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // A null result or a null suggestion list shows the no-result text. An empty list only
            // clears set and leaves the views as they were.
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                set = false;
                mResultList.setVisibility(View.GONE);
                mNoAddress.setVisibility(View.VISIBLE);
                return;
            }
            List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
            if (suggestionInfos.size() == 0) {
                set = false;
                return;
            }
            // 只保留本城市的联想结果
            for (int i = 0; i < suggestionInfos.size(); i++) {
                if (!getString(R.string.title_city).equals(suggestionInfos.get(i).city)) {
                    suggestionInfos.remove(i);
                    i--;
                }
            }

            // The adapter and the suggestionInfos field get the same filtered list, and the search
            // row clicks rely on that.
            searchAdapter.setList(suggestionInfos);
            AdressMapActivity.this.suggestionInfos = suggestionInfos;
            // A result answering the picked suggestion's own query is consumed here: set is
            // cleared and the list stays hidden.
            if(set) {
                set = false;
            } else {
                mNoAddress.setVisibility(View.GONE);
                mResultList.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * <Pre>
     *  初始化地图位置
     * </Pre>
     */
    private void initLocation() {
        // Turns on the my-location layer that MyLocationListener feeds through setMyLocationData.
        bdMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locoption = new LocationClientOption();
        locoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        locoption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // The request interval matters little, because the listener stops the client after its
        // first fix and loction starts it again.
        locoption.setScanSpan(5000000);//设置发起定位请求的间隔时间
        locoption.setIsNeedAddress(true);//返回的定位结果包含地址信息
        locoption.setIsNeedLocationPoiList(true);//返回的定位结果包含POI列表
        locoption.setIsNeedAddress(true);
        locationClient.setLocOption(locoption);
        locationClient.start();
    }

    /**
     * <Pre>
     *  删除输入
     * </Pre>
     *
     * @param v
     */
    @OnClick(R.id.aaa_et_delete)
    public void delete(View v) {
        // Clearing the text also runs the watcher's empty branch. Clearing set here as well makes
        // the next typed text always send a query.
        mEtAddress.setText("");
        set = false;
        mResultList.setVisibility(View.GONE);
        searchAdapter.clear();
        mAddressDelete.setVisibility(View.GONE);
        mNoAddress.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_location)
    public void loction(View view) {
        // Each press yields one new fix, since MyLocationListener stops the client after handling
        // it. That fix recenters the map and refreshes the POI list.
        locationClient.start();
    }

    @OnClick(R.id.title_mapbar_back)
    public void back(View v) {
        UIUtil.hideSoftKeyboard(this);
        finish();
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Any non-null response closes the screen with RESULT_OK and no result data.
        if (response != null) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On success, each POI becomes a BaiduBean appended to lists, and a fresh AdressMapAdapter
        // is set on the list. All of them share the district of the reverse-geocoded address. An
        // empty POI list keeps the current adapter, and any failure shows a toast.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> poilist = result.getPoiList();
            String district = result.getAddressDetail().district;
            if (poilist.size() != 0) {
                for (int i = 0; i < poilist.size(); i++) {
                    PoiInfo p = poilist.get(i);
                    BaiduBean b = new BaiduBean();
                    b.address = p.name;
                    b.desc = p.address;
                    b.longitude = p.location.longitude;
                    b.latitude = p.location.latitude;
                    b.city = p.city;
                    b.district = district;
                    // This appends rather than replaces. Clearing is done by the map-move and
                    // location callbacks before they send a new reverse-geocode.
                    lists.add(b);
                }
                adapter = new AdressMapAdapter(this, lists);
                mList.setAdapter(adapter);
            }
        } else {
            Toast.makeText(this, getString(R.string.msg_hint_noresult), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * <Pre>
     *   列表点击事件
     * </Pre>
     *
     * @param parent   列表视图
     * @param view     列表项视图
     * @param position 列表项索引
     * @param id       列表项id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes lists directly, so it must match the adapter built from lists. The
        // mapcity extra is the last location fix's city, not the POI's own city, and stays null
        // until a fix arrives.
        Intent intent = new Intent(this, MyAddressAddActivity.class);
        BaiduBean baiduBean = lists.get(position);
        intent.putExtra("state", baiduBean.address);
        intent.putExtra("maplat", baiduBean.latitude);
        intent.putExtra("mappt", baiduBean.longitude);
        intent.putExtra("district",baiduBean.district);
        intent.putExtra("mapcity", city);
        intent.putExtra("type",TYPE_SELECT);
        // The child's answer returns through onActivityResult under SELECT_ADDRESS.
        startActivityForResult(intent, SELECT_ADDRESS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's pause and resume calls follow the activity's own, alongside the analytics
        // session hooks.
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the map view, unregisters the location listener and releases the geocoder
        // after the base class cleanup.
        mapView.onDestroy();
        locationClient.unRegisterLocationListener(locationListener);
        mapView = null;
        geoCoder.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child leaves this screen open.
        if (resultCode != RESULT_CANCELED) {
            if (data != null) {
                // Only RESULT_OK with data is acted on, whichever request it answers. The child's
                // Intent, including its selectedAddress extra, is passed on unchanged as this
                // screen's result and the screen closes. Other result codes are ignored.
                switch (resultCode) {
                    case RESULT_OK:
                        if (data != null) {
                            AddressListResponse.UserAddress serializableExtra = (AddressListResponse.UserAddress) data.getSerializableExtra("selectedAddress");
                            setResult(RESULT_OK, data);
                            finish();
                        }

                        break;
                }
            }

        }
    }

    /**
     * <Pre>
     *  自定义地图状态改变监听
     * </Pre>
     */
    private class MyOnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener{

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        /**
         * <Pre>
         *  完成地图状态改变，刷新页面
         * </Pre>
         * @param mapStatus 地图状态
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            //清空表
            lists.clear();
            // Clearing and notifying first removes the old center's places from view while the new
            // reverse-geocode is pending. adapter is null until the first geocode result arrives.
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The center is read from bdMap's current status rather than from the mapStatus
            // argument.
            LatLng target = bdMap.getMapStatus().target;
            // 地址逆编码，编程地址描述信息
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
        }
    }

    /**
     * <Pre>
     *  自定义地图定位监听
     * </Pre>
     */
    private class MyLocationListener implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // radius keeps the previous value when the fix has none, and addrStr is only
                // refreshed for network-based fixes.
                locType = location.getLocType();
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                if (location.hasRadius()) {
                    radius = location.getRadius();
                }
                if (locType == BDLocation.TypeNetWorkLocation) {
                    addrStr = location.getAddrStr();
                }
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(radius)
                        .latitude(latitude)
                        .longitude(longitude).build();
                // This draws the fix on the my-location layer; the animation then moves the map
                // center to it.
                bdMap.setMyLocationData(locData);
                LatLng latLng = new LatLng(latitude, longitude);
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                bdMap.animateMapStatus(msu);
                // The fix itself is reverse-geocoded here, separately from the lookup in the
                // map-move callback.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                // Stopping after one fix makes each location a single-shot request, and loction
                // restarts the client.
                locationClient.stop();
                // lists is emptied here so that the reverse-geocode answer, delivered later
                // through onGetReverseGeoCodeResult, fills it afresh.
                lists.clear();
            }
        }
    }

    /**
     * <Pre>
     *  自定义搜索列表点击事件监听
     * </Pre>
     */
    private class SearchItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(AdressMapActivity.this, MyAddressAddActivity.class);
            // position indexes suggestionInfos, the same filtered list the search adapter shows.
            // Nothing is sent while that list is empty.
            if (suggestionInfos != null && suggestionInfos.size() > 0) {
                SuggestionInfo suggestionInfo = suggestionInfos.get(position);
                if (suggestionInfo != null) {
                    intent.putExtra("key",suggestionInfo.key);
                    intent.putExtra("city", suggestionInfo.city);
                    intent.putExtra("district", suggestionInfo.district);
                    // Latitude and longitude go under the separate keys ptlat and pt, the
                    // counterparts of maplat and mappt used for POI rows.
                    intent.putExtra("ptlat", suggestionInfo.pt.latitude);
                    intent.putExtra("pt", suggestionInfo.pt.longitude);
                    intent.putExtra("uid", suggestionInfo.uid);
                    intent.putExtra("type",TYPE_SELECT);
                    AdressMapActivity.this.startActivityForResult(intent, SELECT_ADDRESS);
                }
            }
        }
    }

    /**
     * <Pre>
     *  自定义地址输入框获取焦点监听
     * </Pre>
     */
    private class EditFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focusing the input hides the map, the POI list, the center marker and the location
            // button, leaving room for the suggestion list. Losing focus brings them back.
            if (hasFocus) {
                mapView.setVisibility(View.GONE);
                mList.setVisibility(View.GONE);
                mCent.setVisibility(View.GONE);
                mLocation.setVisibility(View.GONE);
            } else if (!hasFocus) {
                mapView.setVisibility(View.VISIBLE);
                mList.setVisibility(View.VISIBLE);
                mCent.setVisibility(View.VISIBLE);
                mLocation.setVisibility(View.VISIBLE);
            }
        }
    }
}
