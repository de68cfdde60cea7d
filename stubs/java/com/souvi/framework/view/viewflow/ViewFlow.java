// Replacement for the app's base framework (com.souvi.framework), which no registry serves: a horizontally paging banner over an Adapter.
package com.souvi.framework.view.viewflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one adapter view at a time, full width. A sideways swipe or the auto-flow timer moves to
 * the neighbouring page; setSelection jumps. The views of the current page and its two neighbours
 * are kept as children side by side, the current one scrolled into sight. The indicator shows
 * mSideBuffer dots (the number of distinct pages of an adapter that repeats them) with the dot of
 * position % mSideBuffer lit.
 */
public class ViewFlow extends AdapterView<Adapter> {
    private Adapter adapter;
    private int current;
    private int mSideBuffer;
    private CircleFlowIndicator indicator;
    private int timeSpan = 3000;
    private boolean autoFlow;
    /** Views of current - 1, current and current + 1; null where that position does not exist. */
    private View[] pages = new View[3];
    /** The position that pages is built around, -1 when pages holds nothing reusable. */
    private int pagesCenter = -1;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            pagesCenter = -1;
            setSelection(current);
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable flowTask = new Runnable() {
        @Override
        public void run() {
            if (!dragging && (animator == null || !animator.isRunning())) {
                showNext();
            }
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        pagesCenter = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setSelection(current);
    }

    @Override
    public View getSelectedView() {
        return pages[1];
    }

    /** Shows the given position at once; before an adapter is set it is kept for setAdapter. */
    @Override
    public void setSelection(int position) {
        if (animator != null) {
            animator.cancel();
        }
        int count = adapter == null ? 0 : adapter.getCount();
        current = count == 0 ? Math.max(position, 0) : Math.max(0, Math.min(position, count - 1));
        fillPages();
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
        updateIndicator();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    /** Milliseconds between automatic page flips. */
    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        removeCallbacks(flowTask);
        postDelayed(flowTask, timeSpan);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            removeCallbacks(flowTask);
            postDelayed(flowTask, timeSpan);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flowTask);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void showNext() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2 || getWidth() == 0) {
            return;
        }
        if (current + 1 < count) {
            settle(1);
        } else {
            setSelection(0);
        }
    }

    /** Rebuilds the three page views around current, reusing those it already has. */
    private void fillPages() {
        View[] old = pages;
        View[] fresh = new View[3];
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < 3; i++) {
            int position = current + i - 1;
            if (position < 0 || position >= count) {
                continue;
            }
            int oldSlot = position - pagesCenter + 1;
            fresh[i] = pagesCenter >= 0 && oldSlot >= 0 && oldSlot < 3 && old[oldSlot] != null
                    ? old[oldSlot] : adapter.getView(position, null, this);
        }
        pages = fresh;
        pagesCenter = current;
        removeAllViewsInLayout();
        for (View page : pages) {
            if (page != null) {
                LayoutParams params = page.getLayoutParams();
                addViewInLayout(page, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        scrollTo(getWidth(), 0);
        requestLayout();
        invalidate();
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator == null) {
            return;
        }
        int dots = mSideBuffer > 0 ? mSideBuffer : (adapter == null ? 0 : adapter.getCount());
        indicator.setPages(dots, dots > 0 ? current % dots : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height, heightMode);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, heightMode == MeasureSpec.EXACTLY ? height
                : heightMode == MeasureSpec.AT_MOST ? Math.min(tallest, height) : tallest);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < 3; i++) {
            if (pages[i] != null) {
                pages[i].layout(i * width, 0, (i + 1) * width, height);
            }
        }
        if (!dragging && (animator == null || !animator.isRunning())) {
            scrollTo(width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev) || dragging) {
                    int width = getWidth();
                    int min = pages[0] != null ? 0 : width;
                    int max = pages[2] != null ? 2 * width : width;
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(min, Math.min(max, x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int offset = getScrollX() - getWidth();
                    settle(offset > getWidth() / 4 ? 1 : offset < -getWidth() / 4 ? -1 : 0);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pages[1] != null) {
                    performItemClick(pages[1], current, adapter.getItemId(current));
                }
                return true;
            default:
                return true;
        }
    }

    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        if (animator != null) {
            animator.end();
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        if (!dragging) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                lastX = ev.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    /** Scrolls smoothly to the previous (-1), current (0) or next (1) page and then makes it current. */
    private void settle(final int direction) {
        int target = (1 + direction) * getWidth();
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                current += direction;
                fillPages();
            }
        });
        animator.start();
    }
}
