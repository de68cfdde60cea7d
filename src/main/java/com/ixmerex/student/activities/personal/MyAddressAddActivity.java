package com.ixmerex.student.activities.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.MyToast;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.AddressSearchResultAdapter;
import com.ixmerex.student.model.AddAddressResponse;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.utils.RequestUtil;

import java.util.List;

/**
 * 添加新地址; opened with "data" it edits that address. The place comes from the map screen's
 * extras, a picked suggestion or, when editing, the saved address. The saved address goes back
 * under "selectedAddress".
 */
public class MyAddressAddActivity extends TitleBarActivity implements Response.Listener {

    @Bind(R.id.aaa_et_location)
    public EditText mEtAddress;

    @Bind(R.id.aaa_et_detail)
    public EditText mEtDetail;

    @Bind(R.id.aaa_submit)
    public Button mSubmit;

    @Bind(R.id.pal_no_result)
    public TextView mNoAddress;

    @Bind(R.id.pal_list)
    public ListView mResultList;

    @Bind(R.id.aaa_et_delete)
    public ImageView mAddressDelete;

    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Suggestion the user last picked from the list, until the clear button drops it. Submit sends
     * an address only through this, never from the typed text alone.
     */
    private SuggestionResult.SuggestionInfo suggestionInfo = null;

    private AddressSearchResultAdapter adapter;

    private CustomDialog.Builder builder;
    private String address;
    /**
     * The address being edited, or null when adding.
     */
    private AddressListResponse.UserAddress data;
    private AddressListResponse.UserAddress selected;

    /**
     * True right after a suggestion is picked. Results of the search triggered by that
     * programmatic setText update the adapter but do not reopen the list. The result listener
     * resets it, also for a null or empty result.
     */
    private boolean set;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        setTitle("地址");
        initSearch();
        // Filled before the watcher is added, so no search starts for the given place.
        Intent intent = getIntent();
        data = (AddressListResponse.UserAddress) intent.getSerializableExtra("data");
        if (data != null) {
            mEtAddress.setText(data.getAddress());
            mEtDetail.setText(data.getDetailAddress());
        } else if (intent.hasExtra("key") || intent.hasExtra("state")) {
            // "key", "city", "pt" and "ptlat" come from a search suggestion, the others from a
            // place on the map.
            boolean fromSearch = intent.hasExtra("key");
            suggestionInfo = new SuggestionResult.SuggestionInfo();
            suggestionInfo.key = intent.getStringExtra(fromSearch ? "key" : "state");
            suggestionInfo.city = intent.getStringExtra(fromSearch ? "city" : "mapcity");
            suggestionInfo.pt = new LatLng(intent.getDoubleExtra(fromSearch ? "ptlat" : "maplat", 0),
                    intent.getDoubleExtra(fromSearch ? "pt" : "mappt", 0));
            mEtAddress.setText(suggestionInfo.key);
        }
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
                // Non-empty text starts a search and shows the clear button. Empty text hides the
                // list and hint, clears the adapter and shows submit.
                if (s.length() > 0) {
                    if (set) {

                        if (temp == suggestionInfo.key) {

                        } else {
                            // Searches are limited to 北京市, matching the result filter and the city
                            // check in submit.
                            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                    .keyword(temp.toString()).city("北京市"));
                            mAddressDelete.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                .keyword(temp.toString()).city("北京市"));
                        mAddressDelete.setVisibility(View.VISIBLE);
                    }
                } else if (s.length() == 0) {
                    mAddressDelete.setVisibility(View.GONE);
                    mResultList.setVisibility(View.GONE);
                    mSubmit.setVisibility(View.VISIBLE);
                    adapter.clear();
                    mNoAddress.setVisibility(View.GONE);
                }
            }
        });

        adapter = new AddressSearchResultAdapter(this, new AddressSearchResultAdapter.OnAddressResultItemClickListener() {
            @Override
            public void onAddressResultClick(SuggestionResult.SuggestionInfo data) {

                // Both suggestionInfo and set must be assigned before setText. setText runs the
                // watcher synchronously, and the watcher reads them.
                suggestionInfo = data;
                set = true;
                mEtAddress.setText(suggestionInfo.key);
                mResultList.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
                mAddressDelete.setVisibility(View.VISIBLE);
            }
        });
        mResultList.setAdapter(adapter);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.listener.onAddressResultClick(adapter.getItem(position));
            }
        });
    }

    private void initSearch() {

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    @OnClick(R.id.aaa_submit)
    public void submit(View view) {
        address = StringUtil.getInput(mEtAddress);
        if ("".equals(address)) {
            MyToast.showBottom("地址不能为空");
        } else {
            if (suggestionInfo == null) {
                // Editing without a newly picked place keeps the saved place.
                if (data != null) {
                    save(data.getAddress(), data.getLongitude(), data.getLatitude());
                }
            } else {
                // A suggestion with no point or outside 北京市 shows a dialog instead of sending.
                if (suggestionInfo.pt != null && "北京市".equals(suggestionInfo.city)) {
                    // Key and coordinates come from the picked place, not the typed field.
                    // Editing the text after picking still sends the picked place.
                    save(suggestionInfo.key, suggestionInfo.pt.longitude, suggestionInfo.pt.latitude);
                } else {
                    builder = new CustomDialog.Builder(this);
                    builder.setMessage("选择地址超出当前城市");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create(false).show();
                }
            }
        }
    }

    /**
     * Adds the address, or updates the edited one, and keeps what was sent for the result.
     */
    private void save(String key, double longitude, double latitude) {
        if (StringUtil.isNull(mEtDetail)) {
            MyToast.showBottom("请填写详细地址！");
            return;
        }
        String detail = StringUtil.getInput(mEtDetail);
        selected = data != null ? data : new AddressListResponse.UserAddress();
        selected.setAddress(key);
        selected.setDetailAddress(detail);
        selected.setLongitude(longitude);
        selected.setLatitude(latitude);
        if (data == null) {
            selected.setCityId(1);
            RequestUtil.addAddress(key, longitude, latitude, detail, 1, this, getLoadingView());
        } else {
            RequestUtil.modifyAddress(data.getId(), data.getCityId(), key, detail, longitude, latitude, this, getLoadingView());
        }
    }

    @OnClick(R.id.aaa_et_delete)
    public void delete(View view) {
        mEtAddress.setText("");
        // With set cleared, the next typed text always starts a new search; the cleared place is
        // no longer sent.
        set = false;
        suggestionInfo = null;
        mResultList.setVisibility(View.GONE);
        adapter.clear();
        mAddressDelete.setVisibility(View.GONE);
        mNoAddress.setVisibility(View.GONE);
    }

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {

            // A null result or list shows the no-result hint and hides both the list and submit.
            if (res == null || res.getAllSuggestions() == null) {
                set = false;
                mNoAddress.setVisibility(View.VISIBLE);
                mResultList.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                return;
            }
            List<SuggestionResult.SuggestionInfo> mLists = res.getAllSuggestions();

            // An empty list leaves the current views as they are.
            if (mLists.size() == 0) {
                set = false;
                return;
            }
            // keep only suggestions inside 北京市
            for (int i = 0; i < mLists.size(); i++) {

                if ("北京市".equals(mLists.get(i).city)) {

                } else {

                    // Removing shifts later items down one place, so i steps back to recheck the
                    // same index. Example: removing index 2 of 5 moves item 3 to index 2.
                    mLists.remove(i);
                    i--;
                }
            }

            adapter.setList(mLists);

            // Results of the search started by a pick stay hidden, and set is reset for the next
            // typed change.
            if (set) {
                set = false;
            } else {
                mNoAddress.setVisibility(View.GONE);
                mResultList.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search before the activity is torn down.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onResponse(Object response) {
        // Any non-null response counts as success: the caller gets RESULT_OK with the saved
        // address and this screen closes. A new address takes the id the server gave it.
        if (response != null) {
            if (response instanceof AddAddressResponse) {
                selected.setId(((AddAddressResponse) response).getId());
            }
            Intent intent = new Intent();
            intent.putExtra("selectedAddress", selected);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * After an address is saved, the caller receives RESULT_OK and "selectedAddress" for
     * requestCode in onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent mIntent = new Intent(activity, MyAddressAddActivity.class);
        activity.startActivityForResult(mIntent, requestCode);
    }
}
