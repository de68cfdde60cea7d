// Replacement for the app's base framework (com.souvi.framework), which no registry serves: a list adapter over one row layout and a ViewHolder.
package com.souvi.framework.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.souvi.framework.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows mList with one row layout, each row served by the ViewHolder of getViewHolder(). The
 * adapter keeps the list it is given, so changes to that list show after notifyDataSetChanged().
 * With no items it shows one row instead: the view of setNoDataView, or else a default
 * "no data" text unless showDefaultNoDataView(false) was called.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> mList = new ArrayList<T>();
    private final int layoutRes;
    private View noDataView;
    private View defaultNoDataView;
    private boolean showDefaultNoDataView = true;

    public SimpleAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public abstract ViewHolder<T> getViewHolder();

    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setList(T[] array) {
        setList(array != null ? new ArrayList<T>(Arrays.asList(array)) : null);
    }

    public List<T> getList() {
        return mList;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setNoDataView(View view) {
        noDataView = view;
        notifyDataSetChanged();
    }

    public void showDefaultNoDataView(boolean show) {
        showDefaultNoDataView = show;
        notifyDataSetChanged();
    }

    private boolean showsNoData() {
        return mList.isEmpty() && (noDataView != null || showDefaultNoDataView);
    }

    @Override
    public int getCount() {
        return showsNoData() ? 1 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return showsNoData() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showsNoData() ? 1 : 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !showsNoData();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (showsNoData()) {
            if (noDataView != null) {
                return noDataView;
            }
            if (defaultNoDataView == null) {
                TextView text = new TextView(context);
                text.setText("暂无数据");
                text.setGravity(Gravity.CENTER);
                int pad = UIUtil.Dp2Px(context, 24);
                text.setPadding(pad, pad, pad, pad);
                text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                defaultNoDataView = text;
            }
            return defaultNoDataView;
        }
        ViewHolder<T> holder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder<T>) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = getViewHolder();
            holder.context = context;
            holder.onFindView(convertView);
            convertView.setTag(holder);
        }
        holder.position = position;
        holder.onBindData(mList.get(position));
        return convertView;
    }
}
