// Replacement for the pull-to-refresh library: a vertical layout around a refreshable view; pulling it down at its top (or up at its bottom) past a threshold and letting go calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    boolean refreshing;
    private float downY;
    /** 1 while pulling down at the top, -1 while pulling up at the bottom, else 0. */
    private int pull;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // the refreshable view is built from the same attributes and carries the padding
        setPadding(0, 0, 0, 0);
        header = label(context);
        footer = label(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    private static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a pull down may start. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its bottom and more may be loaded, so a pull up may start. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    /** This replacement draws no over-scroll, so the setting changes nothing. */
    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** Shows the loading label and calls the listener; a pull up needs an OnRefreshListener2. */
    void startRefresh(boolean down) {
        if (refreshing || (listener2 == null && (listener == null || !down))) {
            return;
        }
        refreshing = true;
        TextView label = down ? header : footer;
        label.setText("加载中…");
        label.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        } else if (down) {
            listener2.onPullDownToRefresh(this);
        } else {
            listener2.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startsPull(ev);
    }

    /** Tracks a gesture; true once it has become a pull. */
    private boolean startsPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0 && !refreshing) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && isReadyForPullDown()) {
                pull = 1;
            } else if (dy < -touchSlop && listener2 != null && isReadyForPullUp()) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pull == 0 && !startsPull(ev)) {
            // keep the gesture when no child took it, so that it can still become a pull
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        }
        boolean far = (ev.getY() - downY) * pull >= threshold;
        TextView label = pull > 0 ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                label.setText(far ? "松开刷新" : pull > 0 ? "下拉刷新" : "上拉加载");
                label.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                label.setVisibility(GONE);
                boolean down = pull > 0;
                pull = 0;
                if (far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(down);
                }
                break;
        }
        return true;
    }
}
