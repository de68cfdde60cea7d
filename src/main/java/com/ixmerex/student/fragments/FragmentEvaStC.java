/*
 * Shows the evaluation of one order: a grade, three sub-scores, the comment text and a grid of
 * comment images that opens a gallery when tapped. afterInject reads the order from the
 * "orderItem" argument and fills the text views. It then builds the image adapter, whose tap
 * callback uses the same imageUrls list that the grid is given.
 */
package com.ixmerex.student.fragments;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.ParseUtils;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.ImageGallery;
import com.ixmerex.student.adapters.EvaImageAdapter;
import com.ixmerex.student.model.OrderForm;

import java.util.ArrayList;

public class FragmentEvaStC extends BaseFragmentV4 {

    @Bind(R.id.fes_eva)
    public TextView mEva;

    @Bind(R.id.fes_professional)
    public TextView mSpecialty;

    @Bind(R.id.fes_on_time)
    public TextView mOnTime;

    @Bind(R.id.fes_service)
    public TextView mService;

    @Bind(R.id.fes_message)
    public TextView mMessage;

    @Bind(R.id.fes_image_grid)
    public NoScrollGridView mGrid;

    private OrderForm item;
    private EvaImageAdapter adapter;

    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eva_stc;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        // getArguments() must be non-null here; if there is no "orderItem" entry, item stays null
        // and every text view keeps its layout text.
        item = (OrderForm) getArguments().getSerializable("orderItem");
        if (item != null) {
            imageUrls = (ArrayList<String>) MyApp.getInstance().parseStrToArray(item.getCommentsImg());
            // The grade is shown only when the status and the student score status both equal 33;
            // otherwise the field is emptied.
            if (item.getStatus()==33&&item.getStudentScoreStatus()==33) {
                mEva.setText(ParseUtils.judgeGrade(item.getScore()));
            }else {
                mEva.setText("");
            }

            // Scores are stored scaled; divide by 0.28 to get the displayed value
            mSpecialty.setText(getString(R.string.msg_sub_major) + (item.getSpecialty() == 0F ? 0.0 : StringUtil.round(item.getSpecialty() / 0.28, 1)));
            // This uses the same scaling as the line above: a stored value of 1.4 gives 1.4 / 0.28
            // = 5.0 before it is rounded to one decimal, and a stored zero skips the division and
            // prints 0.0.
            mOnTime.setText(getString(R.string.msg_sub_intime) + (item.getPunctual() == 0F ? 0.0 : StringUtil.round(item.getPunctual() / 0.28, 1)));
            mService.setText(getString(R.string.msg_sub_server) + (item.getCommunicate() == 0F ? 0.0 : StringUtil.round(item.getCommunicate() / 0.28, 1)));
            mMessage.setText(item.getConmments());
        }

        adapter = new EvaImageAdapter(getActivity(), new EvaImageAdapter.OnViewImageListener() {
            @Override
            public void viewImage(int pos) {
                // The gallery receives the tapped position together with the whole imageUrls list.
                ImageGallery.start(getActivity(), pos, imageUrls);
            }
        });

        mGrid.setAdapter(adapter);
        // The list is handed to the adapter only when the order has a comment-image string;
        // otherwise setList is never called.
        if (item != null && item.getCommentsImg() != null) {
            adapter.setList(imageUrls);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Arrange");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Arrange");
    }
}
