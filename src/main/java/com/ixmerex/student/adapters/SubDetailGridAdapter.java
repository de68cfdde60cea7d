package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.model.CourseFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of CourseFunction check boxes. checkedFunctions tracks the checked items.
 */
public class SubDetailGridAdapter extends SimpleAdapter<CourseFunction> {

    /**
     * When checkAll is true, every box is checked and disabled. checkAll is unboxed in onBindData,
     * so null throws NullPointerException.
     */
    public SubDetailGridAdapter(Context context,Boolean checkAll) {
        super(context, R.layout.item_sub_detail_grid);
        this.checkAll = checkAll;
        checkedFunctions = new ArrayList<>();
    }

    @Override
    public ViewHolder<CourseFunction> getViewHolder() {
        return new Holder();
    }

    public List<CourseFunction> checkedFunctions;
    public Boolean checkAll;
    /**
     * Preselected items, matched with CourseFunction.equals. Null means none are preselected.
     */
    public List<CourseFunction> selectedFun;

    class Holder extends ViewHolder<CourseFunction> {

        private CheckBox mCheck;
        private View mRoot;

        private CourseFunction data;
        @Override
        public void onFindView(View root) {
            mRoot = root;
            mCheck = (CheckBox) mRoot.findViewById(R.id.icsg_check);
            mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        // The contains check keeps an item from being listed twice.
                        if(!checkedFunctions.contains(data)) {
                            checkedFunctions.add(data);
                        }
                        mCheck.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        checkedFunctions.remove(data);
                        mCheck.setTextColor(context.getResources().getColor(R.color.grey_21));
                    }
                }
            });
        }

        @Override
        public void onBindData(CourseFunction data) {
            // data is set before setChecked, so the listener adds this row's item.
            this.data = data;
            mCheck.setText(data.getName());
            // A reused box shows whether this row's item is checked.
            mCheck.setChecked(checkedFunctions.contains(data));

            // Preselection only ever checks a box. It never unchecks one.
            if(selectedFun != null && selectedFun.contains(data)){
                mCheck.setChecked(true);
            }


            // Checking a box that was unchecked fires the listener, so in this mode
            // checkedFunctions fills as rows get bound.
            if(checkAll){
                mCheck.setChecked(true);
                mCheck.setEnabled(false);
            }

        }
    }
}
