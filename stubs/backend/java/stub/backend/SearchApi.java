// Backend stand-in: teachers and courses (home page, search, teacher page, free times, comments).
package stub.backend;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;
import stub.backend.State.Center;
import stub.backend.State.Course;
import stub.backend.State.Order;
import stub.backend.State.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.ok;

final class SearchApi {
    private SearchApi() {
    }

    static Object handle(State s, String name, Req r) {
        switch (name) {
            case "search/starTeacher":
            case "search/condition":
                return State.page(search(s, r), r.i("pageNow", 1), "result");
            case "search/name": {
                String q = r.s("name", "").trim();
                List<User> list = new ArrayList<>();
                for (User t : s.users.values()) if (t.teacher && t.individualCenter.nickname.contains(q)) list.add(t);
                return State.page(list, r.i("pageNow", 1), "coachList");
            }
            case "search/showTeacher": {
                User t = s.teacher(r.i("teacherId,coachId", 0));
                User u = s.who(r);
                Order wait = null;
                for (Order o : s.orders.values()) {
                    if (u != null && o.studentId == u.id && o.status == 24 && o.endTime < s.now
                            && (o.refundStatus == 0 || o.refundStatus == 32)) wait = o;
                }
                return ok("result", t.individualCenter, "courseList", s.coursesOf(t), "waitOrder", wait);
            }
            case "search/viewCourse": {
                // The app sends the teacher and course ids swapped, so either one may name the course.
                Course c = s.courses.get(r.i("courseId", 0));
                if (c == null) c = s.courses.get(r.i("teacherId", 0));
                if (c == null) throw new Fail(-10, "课程不存在");
                return ok("maxpeople", c.maxpeople);
            }
            case "search/viewMonthTime": {
                User t = s.teacher(r.i("teacherId,coachId", 0));
                Calendar cal = Calendar.getInstance();
                cal.clear();
                cal.set(r.i("year", 0), r.i("month", 1) - 1, 1);
                int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                Map<Integer, Integer> map = new LinkedHashMap<>();
                for (int d = 1; d <= days; d++) {
                    cal.set(Calendar.DAY_OF_MONTH, d);
                    long day = cal.getTimeInMillis();
                    if (day >= State.dayStart(s.now) && !s.windows(t, day).isEmpty()) map.put(d, 1);
                }
                return ok("statusMap", map);
            }
            case "search/viewTime":
                return ok("weekTimeOrder", week(s, s.teacher(r.i("teacherId,coachId", 0)), r.l("time", s.now)));
            case "search/commentsList": {
                User t = s.teacher(r.i("teacherId,coachId", 0));
                int type = r.i("showType", 1);
                List<Object> list = new ArrayList<>();
                List<Order> all = new ArrayList<>(s.orders.values());
                all.sort(Comparator.comparingLong((Order o) -> o.startTime).reversed());
                for (Order o : all) {
                    if (o.userId != t.id || o.status != 33) continue;
                    if ((type == 2 && o.score <= 0) || (type == 3 && o.score != 0) || (type == 4 && o.score >= 0)) continue;
                    Center c = s.users.get(o.studentId).individualCenter;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", t.id);
                    m.put("studentId", o.studentId);
                    m.put("studentName", c.nickname);
                    m.put("stuHeadImg", c.head_img);
                    m.put("studentPhoneNumber", o.studentPhoneNumber);
                    m.put("orderTime", o.startTime);
                    m.put("comments", o.conmments);
                    m.put("commentsImg", o.commentsImg);
                    list.add(m);
                }
                return State.page(list, r.i("pageNow", 1), "ofcps");
            }
            default:
                return null;
        }
    }

    /** Teachers matching the filters, in the order asked for. */
    private static List<Map<String, Object>> search(State s, Req r) {
        int sex = r.i("sex", 0);
        String city = r.s("city");
        List<Integer> factions = State.ints(r.s("faction"));
        List<Integer> functions = State.ints(r.s("yogaFunction"));
        int priceType = r.i("priceType", 0);
        long day = -1;
        String date = r.s("date");
        if (date != null) {
            try {
                day = new SimpleDateFormat("yyyy-MM-dd").parse(date.trim().substring(0, 10)).getTime();
            } catch (ParseException | IndexOutOfBoundsException e) {
                throw new Fail(-10, "参数错误");
            }
        }
        List<User> list = new ArrayList<>();
        for (User t : s.users.values()) {
            if (!t.teacher) continue;
            Center c = t.individualCenter;
            int price = s.minPrice(t);
            if (sex != 0 && c.sex != sex) continue;
            if (city != null && city.matches("\\d+") && c.city != Integer.parseInt(city)) continue;
            if (!factions.isEmpty() && factions.stream().noneMatch(s.kinds(t, true)::contains)) continue;
            if (!functions.isEmpty() && functions.stream().noneMatch(s.kinds(t, false)::contains)) continue;
            if (priceType == 1 && price > 200 || priceType == 2 && (price <= 200 || price > 300)
                    || priceType == 3 && price <= 300) continue;
            if (day >= 0 && (day < State.dayStart(s.now) || s.windows(t, day).isEmpty())) continue;
            list.add(t);
        }
        String order = r.s("priceOrder");
        Comparator<User> by = Comparator.comparingInt((User t) -> -t.individualCenter.orderCount);
        if ("1".equals(r.s("highPraise"))) by = Comparator.comparingInt((User t) -> -State.highPraise(t.individualCenter));
        if ("0".equals(order)) by = Comparator.comparingInt((User t) -> -s.minPrice(t));
        if ("1".equals(order)) by = Comparator.comparingInt(s::minPrice);
        list.sort(by);
        List<Map<String, Object>> out = new ArrayList<>();
        for (User t : list) out.add(s.coach(t));
        return out;
    }

    /** Seven days from the given day: the teacher's free windows (ts) and the booked spans (os). */
    private static Map<String, Object> week(State s, User t, long time) {
        long start = State.dayStart(time);
        List<Object> ts = new ArrayList<>();
        List<Object> os = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            long day = start + i * State.DAY;
            List<Object> free = new ArrayList<>();
            for (long[] w : s.windows(t, day)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", (int) w[0]);
                m.put("teacherId", String.valueOf(t.id));
                m.put("geohash", "");
                m.put("cityId", t.individualCenter.city);
                m.put("address", t.area);
                m.put("bgColor", "#7CB342");
                m.put("addressId", 0);
                m.put("startTime", w[1]);
                m.put("stopTime", w[2]);
                m.put("longitude", t.lng);
                m.put("latitude", t.lat);
                free.add(m);
            }
            List<Object> booked = new ArrayList<>();
            for (Order o : s.orders.values()) {
                if (o.userId == t.id && State.busy(o) && o.startTime >= day && o.startTime < day + State.DAY) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("startTime", o.startTime);
                    m.put("endTime", o.endTime);
                    booked.add(m);
                }
            }
            ts.add(free);
            os.add(booked);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("startDay", start);
        m.put("endDay", start + 7 * State.DAY);
        m.put("ts", ts);
        m.put("os", os);
        return m;
    }
}
