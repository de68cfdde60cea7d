/*
 * Grid of check boxes labelled with strings, where resultStr collects the strings now checked.
 * Each holder's change listener adds or removes its current string and switches the text colour.
 * onBindData restores a reused box from resultStr. After setClear(true), every checked box is
 * unchecked as its row is rebound, and the listener then drops its string.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;

import java.util.ArrayList;
import java.util.List;

public class SubCheckAdapter extends SimpleAdapter<String> {

    public SubCheckAdapter(Context context) {
        super(context, R.layout.item_check_sub_grid);
    }
    /**
     * While this is true, each checked row is unchecked when it is bound. It stays true until
     * setClear(false) is called.
     */
    public boolean clear = false;
    public void setClear(boolean clear){
        this.clear = clear;
        // Notifying makes visible rows rebind, and rebinding is where the clear takes effect.
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder<String> getViewHolder() {
        return new Holder();
    }

    /**
     * getResultStr returns this same list, so callers see later changes and can change it too.
     */
    public List<String> resultStr = new ArrayList<>();

    public List<String> getResultStr() {
        return resultStr;
    }

    class Holder extends ViewHolder<String> {

        private CheckBox mCheck;
        private View mRoot;

        private String data;
        @Override
        public void onFindView(View root) {
            mRoot = root;
            mCheck = (CheckBox) mRoot.findViewById(R.id.icsg_check);
            // The listener is set once per holder and reads the data field. It therefore acts on
            // whichever string the holder is bound to when the box changes.
            mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        // The contains check keeps one entry per string. Two rows with the same
                        // text share that entry, so unchecking either one removes it.
                        if(!resultStr.contains(data)) {
                            resultStr.add(data);
                        }
                        mCheck.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        if (resultStr.contains(data)) {
                            resultStr.remove(data);
                        }
                        mCheck.setTextColor(context.getResources().getColor(R.color.grey_21));
                    }
                }
            });
        }

        @Override
        public void onBindData(String data) {
            // data has to be set first, because setChecked below can fire the listener, which must
            // act on this row's string and not the previous one.
            this.data = data;
            mCheck.setText(data);
            // A reused box shows whether this row's string is kept.
            mCheck.setChecked(resultStr.contains(data));
            // Example: with clear on, a row whose string is in resultStr is checked and then
            // unchecked here, and the listener removes the string. Rows that are never rebound
            // keep their strings.
            if(clear && mCheck.isChecked())
                mCheck.setChecked(false);
        }
    }
}
