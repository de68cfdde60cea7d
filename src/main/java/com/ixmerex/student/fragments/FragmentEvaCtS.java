/*
 * Shows the grade and comment given to the student for one order, read from the "orderItem"
 * argument once the views are bound. When both the order status and the student score status equal
 * 33, the container with the grade and comment is shown and the no-evaluation text is hidden.
 * Otherwise only the no-evaluation text is shown. A null argument leaves both views as the layout
 * defines them.
 */
package com.ixmerex.student.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.ParseUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.model.OrderForm;

/**
 * 老师的评价页面
 */
public class FragmentEvaCtS extends BaseFragmentV4 {
    @Bind(R.id.fec_eva) public TextView mGrade;
    @Bind(R.id.fec_eva_detail) public TextView mMessage;
    @Bind(R.id.fec_container)  public LinearLayout mContainer;
    @Bind(R.id.fec_no_eva) public TextView mNoEva;
    private OrderForm item;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eva_cts;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        item = (OrderForm) getArguments().getSerializable("orderItem");

        if(item != null){
            if(item.getStatus() == 33 && item.getStudentScoreStatus() == 33){ // 老师已评价
                mContainer.setVisibility(View.VISIBLE);
                mNoEva.setVisibility(View.GONE);
                // ParseUtils.judgeGrade turns the numeric student score into the text shown.
                mGrade.setText(ParseUtils.judgeGrade(item.getStudentScore()));
                mMessage.setText(item.getCommentLanguage());
            }else { // 老师未评价
                mContainer.setVisibility(View.GONE);
                mNoEva.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking under "Evacts" starts on resume and ends on pause.
        MobclickAgent.onPageStart("Evacts");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Evacts");
    }
}
