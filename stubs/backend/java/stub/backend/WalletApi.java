// Backend stand-in: paying orders, recharges, trade records, coupons, CD-keys and experience classes.
// No payment provider exists here: an external (Alipay/WeChat) trade stays pending, so check_pay_result answers 1.
package stub.backend;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;
import stub.backend.State.CdKey;
import stub.backend.State.Coupon;
import stub.backend.State.Exper;
import stub.backend.State.Order;
import stub.backend.State.Pending;
import stub.backend.State.Trade;
import stub.backend.State.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.ok;

final class WalletApi {
    private WalletApi() {
    }

    static Object handle(State s, String name, Req r) {
        switch (name) {
            case "user/student/orderpay":
            case "user/student/cashOrderPay": {
                User u = s.me(r);
                Order o = s.myOrder(u, r.i("orderId,id", 0));
                if (r.d("remainingSum", 0) > 0) s.checkPayPass(u, r);
                Pending p = pay(s, u, o, r.i("integralCount", 0), (float) r.d("remainingSum", 0),
                        name.endsWith("cashOrderPay") ? r.i("payPlatform", 0) : 0);
                if (p == null) return ok();
                return r.i("payPlatform", 0) == 1 ? ok("wxresult", wx(s, p)) : ok("aliresult", ali(p));
            }
            case "user/trade/ali_unified_pay":
            case "user/trade/wx_unified_pay": {
                User u = s.me(r);
                int fen = r.i("presum", 0);
                if (r.i("eventType", 1) != 1) throw new Fail(-23, "支付接口调用错误");
                if (fen <= 0) throw new Fail(-10, "参数错误");
                Pending p = pending(s, u, 0, fen / 100f);
                Map<String, Object> res = ok();
                res.putAll(name.endsWith("ali_unified_pay") ? ali(p) : wx(s, p));
                return res;
            }
            case "user/trade/check_pay_result": {
                User u = s.me(r);
                Pending p = s.pending.get(r.need("outTradeNo"));
                if (p == null || p.userId != u.id) throw new Fail(-10, "交易不存在");
                return ok("paystatus", 1);
            }
            case "user/trade/rules":
                s.me(r);
                return ok("list", s.rules);
            case "user/trade/detailList": {
                User u = s.me(r);
                int kind = r.i("showType", 1);
                List<Trade> list = new ArrayList<>();
                for (Trade t : s.trades) if (t.userId == u.id && t.kind == kind) list.add(t);
                return State.page(list, r.i("pageNow", 1), "list");
            }
            case "user/coupon/list":
            case "user/coupon/useCouponList": {
                User u = s.me(r);
                boolean usable = name.endsWith("useCouponList");
                int price = r.i("coursePrice", 0);
                List<Coupon> list = new ArrayList<>();
                for (Coupon c : s.coupons) {
                    if (c.userId != u.id) continue;
                    if (c.state == 0 && c.endDate < s.now) c.state = 2;
                    if (!usable || (c.state == 0 && c.minPrice <= price)) list.add(c);
                }
                if (usable) list.sort((a, b) -> Float.compare(b.priceValue, a.priceValue));
                return State.page(list, r.i("pageNow", 1), "list");
            }
            case "user/cdkey/exchange":
                return exchange(s, s.me(r), r.s("code,cdkey", "").replaceAll("^/+", "").trim());
            case "user/student/showExperCourse":
                return ok("experice", exper(s, s.me(r), r.i("expericeId,id", 0)));
            case "user/student/orderExperCourse": {
                Exper e = exper(s, s.me(r), r.i("expericeId,id", 0));
                long start = r.l("startTime", 0);
                if (e.status != 0) throw new Fail(-24, "该体验课已预约");
                if (start < s.now + 48 * State.HOUR) throw new Fail(-10, "体验课需提前48小时预约");
                e.status = 1;
                e.schooltime = String.valueOf(start);
                e.appellation = r.need("appellation");
                e.address = r.need("address");
                e.linkNumber = r.need("linkNumber");
                return ok();
            }
            case "user/student/deleteExperCourse": {
                Exper e = exper(s, s.me(r), r.i("expericeId,id", 0));
                if (e.status == 1) throw new Fail(-24, "体验课已预约，不能删除");
                s.expers.remove(e);
                return ok();
            }
            default:
                return null;
        }
    }

    /**
     * Pays an order from points and balance (platform 0: they must cover it), or holds them and opens
     * an external trade for the rest (platform 1 WeChat, 2 Alipay). Returns that trade, or null when paid.
     */
    static Pending pay(State s, User u, Order o, int points, float balance, int platform) {
        if (o.status != 23 && o.status != 1) throw new Fail(-21, "订单不是支付状态");
        State.Center c = u.individualCenter;
        if (points < 0 || balance < 0) throw new Fail(-10, "参数错误");
        if (points > c.integral) throw new Fail(-22, "积分不足");
        if (balance > c.remainingSum + 0.001f) throw new Fail(-22, "余额不足");
        float due = State.due(o) - points;
        float use = Math.max(0, Math.min(balance, due));
        float rest = State.round(due - use);
        if (rest > 0 && platform == 0) throw new Fail(-22, "订单支付金额不正确");
        if (rest > 0 && platform != 1 && platform != 2) throw new Fail(-23, "支付接口调用错误");
        if (points > 0) {
            s.ledger(u, 2, 1, "订单支付", -points, o.onlyNumber);
            o.useIntegralCount += points;
            o.couponSum += points;
        }
        if (use > 0) {
            s.ledger(u, 1, 1, "订单支付", -use, o.onlyNumber);
            o.remainingSum = State.round(o.remainingSum + use);
        }
        o.actualPayPrice = State.round(o.remainingSum + rest);
        if (rest <= 0) {
            o.status = 24;
            o.payTime = s.now;
            o.payType = 3;
            o.teacherEvent = 1;
            s.pending.values().removeIf(p -> p.orderId == o.id);
            return null;
        }
        o.status = 1;
        o.cashSum = rest;
        o.payType = platform;
        Pending p = pending(s, u, o.id, rest);
        o.payOrderNumber = p.no;
        return p;
    }

    private static Pending pending(State s, User u, int orderId, float amount) {
        Pending p = new Pending();
        p.no = "T" + s.now + s.id();
        p.userId = u.id;
        p.orderId = orderId;
        p.amount = amount;
        s.pending.put(p.no, p);
        return p;
    }

    /** The signing data an Alipay unified order answers (the app's AlipayResponse). */
    private static Map<String, Object> ali(Pending p) {
        String content = "out_trade_no=\"" + p.no + "\"&subject=\"瑜伽课程\"&total_fee=\""
                + String.format("%.2f", p.amount) + "\"";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tradeNo", p.no);
        m.put("signContent", content);
        // The sign is the hex of the content's Java hash code, whereas Alipay's app payment signs
        // the order string with the merchant's RSA key.
        m.put("sign", Integer.toHexString(content.hashCode()));
        m.put("singStatus", 1);
        return m;
    }

    /** The prepay data a WeChat unified order answers (the app's WxUnifiedPayResponse). */
    private static Map<String, Object> wx(State s, Pending p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("outTradeNo", p.no);
        // App and partner ids stay empty, and the prepay id is built from the trade number,
        // whereas a WeChat Pay unified order answers the merchant's ids and a prepay id that
        // WeChat issues.
        m.put("appId", "");
        m.put("partnerId", "");
        m.put("prepayId", "prepay" + p.no);
        m.put("packageValue", "Sign=WXPay");
        m.put("nonceStr", Long.toHexString(s.rnd.nextLong()));
        m.put("timeStamp", String.valueOf(s.now / 1000));
        // The signature is the Java hash of the trade number joined with the amount, not the MD5
        // or HMAC-SHA256 sign that WeChat Pay computes with the merchant key.
        m.put("sign", Integer.toHexString((p.no + p.amount).hashCode()));
        return m;
    }

    private static Exper exper(State s, User u, int id) {
        for (Exper e : s.expers) if (e.id == id && e.userId == u.id) return e;
        throw new Fail(-20, "体验课不存在");
    }

    /** Redeems a CD-key once; a failure still answers the CDkeyResponse shape with the server's message. */
    static Map<String, Object> exchange(State s, User u, String code) {
        CdKey k = null;
        for (CdKey x : s.cdkeys) if (x.code.equalsIgnoreCase(code)) k = x;
        String why = k == null ? "兑换码不存在" : k.status != 0 ? "兑换码已被使用"
                : Long.parseLong(k.endTime) < s.now ? "兑换码已过期" : null;
        if (why != null) return Backend.result(-10, why);
        k.status = 1;
        k.userId = u.id;
        k.exchangeTime = String.valueOf(s.now);
        int classId = 0;
        String got = k.description;
        if (k.type == 1) {
            Exper e = Seed.exper(s, u);
            classId = e.id;
            got = e.courseName;
        } else if (k.type == 2) {
            s.ledger(u, 2, 5, "兑换码兑换积分", Integer.parseInt(k.value), k.code);
        } else if (k.type == 3) {
            s.ledger(u, 1, 5, "兑换码兑换余额", Float.parseFloat(k.value), k.code);
        } else {
            Coupon c = Seed.coupon(s, u, k.description, Float.parseFloat(k.value), 0, 30);
            got = c.couponName;
        }
        Map<String, Object> res = ok("cdkey", k, "experienceClassId", classId);
        res.put("message", got);
        return res;
    }
}
