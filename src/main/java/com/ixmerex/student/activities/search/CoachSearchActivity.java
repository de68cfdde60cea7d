/*
 * Full-screen search for coaches by name. On entry it focuses the input, shows the keyboard and
 * plays an entrance animation set. The search key, a pull-down or a pull-up loads numbered pages
 * that are appended to one growing list. started and animating gate the cancel button: cancel
 * plays the reverse animations, and the activity finishes when the title animation ends.
 * afterInject must run before any other callback, because it creates listItems, the adapter and
 * the animations.
 */
package com.ixmerex.student.activities.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.souvi.framework.app.BaseActivity;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.utils.UIUtil;
import com.souvi.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.adapters.CoachListAdapter;
import com.ixmerex.student.model.SearchNameResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class CoachSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, PullToRefreshBase.OnRefreshListener2<ListView>, Response.Listener<SearchNameResponse>, Animation.AnimationListener {
    private static final String TAG = "CoachSearchActivity";
    @Bind(R.id.search_coach_fake_title)
    View fakeTitle;
    @Bind(R.id.search_coach_search_bar)
    View searchBar;
    @Bind(R.id.search_coach_input_area)
    View searchArea;
    @Bind(R.id.search_coach_input)
    EditText mInput;
    @Bind(R.id.search_coach_cancel)
    Button mCancel;
    @Bind(R.id.search_coach_result_list)
    PullToRefreshListView mList;


    /**
     * These are loaded once in initAnim. Only the two title animations report to this listener, so
     * the onAnimation callbacks fire once per start() or cancel() run, not once per view.
     */
    private Animation moveUpTitle, moveDownTitle, moveUpBar, moveDownBar, moveLeft, moveRight, scaleShort, scaleLong, moveIn, moveOut;
    /**
     * Set true by start() and false by cancel(). onAnimationEnd reads it to decide whether to stay
     * open or finish.
     */
    private boolean started;
    /**
     * True from the title animation's start to its end. While it is set, onCancel ignores taps.
     */
    private boolean animating;
    private List<UserInfoResponse.User> listItems;
    private CoachListAdapter adapter;
    /**
     * The query last accepted by checkInput. load sends this value, not the live field text.
     */
    private String input;
    /**
     * The page last requested. onResponse steps it back when that request returns null.
     */
    private int currentPage;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listItems = null;
        adapter = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_coach_search;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        mInput.requestFocus();
        UIUtil.showSoftKeyboard(this);
        mInput.setOnEditorActionListener(this);

        mList.setPullToRefreshOverScrollEnabled(false);
        mList.setAutoLoadOnBottom(true);
        mList.setOnRefreshListener(this);
        // The adapter is created and assigned in the same expression, so the next line can use it.
        mList.setAdapter(adapter = new CoachListAdapter(this));
        adapter.setNoDataView(View.inflate(this, R.layout.search_no_data, null));

        listItems = new ArrayList<>();
        currentPage = 1;

        // initAnim must come before start(), because start() plays the animations it loads.
        initAnim();
        start();
    }

    private void initAnim() {
        moveUpTitle = AnimationUtils.loadAnimation(this, R.anim.title_move_up);
        moveDownTitle = AnimationUtils.loadAnimation(this, R.anim.title_move_down);
        moveUpBar = AnimationUtils.loadAnimation(this, R.anim.bar_move_up);
        moveDownBar = AnimationUtils.loadAnimation(this, R.anim.bar_move_down);
        moveLeft = AnimationUtils.loadAnimation(this, R.anim.text_move_left);
        moveRight = AnimationUtils.loadAnimation(this, R.anim.text_move_right);
        scaleShort = AnimationUtils.loadAnimation(this, R.anim.scale_short);
        scaleLong = AnimationUtils.loadAnimation(this, R.anim.scale_long);
        moveIn = AnimationUtils.loadAnimation(this, R.anim.button_move_left);
        moveOut = AnimationUtils.loadAnimation(this, R.anim.button_move_right);

        moveUpTitle.setAnimationListener(this);
        moveDownTitle.setAnimationListener(this);
    }

    /**
     * Runs the five entrance animations together. moveUpTitle's end later hides fakeTitle and
     * refocuses the input.
     */
    private void start() {
        started = true;
        fakeTitle.startAnimation(moveUpTitle);
        searchBar.startAnimation(moveUpBar);
        mInput.startAnimation(moveLeft);
        searchArea.startAnimation(scaleShort);
        mCancel.startAnimation(moveIn);
    }

    private void cancel() {
        // started is cleared before the animations begin, so the title animation's end takes the
        // finish branch.
        started = false;
        mInput.getText().clear();
        fakeTitle.startAnimation(moveDownTitle);
        searchBar.startAnimation(moveDownBar);
        mInput.startAnimation(moveRight);
        searchArea.startAnimation(scaleLong);
        mCancel.startAnimation(moveOut);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
        // Views are made visible at each run's start so the reverse animation is seen even after
        // the entrance run hid fakeTitle.
        fakeTitle.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (started) {
            fakeTitle.setVisibility(View.GONE);
            mInput.requestFocus();
        } else {
            finish();
            // Zero transition ids suppress the system exit animation, since the reverse animations
            // have already played.
            overridePendingTransition(0, 0);
        }
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @OnClick(R.id.search_coach_cancel)
    public void onCancel() {
        UIUtil.hideSoftKeyboard(this);
        // The else belongs to the inner if. A tap during an animation therefore only hides the
        // keyboard, and otherwise the button toggles between cancel and start.
        if (!animating)
            if (started) cancel();
            else start();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (returns true). Any other editor action returns false
        // and falls through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (checkInput()) {
                UIUtil.hideSoftKeyboard(this);
                // A new search drops earlier results and restarts at page 1.
                listItems.clear();
                mList.reset();
                currentPage = 1;
                load(1);
            } else {
                MyToast.showMiddle(getString(R.string.msg_hint_input_coachName));
            }
            return true;
        }
        return false;
    }

    /**
     * Besides testing the text, this overwrites input with the field's current value, even when it
     * is empty. It returns true only for a non-null, non-empty value.
     */
    private Boolean checkInput() {
        input = StringUtil.getInput(mInput);
        return input != null && input.length() > 0 ? true : false;
    }

    @Override
    public void onResponse(SearchNameResponse response) {
        // A null response is treated as a failed request. For example, if page 3 fails,
        // currentPage drops from 3 to 2 and the next pull-up asks for page 3 again.
        if (null != response) {
            if (null != response.getCoachList()) {
                listItems.addAll(response.getCoachList());
            }
            // The end of the data is signalled whenever isNextPage is false, even if coachList was
            // null.
            if (!response.isNextPage())
                mList.onAllDataLoaded();
            // The adapter always receives the whole accumulated list, not just the new page.
            adapter.setList(listItems);
        } else if (currentPage > 1) {
            // A next page that failed is asked for again by the next pull-up.
            currentPage--;
        }
        // Runs on every path so the refresh indicator always stops.
        mList.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down re-reads the field. With an empty field it stops the spinner and shows the
        // hint instead of loading.
        if (checkInput()) {
            listItems.clear();
            currentPage = 1;
            load(1);
        } else {
            mList.onRefreshComplete();
            MyToast.showMiddle(getString(R.string.msg_hint_input_coachName));
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This local shadows the field so the live text can be compared with the last query. For
        // example, after searching "a" the user types "b" and scrolls down: the texts differ, so
        // page 1 of "b" loads instead of page 2 of "a".
        String input = StringUtil.getInput(mInput);
        if (null != input && input.equals(this.input)) {
            // The pre-increment keeps currentPage equal to the page requested, which is what
            // onResponse rolls back on failure.
            load(++currentPage);
        } else if (checkInput()) {
            listItems.clear();
            mList.reset();
            currentPage = 1;
            load(1);
        } else {
            mList.onRefreshComplete();
        }
    }

    private void load(int page) {
        // Results come back to onResponse through this listener.
        RequestUtil.name("1", input, page, this, null);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CoachSearchActivity.class);
        activity.startActivity(intent);
        // The transition is suppressed because the activity plays its own entrance animations in
        // afterInject.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng analytics session is opened here and closed in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
