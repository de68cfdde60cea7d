/*
 * Supplies a reusable title bar with a back button and a title text. A back press goes to an
 * OnBackClickListener when one is set, taken from the host activity on attach or given through
 * setListener; with none, it hides the soft keyboard and finishes the activity. The listener is
 * cleared on detach.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.UIUtil;
import com.ixmerex.student.R;

public class TitleBar extends BaseFragmentV4 {
    @Bind(R.id.title_bar_root)
    public View root;
    @Bind(R.id.title_bar_back)
    public ImageButton mBack;
    @Bind(R.id.title_bar_title)
    public TextView mTitle;

    protected OnBackClickListener listener;

    public interface OnBackClickListener {
        void onBackClick();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_title_bar;
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress(View v) {
        if (listener != null) {
            listener.onBackClick();
        } else {
            UIUtil.hideSoftKeyboard(getActivity());
            getActivity().finish();
        }
    }

    public void setImageResource(int drawableId) {
        mBack.setImageResource(drawableId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackgroundTransparent() {
        root.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement OnBackClickListener the cast throws and is swallowed,
        // keeping any listener given earlier through setListener; if it does, the activity
        // replaces that listener.
        try {
            listener = (OnBackClickListener) getActivity();
        } catch (Exception e) {
        }
    }

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A listener from setListener is dropped too, so after re-attaching it must be set again
        // unless the activity supplies one.
        listener = null;
    }
}
