// Backend stand-in: the in-memory state (records with the app's wire names) and the rules shared by the handlers.
package stub.backend;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

final class State {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final long PAY_LIMIT = 15 * MIN;  // an unpaid order is cancelled after this
    static final int PAGE = 10;

    final String base;
    final Random rnd = new Random();
    private int seq = 1000;
    long now;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Course> courses = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<CdKey> cdkeys = new ArrayList<>();
    final List<Exper> expers = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final Map<String, Pending> pending = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();      // phone:type -> code
    final Map<String, String> lastCodes = new HashMap<>();  // phone -> last code sent
    final Map<String, Integer> tokens = new HashMap<>();    // token -> user id
    final Map<String, byte[]> files = new HashMap<>();      // uploads and placeholder pictures
    final List<Map<String, Object>> versions = new ArrayList<>();
    final List<Map<String, Object>> rules = new ArrayList<>();
    final List<Map<String, Object>> yogaTypes = new ArrayList<>();
    final Map<String, Object> cities = new LinkedHashMap<>();

    State(String base) {
        this.base = base;
        this.now = System.currentTimeMillis();
        Seed.fill(this);
    }

    int id() {
        return seq++;
    }

    String img(String name) {
        return base + "file/img/seed-" + name + ".png";
    }

    // ---- records (public fields are sent as they are named; transient ones stay in the server) ----

    static final class Center {  // the app's IndividualCenter
        public int id, userId, sex, orderCount, commentCount, reputablyCount, moderateCount, negativeCount;
        public int integral, city = 1, maxpeople, studentCount, invitationCodeQuantity;
        public long telephone;
        public String nickname, head_img, invitationCode, inviterCode, introduction, skilledYogaTypes, price;
        public float remainingSum, income, totalRewardRecord, specialtyTotal, communicateTotal, punctualTotal, referencePrice;
    }

    static final class User {  // the app's UserInfoResponse.User
        public int id, status = 1, verifyStatus, identity = 1, pass, havPass;
        public long name, registeredTime, operateTime;
        public String realName, skilledYogaTypes;
        public Center individualCenter = new Center();
        transient boolean teacher;
        transient String album, area;
        transient double lng, lat;
        transient int[][] week = new int[8][];  // Calendar.DAY_OF_WEEK -> {startMinute, endMinute, ...}
    }

    static final class Course {
        public int id, teacherId, price, refPrice, numberOf, sex, maxpeople;
        public String title, photoAlbumImg, synopsis, faction, function;
    }

    static final class Order {  // the app's OrderForm
        public int id, userId, studentId, status, payType, payPrice, preferentialId, useIntegralCount, reward;
        public int refundStatus, applicantId, studentScoreStatus, studentDelete, coachDelete, orderFormTemplateId;
        public int teacherEvent, studentEvent, signInIdentity, distance;
        public String name, onlyNumber, orderFormCity, titleImg, address, conmments, payOrderNumber;
        public String studentPhoneNumber, teacherPhoneNumber, commentsImg, revocationTitle, revocationDescription;
        public String leaveMessage, commentLanguage, studentName, courseTitle, coursePhoto;
        public long publishDate, startTime, endTime, orderData, payTime, signInTime, endCourseTime, applyRefundStatusTime;
        public double longitude, latitude;
        public float score, specialty, communicate, punctual, actualPayPrice, remainingSum, cashSum, couponSum, carFare;
        public float studentScore;
        transient boolean timeChanged;
    }

    static final class Address {  // the app's AddressListResponse.UserAddress
        public int id, cityId;
        public String address, detailAddress;
        public double longitude, latitude;
        transient int userId;
    }

    static final class Coupon {
        public int id, state;  // 0 unused, 1 used, 2 expired
        public String couponName, couponBrief;
        public float priceValue;
        public long endDate;
        transient int userId, minPrice;
    }

    static final class CdKey {  // the app's CDkeyResponse.CdkeyEntity
        public int id, type, userId, platformType, status;  // type 1 class, 2 points, 3 balance, 4 coupon
        public String createTime, endTime, code, value, exchangeTime, description;
    }

    static final class Exper {  // the app's ShowExperResponse.OrderExpressItem
        public int id, price, status;  // 0 not booked, 1 booked, 2 done
        public String courseName, description, album, schooltime, address, appellation, linkNumber;
        transient int userId;
    }

    static final class Trade {  // the app's TradeDetailListResponse.TradeDetailItem
        public int id, userId, eventType, currentValue, activeType, isExtract;
        public String createTime, eventDesc, orderNumber;
        public double changeValue;
        transient int kind;  // 1 money, 2 points
    }

    static final class Pending {  // an external payment waiting for the payment provider
        String no;
        int userId, orderId;
        float amount;
    }

    // ---- sessions ----

    /** The caller when userId and token name a session, else null. */
    User who(Req r) {
        String t = r.s("token");
        Integer id = t == null ? null : tokens.get(t);
        String uid = r.s("userId");
        if (id == null || (uid != null && !uid.equals(String.valueOf(id)))) return null;
        return users.get(id);
    }

    User me(Req r) {
        User u = who(r);
        if (u == null) throw new Fail(-15, "登录已失效，请重新登录");
        return u;
    }

    String login(User u) {
        String token = Long.toHexString(rnd.nextLong()) + Long.toHexString(now);
        tokens.values().remove(u.id);
        tokens.put(token, u.id);
        return token;
    }

    User byPhone(long phone) {
        for (User u : users.values()) if (u.name == phone) return u;
        return null;
    }

    User student(long phone, String nickname, int sex) {
        User u = new User();
        u.id = id();
        u.name = phone;
        u.registeredTime = now;
        Center c = u.individualCenter;
        c.id = u.id;
        c.userId = u.id;
        c.telephone = phone;
        c.nickname = nickname;
        c.sex = sex;
        c.head_img = img("s" + u.id);
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 5; i++) b.append(letters.charAt(rnd.nextInt(letters.length())));
            c.invitationCode = b.toString();
        } while (byInvitation(c.invitationCode) != null);
        users.put(u.id, u);
        return u;
    }

    User byInvitation(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.individualCenter.invitationCode)) return u;
        return null;
    }

    User teacher(int id) {
        User t = users.get(id);
        if (t == null || !t.teacher) throw new Fail(-11, "没有此老师");
        return t;
    }

    // ---- SMS codes ----

    String sendCode(long phone, int type) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(phone + ":" + type, code);
        lastCodes.put(String.valueOf(phone), code);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    void checkCode(long phone, int type, String code, boolean use) {
        String key = phone + ":" + type;
        if (code == null || !code.trim().equals(codes.get(key))) throw new Fail(-13, "验证码错误");
        if (use) codes.remove(key);
    }

    void checkPayPass(User u, Req r) {
        if (u.havPass != 1) throw new Fail(-10, "请先设置支付密码");
        // The app's key literal cannot be parsed, so "content" may be missing; with no private key
        // the stand-in cannot check it either way.
    }

    // ---- money and points ----

    static float round(double v) {
        return Math.round(v * 100) / 100f;
    }

    /** Changes the balance (kind 1) or points (kind 2) and writes the trade record. */
    void ledger(User u, int kind, int eventType, String desc, double change, String orderNo) {
        Center c = u.individualCenter;
        if (kind == 1) c.remainingSum = round(c.remainingSum + change);
        else c.integral += (int) change;
        Trade t = new Trade();
        t.id = id();
        t.userId = u.id;
        t.kind = kind;
        t.createTime = String.valueOf(now);
        t.eventType = eventType;
        t.eventDesc = desc;
        t.changeValue = Math.abs(round(change));
        t.activeType = change >= 0 ? 1 : -1;
        t.currentValue = kind == 1 ? (int) c.remainingSum : c.integral;
        t.orderNumber = orderNo;
        trades.add(0, t);
    }

    /** What is still to pay on an order after its coupon, points and balance already held. */
    static float due(Order o) {
        return Math.max(0, round(o.payPrice + o.carFare - o.couponSum - o.remainingSum));
    }

    static int maxPoints(int price) {
        return price / 5;  // points may pay a fifth of a course price
    }

    /** Gives the student back the coupon, points and money an order holds (cancel, agreed revoke). */
    void giveBack(Order o, String desc) {
        User s = users.get(o.studentId);
        for (Coupon c : coupons) if (c.id == o.preferentialId && c.state == 1) c.state = 0;
        if (o.useIntegralCount > 0) ledger(s, 2, 4, desc, o.useIntegralCount, o.onlyNumber);
        float money = o.remainingSum + (o.payTime > 0 ? o.cashSum : 0);
        if (money > 0) ledger(s, 1, 4, desc, money, o.onlyNumber);
        pending.values().removeIf(p -> p.orderId == o.id);
    }

    // ---- time windows ----

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static int weekday(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** The teacher's free windows on the day of t: {id, start ms, end ms} each. */
    List<long[]> windows(User t, long day) {
        List<long[]> list = new ArrayList<>();
        day = dayStart(day);
        int wd = weekday(day);
        int[] w = t.week[wd];
        for (int i = 0; w != null && i + 1 < w.length; i += 2) {
            list.add(new long[]{t.id * 100L + wd * 10 + i / 2, day + w[i] * MIN, day + w[i + 1] * MIN});
        }
        return list;
    }

    static boolean busy(Order o) {
        return o.status != 26;
    }

    /** Refuses a start outside the teacher's windows, in the past, or overlapping another booking. */
    void checkSlot(User t, long start, long end, Order except) {
        boolean inWindow = false;
        for (long[] w : windows(t, start)) if (start >= w[1] && start <= w[2]) inWindow = true;
        if (!inWindow || start <= now || end <= start) throw new Fail(-18, "该时间不可预约");
        for (Order o : orders.values()) {
            if (o != except && o.userId == t.id && busy(o) && o.startTime < end && start < o.endTime) {
                throw new Fail(-18, "时间已经被预定了，不能预约了");
            }
        }
    }

    /** Runs before each request: unpaid orders past the limit are cancelled, booked classes past their time done. */
    void tick() {
        now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.status == 23 && o.orderData + PAY_LIMIT < now) {
                o.status = 26;
                o.payTime = 0;
                giveBack(o, "订单超时取消");
            }
        }
        for (Exper e : expers) if (e.status == 1 && Long.parseLong(e.schooltime) < now) e.status = 2;
    }

    // ---- views ----

    Order myOrder(User u, int id) {
        Order o = orders.get(id);
        if (o == null || o.studentId != u.id) throw new Fail(-20, "订单不存在");
        return o;
    }

    static float avg(float total, int count) {
        return count == 0 ? 0 : Math.round(total / count / 0.28f * 10) / 10f;
    }

    /** An order joined with its teacher's figures (the app's OrderListItem). */
    Map<String, Object> item(Order o) {
        Map<String, Object> m = Backend.fields(o);
        Center c = users.get(o.userId).individualCenter;
        m.put("firstImg", c.head_img);
        m.put("coursePrice", o.payPrice);
        m.put("reputablyCount", c.reputablyCount);
        m.put("moderateCount", c.moderateCount);
        m.put("negativeCount", c.negativeCount);
        m.put("orderCount", c.orderCount);
        m.put("skilledYogaTypes", c.skilledYogaTypes);
        m.put("specialty", avg(c.specialtyTotal, c.commentCount));
        m.put("punctual", avg(c.punctualTotal, c.commentCount));
        m.put("communicate", avg(c.communicateTotal, c.commentCount));
        return m;
    }

    List<Course> coursesOf(User t) {
        List<Course> list = new ArrayList<>();
        for (Course c : courses.values()) if (c.teacherId == t.id) list.add(c);
        return list;
    }

    int minPrice(User t) {
        int p = Integer.MAX_VALUE;
        for (Course c : coursesOf(t)) p = Math.min(p, c.price);
        return p == Integer.MAX_VALUE ? 0 : p;
    }

    static int highPraise(Center c) {
        int all = c.reputablyCount + c.moderateCount + c.negativeCount;
        return all == 0 ? 0 : c.reputablyCount * 100 / all;
    }

    /** The union of the ids in the teacher's courses' "[1,7]" lists, for faction (true) or function. */
    TreeSet<Integer> kinds(User t, boolean faction) {
        TreeSet<Integer> set = new TreeSet<>();
        for (Course c : coursesOf(t)) set.addAll(ints(faction ? c.faction : c.function));
        return set;
    }

    static List<Integer> ints(String list) {
        List<Integer> out = new ArrayList<>();
        if (list == null) return out;
        for (String s : list.replace("[", "").replace("]", "").split(",")) {
            if (!s.trim().isEmpty()) out.add(Integer.parseInt(s.trim()));
        }
        return out;
    }

    static String intList(Iterable<Integer> ids) {
        StringBuilder b = new StringBuilder("[");
        for (Integer i : ids) b.append(b.length() > 1 ? "," : "").append(i);
        return b.append(']').toString();
    }

    /** A teacher as a search result (the app's Coach). */
    Map<String, Object> coach(User t) {
        Center c = t.individualCenter;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("teacherName", c.nickname);
        m.put("sex", c.sex);
        m.put("headImg", c.head_img);
        m.put("photoAlbumImg", t.album);
        m.put("reputablyCount", c.reputablyCount);
        m.put("moderateCount", c.moderateCount);
        m.put("negativeCount", c.negativeCount);
        m.put("orderCount", c.orderCount);
        m.put("price", minPrice(t));
        m.put("highPraise", highPraise(c));
        m.put("skilledYogaTypes", c.skilledYogaTypes);
        m.put("faction", intList(kinds(t, true)));
        m.put("function", intList(kinds(t, false)));
        return m;
    }

    /** One page of a list, with "isNextPage", under the given key. */
    static Map<String, Object> page(List<?> all, int pageNow, String key) {
        int from = Math.max(0, (Math.max(pageNow, 1) - 1) * PAGE);
        List<?> part = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
        return Backend.ok("isNextPage", all.size() > from + PAGE, key, new ArrayList<>(part));
    }
}
