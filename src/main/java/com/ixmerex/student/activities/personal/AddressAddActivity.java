package com.ixmerex.student.activities.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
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
import com.ixmerex.student.utils.RequestUtil;

import java.util.List;

/**
 * 添加新地址
 */
public class AddressAddActivity extends TitleBarActivity implements Response.Listener {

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
     * Suggestion the user last picked from the list. Submit sends an address only through this,
     * never from the typed text alone.
     */
    private SuggestionResult.SuggestionInfo suggestionInfo = null;

    private AddressSearchResultAdapter adapter;

    private CustomDialog.Builder builder;
    private String address;

    /**
     * True right after a suggestion is picked. Results of the search triggered by that
     * programmatic setText update the adapter but do not reopen the list. The result listener
     * resets it.
     */
    private boolean set;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        setTitle("地址");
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

            } else {
                // A suggestion with no point or outside 北京市 shows a dialog instead of sending.
                if (suggestionInfo.pt != null && "北京市".equals(suggestionInfo.city)) {

                        if (StringUtil.isNull(mEtDetail)) {
                            MyToast.showBottom("请填写详细地址！");
                        } else {
                            // Key and coordinates come from the picked suggestion, not the typed
                            // field. Editing the text after picking still sends the picked place.
                            RequestUtil.addAddress(
                                    suggestionInfo.key,
                                    suggestionInfo.pt.longitude,
                                    suggestionInfo.pt.latitude,
                                    StringUtil.getInput(mEtDetail),
                                    1,
                                    this,
                                    getLoadingView());
                        }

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

    @OnClick(R.id.aaa_et_delete)
    public void delete(View view) {
        mEtAddress.setText("");
        // With set cleared, the next typed text always starts a new search.
        set = false;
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
                mNoAddress.setVisibility(View.VISIBLE);
                mResultList.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                return;
            }
            List<SuggestionResult.SuggestionInfo> mLists = res.getAllSuggestions();

            // An empty list leaves the current views as they are.
            if (mLists.size() == 0) return;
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
        // Any non-null response counts as success: the caller gets RESULT_OK and this screen
        // closes.
        if (response != null) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * After an address is saved, the caller receives RESULT_OK for requestCode in
     * onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent mIntent = new Intent(activity, AddressAddActivity.class);
        activity.startActivityForResult(mIntent, requestCode);
    }
}
