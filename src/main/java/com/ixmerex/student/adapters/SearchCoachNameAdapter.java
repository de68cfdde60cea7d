/*
 * Coach list adapter on the item_relate_coach row layout. getViewHolder supplies a new Holder for
 * each row.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.model.Coach;

public class SearchCoachNameAdapter extends SimpleAdapter<Coach> {

    /**
     * The row layout is always item_relate_coach, whatever layoutId holds.
     */
    public SearchCoachNameAdapter(Context context, int layoutId) {
        super(context, R.layout.item_relate_coach);
    }

    @Override
    public ViewHolder<Coach> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<Coach>{

        @Override
        public void onFindView(View root) {
        }

        @Override
        public void onBindData(Coach data) {

        }
    }
}
