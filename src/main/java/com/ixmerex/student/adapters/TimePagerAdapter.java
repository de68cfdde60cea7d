/*
 * Pages through calendar days in a ViewPager, one page per local day, each page showing thirty
 * half-hour booking cells from 07:30 to 22:00. A page position is the number of days since the
 * epoch in local time; getPosition turns a time into a position, and position * DAY - zoneOffset
 * turns a position back into local midnight. Page views are recycled through a pool and indexed by
 * position, and each carries a TimeViewAdapter in its tag. That TimeViewAdapter asks
 * ControlCallbacks for the day's cell states, falls back to defaultStates, and renders them. Cell
 * clicks go back through ControlCallbacks, and page swipes go to OnDayChangeListener.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class TimePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
    public static final String TAG = "TimePagerAdapter";
    public static final int MINUTE = 1000 * 60;
    public static final int HOUR = 60 * MINUTE;
    public static final int DAY = 24 * HOUR;
    /**
     * 07:30 as an offset from local midnight: (7*60 + 30) * 60,000 = 27,000,000 ms; cell i starts
     * at TIME_START + i * TIME_GAP, so cell 29 starts at 22:00.
     */
    public static final int TIME_START = (7*60 + 30) * MINUTE;
    public static final int TIME_GAP = 30 * MINUTE;
    /**
     * NONE, LOCKED and CHANGING render the same grey style; only SELECTED cells keep a click
     * listener after rendering, and APPOINTED adds a lock icon.
     */
    public enum State {
        NONE, LOCKED, CLICKED, SELECTED, CHANGING ,APPOINTED}
    /**
     * Cell ids in time order; index i here is the index into every CellState array, so arrays
     * passed in must have at least this many entries.
     */
    private static final int[] timeCells = new int[]{
            R.id.time_0730, R.id.time_0800, R.id.time_0830, R.id.time_0900,
            R.id.time_0930, R.id.time_1000, R.id.time_1030, R.id.time_1100,
            R.id.time_1130, R.id.time_1200, R.id.time_1230, R.id.time_1300,
            R.id.time_1330, R.id.time_1400, R.id.time_1430, R.id.time_1500,
            R.id.time_1530, R.id.time_1600, R.id.time_1630, R.id.time_1700,
            R.id.time_1730, R.id.time_1800, R.id.time_1830, R.id.time_1900,
            R.id.time_1930, R.id.time_2000, R.id.time_2030, R.id.time_2100,
            R.id.time_2130, R.id.time_2200,
    };

    private ViewPager pager;
    private LinkedList<View> views;
    /**
     * Live page views keyed by position, which setCellStates uses to find a day's TimeViewAdapter.
     */
    private Map<Integer, View> viewCache;
    private Calendar calendar;
    /**
     * Built once and shared by every page with no day-specific states, so changing one of these
     * objects changes it on all such pages.
     */
    private CellState[] defaultStates;
    private ControlCallbacks controlCallbacks;
    private OnDayChangeListener onDayChangeListener;

    public interface ControlCallbacks {
        /**
         * Returning null makes the page fall back to the default states.
         */
        CellState[] getDayTimeState(long dayTime);
        void onTimeCellClick(long dayTime, CellState state);
    }
    public void setControlCallbacks(ControlCallbacks callbacks) {
        this.controlCallbacks = callbacks;
    }

    public interface OnDayChangeListener {
        void onDayChange(long dayTime);
    }
    public void setOnDayChangeListener(OnDayChangeListener listener) {
        this.onDayChangeListener = listener;
    }

    /**
     * One shared LOCKED state that setTimeCell substitutes for free cells too close to now.
     */
    private CellState cellLocked;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Registers itself as the pager's adapter and page listener, then jumps to today's page
     * without animation; listeners can only be set after this, so that first jump never reaches
     * OnDayChangeListener.
     */
    public TimePagerAdapter(Context context, ViewPager pager) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pager = pager;
        views = new LinkedList<View>();
        viewCache = new HashMap<Integer, View>();
        clickViewCache = new LinkedList<TextView>();
        pager.setAdapter(this);
        pager.setOnPageChangeListener(this);
        calendar = Calendar.getInstance();
        // Calendar.ZONE_OFFSET is the raw offset without daylight saving, so day boundaries follow
        // standard time.
        zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        defaultStates = getDefaultCellStates();
        cellLocked = new CellState();
        cellLocked.state = State.LOCKED;
        presentDay = getPosition(System.currentTimeMillis());
        pager.setCurrentItem(presentDay, false);
    }

    @Override
    public int getCount() {
        // Effectively unbounded, so any day count from the epoch onward is a valid position.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        TimeViewAdapter adapter;
        // Reuses a pooled view when one exists; only a fresh inflate builds a new TimeViewAdapter,
        // which then stays in the view's tag.
        if (views.isEmpty()) {
            v = inflater.inflate(R.layout.week_time_pager_item, null);
            adapter = new TimeViewAdapter(v);
            v.setTag(adapter);
        } else {
            v = views.removeFirst();
            adapter = (TimeViewAdapter) v.getTag();
        }
        container.addView(v);
        // Rebinding to the new day also refreshes every cell from the callbacks.
        adapter.setPosition(position);
        viewCache.put(position, v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position instead of using object, then returns it to the pool for
        // instantiateItem.
        View v = viewCache.get(position);
        container.removeView(v);
        viewCache.remove(position);
        views.addLast(v);
    }

    private int zoneOffset;
    private int currentDay;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (currentDay != position) {
            if (onDayChangeListener != null) {
                // Position back to local midnight: with a +8 h offset, position 1 gives 86,400,000
                // - 28,800,000 = 57,600,000 ms.
                long dayTime = (long) position * DAY - zoneOffset;
                onDayChangeListener.onDayChange(dayTime);
            }
            currentDay = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Steps one page at a time until the pager reaches dayTime's page; currentDay is moved before
     * each setCurrentItem, so onPageSelected finds it already equal and sends no onDayChange for
     * days reached this way.
     */
    public void selectDay(long dayTime, boolean smoothScroll) {
        int position = getPosition(dayTime);
        while (position != currentDay) {
            if (position < currentDay) {
                pager.setCurrentItem(--currentDay, smoothScroll);
            } else {
                pager.setCurrentItem(++currentDay, smoothScroll);
            }
        }
    }
    private int presentDay;
    private int getPosition(long dayTime) {
        // Inverse of position * DAY - zoneOffset. Any time within a local day maps to that day's
        // position.
        return (int) ((zoneOffset + dayTime) / DAY);
    }

    public static CellState[] getDefaultCellStates() {
        CellState[] states = new CellState[timeCells.length];
        for (int i = 0; i < timeCells.length; i++) {
            CellState state = new CellState();
            state.position = i;
            state.state = State.NONE;
            state.time = TIME_START + TIME_GAP * i;
            states[i] = state;
        }
        return states;
    }

    public static CellState[] getClickCellStates() {
        CellState[] states = new CellState[timeCells.length];
        for (int i = 0; i < timeCells.length; i++) {
            CellState state = new CellState();
            state.position = i;
            state.state = State.SELECTED;
            state.time = TIME_START + TIME_GAP * i;
            states[i] = state;
        }
        return states;
    }

    /**
     * Only affects a day whose page is currently instantiated; otherwise nothing happens, and the
     * page asks getDayTimeState again when it is created.
     */
    public void setCellStates(long dayTime, CellState[] states) {
        TimeViewAdapter adapter = getTimeViewAdapter(dayTime);
        if (adapter != null) {
            adapter.setCellStates(states);
        }
    }

    private TimeViewAdapter getTimeViewAdapter(long dayTime) {
        View v = viewCache.get(getPosition(dayTime));
        return v == null ? null : (TimeViewAdapter) v.getTag();
    }

    private LinkedList<TextView> clickViewCache;

    /**
     * Holds one page's cell views and the day it shows; setPosition sets dayTime, and every cell's
     * click handler reads it.
     */
    class TimeViewAdapter {
        private TextView[] cells;
        private long dayTime;
        /**
         * Each cell keeps its layout text in a CellHolder tag, which setTimeCell reuses as the
         * label and as the click listener.
         */
        public TimeViewAdapter(View timeView) {
            TextView cell;
            CellHolder holder;
            cells = new TextView[timeCells.length];
            for (int i = 0; i < timeCells.length; i++) {
                cell = (TextView)timeView.findViewById(timeCells[i]);
                holder = new CellHolder();
                holder.text = cell.getText().toString();
                holder.cellView = cell;
                holder.cellState = defaultStates[i];
                cell.setOnClickListener(holder);
                cell.setTag(holder);
                cells[i] = cell;
            }
        }

        public void setPosition(int position) {
            dayTime = (long) position * DAY - zoneOffset;
            CellState[] states = null;
            if (controlCallbacks != null) {
                states = controlCallbacks.getDayTimeState(dayTime);
            }
            if (states == null) {
                states = defaultStates;
            }
            setCellStates(states);
        }

        public void setCellStates(CellState[] states) {
            for (int i = 0; i < cells.length; i++) {
                setTimeCell(cells[i], states[i]);
            }
        }

        /**
         * Renders one cell and stores the state actually shown in its holder, which may be
         * cellLocked instead of the given one. Example: a 09:00 cell today at 07:30 gives 09:00 -
         * 2 h = 07:00, earlier than now, so it shows LOCKED.
         */
        private void setTimeCell(TextView cellView, CellState state) {
            CellHolder holder = (CellHolder) cellView.getTag();
            // Free cells starting within the next two hours can no longer be booked
            if (state.state == State.NONE && dayTime + state.time - 2*HOUR < System.currentTimeMillis()) {
                state = cellLocked;
            }
            // This also replaces the listener every cell got in the constructor.
            if (state.state == State.SELECTED) {
                cellView.setOnClickListener(holder);
            } else {
                cellView.setOnClickListener(null);
            }
            holder.cellState = state;
            String text = holder.text;
            float textSize = 13;
            int textColor = R.color.black;
            int cellBackgroundColor = R.color.white;
            Drawable drawable =null;
            // Only APPOINTED pads the text; a reused cell drops that padding first.
            cellView.setPadding(0, 0, 0, 0);
            switch (state.state) {
                case NONE:
                    textColor = R.color.grey_7f;
                    cellBackgroundColor = R.color.grey_f6;
                    break;
                case LOCKED:
                case CHANGING:
                    textColor = R.color.grey_7f;
                    cellBackgroundColor = R.color.grey_f6;
                    break;
                case SELECTED:
                    textColor = R.color.white;
                    cellBackgroundColor = R.color.cell_bg_1;
                    break;
                case APPOINTED:
                    textColor = R.color.cell_text_appointed;
                    cellBackgroundColor = R.color.cell_bg_1_locked;
                    drawable = MyApp.getContext().getResources().getDrawable(R.drawable.suo);
                    cellView.setPadding(drawable.getIntrinsicWidth(), 0, 0, 0);
                    // Bounds matter for the pre-API-17 branch, where setCompoundDrawables draws
                    // with the drawable's own bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    break;
            }
            cellView.setText(text);
            cellView.setTextSize(textSize);
            cellView.setTextColor(context.getResources().getColor(textColor));
            cellView.setBackgroundResource(cellBackgroundColor);
            // Both branches put the icon on the end (right) side.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cellView.setCompoundDrawablesRelativeWithIntrinsicBounds (null,null,drawable,null);
            }else{
                cellView.setCompoundDrawables(null,null,drawable,null);
            }
        }

        class CellHolder implements View.OnClickListener {
            CellState cellState;
            String text;
            TextView cellView;
            
            @Override
            public void onClick(View v) {
                if (controlCallbacks != null) {
                    controlCallbacks.onTimeCellClick(dayTime, cellState);
                    // clickViewCache never holds more than the last clicked cell: that cell is
                    // repainted light_purple before the new one takes the highlight.
                    if (clickViewCache.size() > 0) {
                        clickViewCache.removeLast().setBackgroundResource(R.color.light_purple);
                    }
                    cellView.setBackgroundResource(R.color.cell_bg_1_70p);
                    clickViewCache.addFirst(cellView);
                }
            }
        }
    }

    /**
     * Mutable value passed between this adapter and its callbacks; time is the start offset from
     * local midnight in ms.
     */
    public static class CellState{
        public int position;
        public int time;
        public String text;
        public State state;
        public String color;

        @Override
        public CellState clone() {
            CellState state = new CellState();
            state.position = this.position;
            state.time = this.time;
            state.text = this.text;
            state.state = this.state;
            state.color = this.color;
            return state;
        }

        /**
         * Equality looks only at state and color; position, time and text are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            CellState state = (CellState) o;
            if (this.state != state.state) {
                return false;
            }
            return color == null ? state.color == null : color.equals(state.color);

        }

        @Override
        public String toString() {
            return "CellState{" +
                    "position=" + position +
                    ", time=" + time +
                    ", state=" + state +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

}
