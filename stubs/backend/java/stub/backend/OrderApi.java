// Backend stand-in: bookings and orders (list, detail, events, cancel, delete, revoke, end class, comments, change of time, tips).
package stub.backend;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;
import stub.backend.State.Center;
import stub.backend.State.Coupon;
import stub.backend.State.Course;
import stub.backend.State.Exper;
import stub.backend.State.Order;
import stub.backend.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.ok;

final class OrderApi {
    private OrderApi() {
    }

    static Object handle(State s, String name, Req r) {
        if (!name.startsWith("user/student/orderForm/")) return null;
        User u = s.me(r);
        switch (name.substring(23)) {
            case "bookings": {
                Order o = book(s, u, s.teacher(r.i("coachId,teacherId", 0)), r.i("courseId", 0),
                        r.l("startTime", 0), r.l("endTime", 0), r.i("addressId", 0), r.i("couponId", 0),
                        r.i("integralCount", 0), r.s("appellation", u.individualCenter.nickname),
                        r.s("linkNumber", String.valueOf(u.name)), r.s("message"));
                return ok("orderForm", o);
            }
            case "list": {
                int type = r.i("showType", 1);
                int pageNow = r.i("pageNow", 1);
                List<Object> vos = new ArrayList<>();
                List<Order> mine = new ArrayList<>(s.orders.values());
                java.util.Collections.reverse(mine);
                for (Order o : mine) {
                    if (o.studentId != u.id || o.studentDelete == 1) continue;
                    boolean going = o.status == 23 || o.status == 1 || o.status == 24;
                    if (type == 1 || (type == 2 && going) || (type == 3 && o.status == 34)) vos.add(s.item(o));
                }
                Map<String, Object> res = State.page(vos, pageNow, "vos");
                List<Exper> ex = new ArrayList<>();
                for (Exper e : s.expers) {
                    if (e.userId == u.id && pageNow <= 1 && (type == 1 || (type == 2 && e.status < 2))) ex.add(e);
                }
                res.put("experienceClasses", ex);
                return res;
            }
            case "show": {
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                String why = o.status != 24 || (o.refundStatus != 0 && o.refundStatus != 32) ? "当前订单状态不能修改上课时间"
                        : o.timeChanged ? "每个订单只能修改一次上课时间"
                        : o.startTime - s.now <= 2 * State.HOUR ? "距离上课不足2小时，不能修改上课时间" : null;
                return ok("orderForm", o, "isCanChangeTime", why == null, "canChangeTime", why == null,
                        "changeMessage", why == null ? "" : why);
            }
            case "showItem": {
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                if (r.i("isClear", 0) == 1) o.studentEvent = 0;
                return ok("orderForm", s.item(o));
            }
            case "eventCount": {
                int n = 0;
                for (Order o : s.orders.values()) if (o.studentId == u.id && o.studentDelete == 0 && o.studentEvent != 0) n++;
                return ok("count", n);
            }
            case "oneKeyReadEvent":
                for (Order o : s.orders.values()) if (o.studentId == u.id) o.studentEvent = 0;
                return ok();
            case "cancel": {
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                if (o.status != 23 && o.status != 1) throw new Fail(-24, "订单状态错误");
                o.status = 26;
                o.payTime = 0;
                o.teacherEvent = 1;
                s.giveBack(o, "取消订单退还");
                return ok();
            }
            case "delete": {
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                boolean revoked = o.applicantId == o.studentId && o.refundStatus != 0 && o.refundStatus != 32;
                if (o.status == 23 || o.status == 1 || (o.status == 24 && !revoked)) {
                    throw new Fail(-24, "订单进行中，不能删除");
                }
                o.studentDelete = 1;
                return ok();
            }
            case "revoke": {
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                if (o.status != 24 || (o.refundStatus != 0 && o.refundStatus != 32)) throw new Fail(-24, "订单状态错误");
                if (o.startTime <= s.now) throw new Fail(-19, "学员退课，但是已经过了上课时间");
                o.refundStatus = -1;
                o.applicantId = u.id;
                o.revocationTitle = r.s("title", "");
                o.revocationDescription = r.s("description", "");
                o.applyRefundStatusTime = s.now;
                o.teacherEvent = 1;
                return ok();
            }
            case "disposeRevoke": {
                Order o = s.myOrder(u, r.i("id,orderId", 0));
                if (o.status != 24 || o.applicantId != o.userId || o.refundStatus == 0 || o.refundStatus == 32) {
                    throw new Fail(-24, "订单状态错误");
                }
                if (r.i("isAgree", -1) == 0) {
                    o.status = 26;
                    o.refundStatus = 32;
                    s.giveBack(o, "老师撤销课程退款");
                } else {
                    o.refundStatus = 0;
                }
                o.teacherEvent = 1;
                return ok();
            }
            case "endClass":
                endClass(s, s.myOrder(u, r.i("orderId,id", 0)));
                return ok();
            case "comment":
                comment(s, s.myOrder(u, r.i("orderId,id", 0)), r.i("grade", 1), r.i("specialtyCount", 5),
                        r.i("communicateCount", 5), r.i("punctualCount", 5), r.s("conmments", ""), r.s("pictures"));
                return ok();
            case "exchangeClassTime": {
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                if (o.status != 24 || (o.refundStatus != 0 && o.refundStatus != 32) || o.timeChanged
                        || o.startTime - s.now <= 2 * State.HOUR) {
                    throw new Fail(-24, "该订单不能修改上课时间");
                }
                long start = r.l("startTime", 0);
                long end = r.l("endTime", start + 90 * State.MIN);
                s.checkSlot(s.users.get(o.userId), start, end, o);
                o.startTime = start;
                o.endTime = end;
                o.timeChanged = true;
                o.teacherEvent = 1;
                Map<String, Object> res = ok("canChangeTime", false, "isCanChangeTime", false);
                res.put("message", "上课时间已修改");
                return res;
            }
            case "useIntegral":
                return ok("maxUseIntegral", State.maxPoints(r.i("coursePrice,price", 0)));
            case "payTip": {
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                tip(s, u, o, r.i("tipCount", 0), r);
                return ok();
            }
            default:
                return null;
        }
    }

    /** A new order waiting for payment, holding the coupon or the points it uses. */
    static Order book(State s, User u, User t, int courseId, long start, long end, int addressId, int couponId,
                      int points, String appellation, String phone, String message) {
        Course c = s.courses.get(courseId);
        if (c == null || c.teacherId != t.id) throw new Fail(-10, "课程不存在");
        State.Address a = null;
        for (State.Address x : s.addresses) if (x.id == addressId && x.userId == u.id) a = x;
        if (a == null) throw new Fail(-10, "请选择上课地址");
        if (end <= start) end = start + 90 * State.MIN;
        s.checkSlot(t, start, end, null);
        Coupon coupon = null;
        if (couponId > 0) {
            for (Coupon x : s.coupons) if (x.id == couponId && x.userId == u.id) coupon = x;
            if (coupon == null || coupon.state != 0 || coupon.endDate < s.now || coupon.minPrice > c.price) {
                throw new Fail(-10, "代金券不可用");
            }
            points = 0;
        }
        if (points < 0 || points > u.individualCenter.integral || points > State.maxPoints(c.price)) {
            throw new Fail(-22, "积分不足或超过可用积分");
        }
        Order o = new Order();
        o.id = s.id();
        o.onlyNumber = String.format("%tY%<tm%<td%<tH%<tM%<tS%d", s.now, o.id);
        o.userId = t.id;
        o.studentId = u.id;
        o.status = 23;
        o.publishDate = o.orderData = s.now;
        o.startTime = start;
        o.endTime = end;
        o.name = t.individualCenter.nickname;
        o.teacherPhoneNumber = String.valueOf(t.name);
        o.studentName = appellation;
        o.studentPhoneNumber = phone;
        o.leaveMessage = message;
        o.orderFormTemplateId = c.id;
        o.courseTitle = c.title;
        o.coursePhoto = c.photoAlbumImg;
        o.titleImg = c.photoAlbumImg.replace("[", "").replace("]", "").split(",")[0];
        o.payPrice = c.price;
        o.orderFormCity = "北京";
        o.address = a.address + (a.detailAddress == null ? "" : a.detailAddress);
        o.longitude = a.longitude;
        o.latitude = a.latitude;
        if (coupon != null) {
            coupon.state = 1;
            o.preferentialId = coupon.id;
            o.couponSum = Math.min(coupon.priceValue, c.price);
        }
        if (points > 0) {
            s.ledger(u, 2, 1, "预约课程使用积分", -points, o.onlyNumber);
            o.useIntegralCount = points;
            o.couponSum = points;  // the app reads couponSum as the whole discount, useIntegralCount telling it came from points
        }
        o.teacherEvent = 1;
        s.orders.put(o.id, o);
        return o;
    }

    /** Ends a paid class: the teacher is paid what the order brought in; both count it. */
    static void endClass(State s, Order o) {
        if (o.status != 24 || (o.refundStatus != 0 && o.refundStatus != 32)) throw new Fail(-24, "订单状态错误");
        o.status = 34;
        o.endCourseTime = s.now;
        o.teacherEvent = 1;
        User t = s.users.get(o.userId);
        t.individualCenter.orderCount++;
        t.individualCenter.income += o.payPrice;
        s.users.get(o.studentId).individualCenter.orderCount++;
        s.ledger(t, 1, 6, "课程收入", o.payPrice, o.onlyNumber);
    }

    /** The student's evaluation: grade 1 good, 2 medium, 3 bad; stars 1-5 are stored times 0.28. */
    static void comment(State s, Order o, int grade, int specialty, int communicate, int punctual, String text,
                        String pictures) {
        if (o.status != 34) throw new Fail(-24, "订单状态错误");
        o.status = 33;
        o.score = grade == 1 ? 1 : grade == 2 ? 0 : -1;
        o.specialty = specialty * 0.28f;
        o.communicate = communicate * 0.28f;
        o.punctual = punctual * 0.28f;
        o.conmments = text;
        o.commentsImg = pictures;
        o.teacherEvent = 1;
        Center c = count(s.users.get(o.userId).individualCenter, o.score);
        c.specialtyTotal += o.specialty;
        c.communicateTotal += o.communicate;
        c.punctualTotal += o.punctual;
    }

    /** The teacher's evaluation of the student (score > 0 good, 0 medium, < 0 bad), counted for the student. */
    static void evaluateStudent(State s, Order o, float score, String text) {
        o.studentScoreStatus = 33;
        o.studentScore = score;
        o.commentLanguage = text;
        count(s.users.get(o.studentId).individualCenter, score);
    }

    /** Counts one evaluation in the center by its score: > 0 good, 0 medium, < 0 bad. */
    private static Center count(Center c, float score) {
        if (score > 0) c.reputablyCount++;
        else if (score == 0) c.moderateCount++;
        else c.negativeCount++;
        c.commentCount++;
        return c;
    }

    /** A tip from the student's balance to the teacher, once per ended class. */
    static void tip(State s, User u, Order o, int amount, Req r) {
        if ((o.status != 34 && o.status != 33) || o.reward != 0) throw new Fail(-24, "订单状态错误");
        if (amount <= 0) throw new Fail(-10, "参数错误");
        if (r != null) s.checkPayPass(u, r);
        if (u.individualCenter.remainingSum < amount) throw new Fail(-22, "余额不足");
        o.reward = amount;
        o.teacherEvent = 1;
        s.ledger(u, 1, 7, "打赏老师", -amount, o.onlyNumber);
        User t = s.users.get(o.userId);
        t.individualCenter.totalRewardRecord += amount;
        s.ledger(t, 1, 7, "学员打赏", amount, o.onlyNumber);
    }
}
