package com.ixmerex.student;

import com.alibaba.fastjson.JSON;
import com.ixmerex.student.adapters.TimePagerAdapter;
import com.ixmerex.student.controllers.TimePickController;
import com.ixmerex.student.fragments.ArrangementFragment;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.SearchViewTimeResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules by which TimePickController turns a coach's free windows and booked spans into picker cells. */
public class TimePickControllerTest extends AppTestBase {
    /**
     * Hour and minute in milliseconds. All times below are offsets from a local midnight.
     */
    private static final long H = 3600 * 1000L, M = 60 * 1000L;
    /**
     * Collects each arrangement the controller reports as selected, in click order.
     */
    private final List<SearchViewTimeResponse.TimeArrangement> picked = new ArrayList<>();

    @Test
    public void aCourseMustFitItsWindowAndBookedSpansKeepTwoHoursAround() {
        // The day is three days ahead, so the today lock does not apply.
        long day = midnight() + 3 * 24 * H;
        TimePickController c = controller();
        // Windows 8:00-12:00 and 14:00-21:00, booked 15:00-16:30.
        c.onResponse(week(day, "[{\"id\":11,\"bgColor\":\"#7CB342\",\"startTime\":" + (day + 8 * H) + ",\"stopTime\":" + (day + 12 * H)
                + "},{\"id\":12,\"bgColor\":\"#7CB342\",\"startTime\":" + (day + 14 * H) + ",\"stopTime\":" + (day + 21 * H) + "}]",
                "[{\"startTime\":" + (day + 15 * H) + ",\"endTime\":" + (day + 16 * H + 30 * M) + "}]"));
        // Cells 7:30 .. 22:00: L locked, S selectable, C no full course left, A blocked by the booking.
        assertEquals("LSSSSSSCCCLLAAAAAAAAAASSSCCCLL", states(c.getDayTimeState(day)));

        // Cells run every 30 minutes from 7:30, so index 5 is 10:00 and index 1 is 8:00. The first
        // pick in window 11 runs 10:00 to 11:30, a 90-minute course. The second pick starts at
        // 8:00.
        c.onTimeCellClick(day, c.getDayTimeState(day)[5]);
        c.onTimeCellClick(day, c.getDayTimeState(day)[1]);
        assertEquals(11, picked.get(0).getId());
        assertEquals(day + 10 * H, picked.get(0).getStartTime());
        assertEquals(day + 11 * H + 30 * M, picked.get(0).getStopTime());
        assertEquals(day + 8 * H, picked.get(1).getStartTime());

        // Reopening the picker drops the cached days so a time booked meanwhile shows up.
        c.clearData();
        // After clearData the controller has no cell states for the day until a new response
        // arrives.
        assertNull(c.getDayTimeState(day));
    }

    @Test
    public void aWindowTooShortForACourseAtTheDayEndIsLocked() {
        long day = midnight() + 3 * 24 * H;
        TimePickController c = controller();
        // Window 20:00-21:00: no full course fits, and the locked cells after it are the day's last two.
        c.onResponse(week(day, "[{\"id\":11,\"bgColor\":\"#7CB342\",\"startTime\":" + (day + 20 * H) + ",\"stopTime\":"
                + (day + 21 * H) + "}]", "[]"));
        // A one-hour window cannot hold a 90-minute course, so every cell from 7:30 to 22:00 is
        // locked.
        assertEquals("LLLLLLLLLLLLLLLLLLLLLLLLLLLLLL", states(c.getDayTimeState(day)));
    }

    @Test
    public void todayIsLockedUntilTwoHoursAhead() {
        // A single window from 7:00 to 22:00 today. Only cells at least two hours from now can be
        // chosen.
        long day = midnight();
        TimePickController c = controller();
        c.onResponse(week(day, "[{\"id\":11,\"bgColor\":\"#7CB342\",\"startTime\":" + (day + 7 * H) + ",\"stopTime\":"
                + (day + 22 * H) + "}]", "[]"));
        TimePagerAdapter.CellState[] states = c.getDayTimeState(day);
        // Cells starting before now plus two hours must be LOCKED.
        long lock = System.currentTimeMillis() + 2 * H;
        for (TimePagerAdapter.CellState s : states) {
            // s.time is the cell's offset from midnight, so adding the day gives its absolute
            // time.
            long t = day + s.time;
            if (t < lock) assertEquals(TimePagerAdapter.State.LOCKED, s.state);
            else if (t <= day + 20 * H + 30 * M) assertEquals(TimePagerAdapter.State.SELECTED, s.state);
        }
    }

    /**
     * Coach 101 with a picker whose callbacks do nothing. Its listener records every selection in
     * picked.
     */
    private TimePickController controller() {
        Coach coach = new Coach();
        coach.setId(101);
        // Only the cells are looked at here, so the picker itself is not shown.
        ArrangementFragment picker = new ArrangementFragment() {
            @Override
            public void setControlCallbacks(ControlCallbacks controlCallbacks) {
            }

            @Override
            public void setDayTimeStates(long dayTime, TimePagerAdapter.CellState[] cellStates) {
            }
        };
        return new TimePickController(picker, coach, new TimePickController.OnTimeSelectedListener() {
            public void onTimeSelected(SearchViewTimeResponse.TimeArrangement arrangement, TimePagerAdapter.CellState axis) {
                picked.add(arrangement);
            }
        });
    }

    /** viewTime's answer for the one day. */
    private static SearchViewTimeResponse week(long day, String windows, String booked) {
        // Wraps the windows (ts) and booked spans (os) in a status-1 response whose week covers
        // only the given day.
        return JSON.parseObject("{\"status\":1,\"weekTimeOrder\":{\"startDay\":" + day + ",\"endDay\":" + (day + 24 * H)
                + ",\"ts\":[" + windows + "],\"os\":[" + booked + "]}}", SearchViewTimeResponse.class);
    }

    /**
     * Shifts now by the zone offset, floors to whole days, and shifts back. With an offset of +8 h
     * at 02:00 local time, UTC is 18:00 of the previous day. Adding 8 h gives 02:00, flooring
     * gives 00:00, and subtracting 8 h lands on local midnight.
     */
    private static long midnight() {
        Calendar c = Calendar.getInstance();
        int offset = c.get(Calendar.ZONE_OFFSET);
        return (offset + System.currentTimeMillis()) / (24 * H) * (24 * H) - offset;
    }

    private static String states(TimePagerAdapter.CellState[] states) {
        StringBuilder b = new StringBuilder();
        // One character per cell, the first letter of its state name, for example L for LOCKED and
        // S for SELECTED.
        for (TimePagerAdapter.CellState s : states) b.append(s.state == TimePagerAdapter.State.APPOINTED ? 'A' : s.state.name().charAt(0));
        return b.toString();
    }
}
