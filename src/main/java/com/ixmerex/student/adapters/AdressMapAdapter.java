/*
 * Shows one row per BaiduBean in the caller's list, with the row text taken from its address
 * field. A row is inflated only when no recycled view is given, and getView then rewrites just
 * that row's text.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmerex.student.R;
import com.ixmerex.student.model.BaiduBean;

import java.util.List;

/**
 * Places near the map centre, one name per row. It shows the caller's list itself, so clearing
 * that list and calling notifyDataSetChanged empties the rows.
 */
public class AdressMapAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Kept by reference and must not be null, since getCount calls size on it directly.
     */
    private List<BaiduBean> list;

    public AdressMapAdapter(Context context, List<BaiduBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed in, so rows are inflated only for the first
        // views the list asks for.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_search_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.iast_tv)).setText(list.get(position).address);
        return convertView;
    }
}
