/*
 * Shows map search suggestions as a text list, one row per SuggestionInfo with its key as the
 * text. The click listener given to the constructor is kept in the public listener field.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;

public class AddressSearchResultAdapter
        extends SimpleAdapter<SuggestionResult.SuggestionInfo> {
    public OnAddressResultItemClickListener listener;
    public AddressSearchResultAdapter(Context context, OnAddressResultItemClickListener listener) {
        super(context, R.layout.item_address_search_text);
        this.listener = listener;
    }

    /**
     * Callback that receives the suggestion a user picks.
     */
    public interface OnAddressResultItemClickListener{
        void onAddressResultClick(SuggestionResult.SuggestionInfo data);
    }

    @Override
    public ViewHolder<SuggestionResult.SuggestionInfo> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<SuggestionResult.SuggestionInfo> {
        private TextView mAddress;
        private View root;

        @Override
        public void onFindView(View root) {
            this.root = root;
            mAddress = (TextView) root.findViewById(R.id.iast_tv);
        }

        @Override
        public void onBindData(final SuggestionResult.SuggestionInfo data) {
            // Only the suggestion's key is shown; no other field of the result is bound.
            mAddress.setText(data.key);
        }
    }
}
