/*
 * Turns a coach's schedule data into time cells for a week and time picker, and answers the
 * picker's data requests. The picker calls in through ArrangementFragment.ControlCallbacks. On a
 * cache miss a RequestUtil network call is started, and its result arrives in onResponse. That
 * fills three caches keyed by day start time and pushes the computed results back to the picker.
 * For week data, each day's orders are filtered against its arrangements, then setDayArrange walks
 * the default cells and marks each one as locked, appointed, selectable or changing. A cell click
 * finds the matching arrangement and hands a clone, narrowed to one course, to
 * OnTimeSelectedListener.
 */
package com.ixmerex.student.controllers;

import com.android.volley.Response;
import com.souvi.framework.utils.UIUtil;
import com.souvi.framework.view.LoadingView;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.adapters.TimePagerAdapter;
import com.ixmerex.student.adapters.TimePagerAdapter.CellState;
import com.ixmerex.student.fragments.ArrangementFragment;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.SearchViewMonthTimeResponse;
import com.ixmerex.student.model.SearchViewTimeResponse;
import com.ixmerex.student.utils.RequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimePickController implements Response.Listener,
        ArrangementFragment.ControlCallbacks {

    private static final String TAG = "TimePickController";

    /**
     * All time constants are in milliseconds; DAY is 86,400,000 and still fits in an int.
     */
    public final static int MINUTE = 1000 * 60;
    public final static int HOUR = MINUTE * 60;
    public final static int DAY = HOUR * 24;

    /**
     * One course lasts 90 minutes: HOUR * 3 / 2 = 5,400,000 ms.
     */
    public final static int COURSE_TIME = HOUR * 3 / 2;
    /**
     * Uses the app's time limit when it is non-zero and three hours otherwise; it is read once at
     * class initialisation and is used directly as a millisecond amount.
     */
    public final static int COURSE_GAP = MyApp.getInstance().getTimeLimit() ==0?HOUR * 3:MyApp.getInstance().getTimeLimit();
    public final static int MIN_GAP = HOUR * 3;

    /**
     * The bookable window runs from 07:30 to 22:00, as offsets from day start; TIME_GAP is the
     * 30-minute step used in the lock and order margins below.
     */
    public final static int TIME_START = HOUR * 7 + MINUTE * 30;
    public final static int TIME_END = HOUR * 22;

    public final static int TIME_GAP = MINUTE * 30;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Calendar calendar;
    /**
     * The raw zone offset from Calendar.ZONE_OFFSET, without daylight saving, captured once at
     * construction.
     */
    private int zoneOffset;

    /**
     * Today's start as epoch milliseconds, the cut-off for fetching and clearing.
     */
    private long presentDayTime;

    private AddressListResponse.UserAddress address;
    private Coach coach;
    private ArrangementFragment timePicker;
    private OnTimeSelectedListener onTimeSelectedListener;

    /**
     * Release days per month time, computed cells per day start, and arrangement lists per day
     * start.
     */
    private Map<Long, int[]> monthRelease;
    private Map<Long, CellState[]> timeCellStates;
    private Map<Long, List<SearchViewTimeResponse.TimeArrangement>> dayArrangements;

    private LoadingView loadingView;

    public TimePickController(ArrangementFragment timePicker, Coach coach,
                              OnTimeSelectedListener onTimeSelectedListener) {

        this.timePicker = timePicker;
        this.coach = coach;
        this.onTimeSelectedListener = onTimeSelectedListener;

        monthRelease = new HashMap<>();
        timeCellStates = new HashMap<>();
        dayArrangements = new HashMap<>();

        calendar = Calendar.getInstance();
        zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        presentDayTime = getNoZoneOffsetDayTime(System.currentTimeMillis());

        timePicker.setControlCallbacks(this);
    }

    /**
     * Rounds an instant down to local midnight: shift into local time, truncate to whole days,
     * then shift back. With an offset of 8 h, 20:00 UTC is local 04:00 of the next day; that
     * truncates to local midnight, and 16:00 UTC is returned.
     */
    private long getNoZoneOffsetDayTime(long realTime) {
        return (zoneOffset + realTime) / DAY * DAY - zoneOffset;
    }

    public void setAddress(AddressListResponse.UserAddress address) {
        this.address = address;
    }

    @Override
    public int[] getMonthRelease(long dayTime, int year, int month) {
        // A cached array is returned at once. On a miss a request is started and null is returned;
        // the array arrives later through onResponse.
        int[] result = monthRelease.get(dayTime);
        if (result == null) {
            RequestUtil.viewMonthTime(dayTime, year, month, coach.getId(),
                    this, null);
        }
        return result;
    }

    @Override
    public void requestWeekRelease(long weekDayTime) {
        CellState[] cellStates = timeCellStates.get(weekDayTime);
        // Fetches only for days not before today, only once an address is set (its coordinates are
        // sent), and only when no cells are cached for that day.
        if (weekDayTime >= presentDayTime && address != null
                && cellStates == null) {
            RequestUtil.viewTime(coach.getId(), weekDayTime,
                    address.getLongitude(), address.getLatitude(), this, null);
        }
    }

    @Override
    public void onTimeCellClick(long weekDayTime, CellState timeState) {
        // Cell times are offsets from day start, so this is the clicked instant.
        long dayTime = weekDayTime + timeState.time;
        SearchViewTimeResponse.TimeArrangement arrangement = findArrangementByTime(weekDayTime,
                dayTime);
        // A matched arrangement is narrowed to one course that starts at the click. The listener
        // is called even when nothing matched, and then it gets a null arrangement.
        if(arrangement != null){
            arrangement.setStartTime(dayTime);
            arrangement.setStopTime(dayTime + COURSE_TIME);
        }
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected(arrangement, timeState);
        }
    }

    @Override
    public CellState[] getDayTimeState(long dayTime) {
        return timeCellStates.get(dayTime);
    }

    @Override
    public void onResponse(Object response) {
        // Both reply types are told apart with instanceof, so this one listener serves both the
        // week and the month requests.
        if (response != null) {
            if (response instanceof SearchViewTimeResponse) {
                SearchViewTimeResponse res = (SearchViewTimeResponse) response;
                SearchViewTimeResponse.WeekArrangement weekArrangement = res
                        .getWeekArrangement();
                setWeekArrange(weekArrangement);
            }
            if (response instanceof SearchViewMonthTimeResponse) {
                SearchViewMonthTimeResponse res = (SearchViewMonthTimeResponse) response;
                int[] days = getReleaseDays(res.getStatusMap());
                // Cached under the month time the reply carries, then pushed to the picker.
                monthRelease.put(res.getMonthTime(), days);
                timePicker.setMonthRelease(res.getMonthTime(), days);
            }
        }
    }

    /**
     * Keeps only the status map's keys, in the map's iteration order; the values are not read.
     */
    private int[] getReleaseDays(Map<Integer, Integer> map) {
        int i = 0;
        int[] days = new int[map.size()];
        for (Integer key : map.keySet()) {
            days[i++] = key;
        }
        return days;
    }

    private SearchViewTimeResponse.TimeArrangement findArrangementByTime(long weekDayTime,
                                                                         long selectedTime) {
        List<SearchViewTimeResponse.TimeArrangement> dayArrangement = dayArrangements.get(weekDayTime);
        // Returns a clone of the first arrangement whose range holds the time, both ends
        // inclusive, so the edits in onTimeCellClick are made on the clone.
        for (SearchViewTimeResponse.TimeArrangement arrangement : dayArrangement) {
            if (selectedTime >= arrangement.getStartTime() &&
                    selectedTime <= arrangement.getStopTime()) {
                return arrangement.clone();
            }
        }
        return null;
    }

    /**
     * 过滤掉不在课程有效时间内的课程
     */
    private void removeInvalidOrders(List<SearchViewTimeResponse.TimeArrangement> dayArrange,
                                     List<SearchViewTimeResponse.Order> orders) {

        // With no arrangements or no orders, the order list is left as it is.
        if (dayArrange == null || dayArrange.isEmpty() ||
                orders == null || orders.isEmpty()) return;

        for (int i = 0; i < orders.size(); i++) {
            SearchViewTimeResponse.Order order = orders.get(i);
            boolean isValid = false;
            // An order is kept only when it lies wholly inside a single arrangement.
            for (SearchViewTimeResponse.TimeArrangement arrangement : dayArrange) {
                if (order.getStartTime() >= arrangement.getStartTime() &&
                        order.getEndTime() <= arrangement.getStopTime()) {
                    isValid = true;
                    break;
                }
            }
            if (!isValid) {
                // The i-- makes the next pass read the element that moved into slot i.
                orders.remove(i--);
            }
        }
    }

    private void setWeekArrange(SearchViewTimeResponse.WeekArrangement weekArrangement) {

        // Steps through the week a day at a time. The i-th entries of the arrangement and order
        // lists belong to the day starting at currentTime, so both lists need an entry for every
        // day in [startDay, endDay).
        long currentTime = weekArrangement.getStartDay();
        long endTime = weekArrangement.getEndDay();

        int i = 0;
        while (currentTime < endTime) {
            List<SearchViewTimeResponse.TimeArrangement> dayArrange = weekArrangement.getArrangements().get(i);
            List<SearchViewTimeResponse.Order> dayOrder = weekArrangement.getOrders().get(i);
            removeInvalidOrders(dayArrange, dayOrder);
            setDayArrange(currentTime, dayArrange, dayOrder);
            // Stored after setDayArrange has sorted the list in place; findArrangementByTime reads
            // it from here.
            dayArrangements.put(currentTime, dayArrange);
            currentTime += DAY;
            i++;
        }
    }

    private void setDayArrange(long currentTime,
                               List<SearchViewTimeResponse.TimeArrangement> dayArrange,
                               List<SearchViewTimeResponse.Order> dayOrders) {

        // A day with no arrangements gets no cells, so getDayTimeState stays null for it and
        // requestWeekRelease will still fetch it.
        if (!dayArrange.isEmpty()) {
            CellState[] states = TimePagerAdapter.getDefaultCellStates();
            // The loop below moves through both lists with one forward index each, which relies on
            // this sort putting them in time order.
            Collections.sort(dayArrange);
            Collections.sort(dayOrders);
            int i = 0, j = 0, k = 0;
            long now = System.currentTimeMillis();
            long needLock;
            // Cells before needLock are locked. If now falls within MIN_GAP (3 h) before this day
            // starts, the lock runs to 12 h into the day (24 × 30 min); otherwise it ends two
            // hours from now. For example, at 22:30 on the evening before, cells up to 12:00 are
            // locked.
            if (currentTime > now && now > currentTime - MIN_GAP) {
                needLock = currentTime + TIME_GAP * 24;
            } else {
                needLock = now + 2 * HOUR;
            }
            SearchViewTimeResponse.TimeArrangement arrangement = dayArrange.get(i);
            SearchViewTimeResponse.Order dayOrder = dayOrders.isEmpty() ? null : dayOrders.get(j);

            SearchViewTimeResponse.Order dayOrderMain;
            SearchViewTimeResponse.Order dayOrderSlave = null;

            long leftOrderTime = needLock;
            long rightOrderTime = currentTime + TIME_START;
            long startTime = currentTime + TIME_START;
            long endTime = currentTime + TIME_END;

            long thisOrderStart;
            long thisOrderEnd;

            if (dayOrder != null) {
                dayOrderMain = dayOrder;
                // The appointed window opens two hours (4 × TIME_GAP) before the first order, or
                // 30 min before TIME_START when that order starts less than COURSE_GAP +
                // COURSE_TIME after TIME_START. With the 3 h default, an order at 10:00 gives
                // 05:30, which is before 07:30, so the window opens at 07:00.
                if (dayOrder.getStartTime() - (COURSE_GAP + COURSE_TIME) < startTime) {
                    rightOrderTime = currentTime + TIME_START - TIME_GAP;
                } else {
                    rightOrderTime = dayOrder.getStartTime() - 4 * TIME_GAP;
                }
                dayOrderSlave = dayOrders.size() > k + 1 ? dayOrders.get(k + 1) : null;
                // merge following orders that are too close to the last merged one
                while (dayOrderSlave != null && dayOrderMain.getEndTime() + MIN_GAP > dayOrderSlave.getStartTime()) {
                    dayOrderMain = dayOrderSlave;
                    k++;
                    dayOrderSlave = k > dayOrders.size() - 1 ? null : dayOrders.get(k);
                }
                thisOrderStart = rightOrderTime;
                long orderEndTime = dayOrderMain.getEndTime() + MIN_GAP;
                // The window closes two hours after the merged order ends, or 30 min past TIME_END
                // when that end plus MIN_GAP passes 22:00.
                if (orderEndTime > endTime) {
                    leftOrderTime = endTime + TIME_GAP;
                } else {
                    leftOrderTime = dayOrderMain.getEndTime() + 4 * TIME_GAP;
                }
                thisOrderEnd = leftOrderTime;
            } else {
                // Without orders the window is (needLock, day start + TIME_START).
                thisOrderStart = leftOrderTime;
                thisOrderEnd = rightOrderTime;
            }

            for (int m = 0; m < states.length; m++) {
                CellState state = states[m];
                long time = currentTime + state.time;
                // Each pointer moves on once the cell passes the current item's end, and it
                // becomes null after the list's last item.
                if (arrangement != null && time > arrangement.getStopTime()) {
                    i++;
                    arrangement = i > dayArrange.size() - 1 ? null : dayArrange.get(i);
                }
                if (dayOrder != null && time > dayOrder.getEndTime()) {
                    j++;
                    dayOrder = j > dayOrders.size() - 1 ? null : dayOrders.get(j);
                }
                // When the cell reaches the window's end and orders remain, the next window is
                // built. It opens COURSE_GAP before the next order, merges close followers as
                // above, and closes two hours after the merged end or 30 min past TIME_END.
                if (dayOrderSlave != null && time >= thisOrderEnd) {
                    dayOrderMain = dayOrderSlave;
                    thisOrderStart = dayOrderMain.getStartTime() -
                            COURSE_GAP;
                    k++;
                    dayOrderSlave = k > dayOrders.size() - 1 ? null : dayOrders.get(k);
                    while (dayOrderSlave != null && dayOrderMain.getEndTime() + MIN_GAP > dayOrderSlave.getStartTime()) {
                        dayOrderMain = dayOrderSlave;
                        k++;
                        dayOrderSlave = k > dayOrders.size() - 1 ? null : dayOrders.get(k);
                    }

                    if (dayOrderMain.getEndTime() + MIN_GAP > endTime) {
                        thisOrderEnd = endTime + TIME_GAP;
                    } else {
                        thisOrderEnd = dayOrderMain.getEndTime() + 4 * TIME_GAP;
                    }

                }

                // Checks run in this order, so a lock beats an appointment and an appointment
                // beats an arrangement. Inside an arrangement a cell is SELECTED only when a full
                // 90-minute course fits before the stop; the last 90 minutes are CHANGING. Both
                // take the arrangement's colour.
                if (time < needLock) { //锁定时间
                    state.state = TimePagerAdapter.State.LOCKED;
                } else if (time > thisOrderStart && time < thisOrderEnd) {//已有预约订单
                    state.state = TimePagerAdapter.State.APPOINTED;
                } else if (arrangement != null && time >= arrangement.getStartTime()
                        && time <= arrangement.getStopTime()) {//课程安排，可以约
                    if (time <= arrangement.getStopTime() - COURSE_TIME) {
                        state.state = TimePagerAdapter.State.SELECTED;
                    } else {
                        state.state = TimePagerAdapter.State.CHANGING;
                    }
                    state.color = arrangement.getBgColor();
                } else {
                    state.state = TimePagerAdapter.State.LOCKED;
                }

                // m > 3 keeps m - 4 in range. A CHANGING run that meets a locked cell stays only
                // if the four cells before are unlocked and share its colour. Otherwise the cells
                // from the break through m + 2 (at most the last cell) are locked.
                if (m > 3 && states[m - 1].state == TimePagerAdapter.State.CHANGING
                        && state.state == TimePagerAdapter.State.LOCKED) {
                    // The scan compares against the colour of the CHANGING cell at m - 1, and
                    // tempM ends one past the first break found.
                    boolean hadSet = true;
                    int tempM = m - 3;
                    CellState preState = states[m - 1];
                    int n;
                    for (n = m - 1; n >= m - 4; n--) {
                        if (states[n].state == TimePagerAdapter.State.LOCKED ||
                                !preState.color.equals(states[n].color)) {
                            tempM = n + 1;
                            hadSet = false;
                            break;
                        }
                    }
                    for (n = Math.min(m + 2, states.length - 1); !hadSet && n >= tempM; n--) {
                        states[n].state = TimePagerAdapter.State.LOCKED;
                    }
                }

                // A SELECTED run that runs straight into an appointed window loses its last three
                // cells, m - 3 to m - 1, to LOCKED.
                if (m > 3 && states[m - 1].state == TimePagerAdapter.State.SELECTED
                        && state.state == TimePagerAdapter.State.APPOINTED) {
                    for (int n = m - 3; n < m; n++) {
                        states[n].state = TimePagerAdapter.State.LOCKED;
                    }
                }

                // SELECTED then LOCKED: if the four cells before m are all SELECTED in one colour,
                // cells m - 3 to m - 1 become CHANGING in that colour. Otherwise the cells from
                // the first mismatch up to m - 1 are locked. With m = 10, where cells 9 and 8
                // match and 7 is locked, tempM is 8 and cells 8 and 9 are locked.
                if (m > 3 && states[m - 1].state == TimePagerAdapter.State.SELECTED
                        && state.state == TimePagerAdapter.State.LOCKED) {
                    boolean hadSet = true;
                    int tempM = m - 3;
                    CellState preState = states[m - 1];
                    int n;
                    for (n = m - 1; n >= m - 4; n--) {
                        if (preState.state != states[n].state ||
                                !preState.color.equals(states[n].color)) {
                            tempM = n + 1;
                            hadSet = false;
                            break;
                        }
                    }
                    for (n = m - 1; n >= tempM; n--) {
                        if (hadSet) {
                            states[n].state = TimePagerAdapter.State.CHANGING;
                            states[n].color = preState.color;
                        } else {
                            states[n].state = TimePagerAdapter.State.LOCKED;
                        }
                    }
                }
            }
            // Cached for getDayTimeState, then pushed to the picker for this day.
            timeCellStates.put(currentTime, states);
            timePicker.setDayTimeStates(currentTime, states);
        }
    }

    public void clearData() {
        // Keys are gathered first, because removing from a map while iterating its keySet throws
        // ConcurrentModificationException.
        List<Long> rmDays = new ArrayList<>();
        for (Long day : timeCellStates.keySet()) {
            if (day >= presentDayTime) {
                rmDays.add(day);
            }
        }
        // Only today and later are dropped. Month entries go only where the same key is in
        // timeCellStates, and dayArrangements is not touched.
        for (Long day : rmDays) {
            monthRelease.remove(day);
            timeCellStates.remove(day);
        }
    }

    public void refreshData() {
        // Calendar.MONTH is zero-based, hence the + 1. The Calendar was read once at construction,
        // so the year and month are those of that moment.
        getMonthRelease(presentDayTime, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1);
        requestWeekRelease(presentDayTime);
    }

    public LoadingView getLoadingView() {
        // Created on the first call and reused after that.
        if (loadingView == null) {
            loadingView = UIUtil.createLoadingView(MyApp.getContext());
        }
        return loadingView;
    }

    /**
     * arrangement is null when the clicked time falls in no arrangement.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(SearchViewTimeResponse.TimeArrangement arrangement,
                            CellState cellState);
    }

}
