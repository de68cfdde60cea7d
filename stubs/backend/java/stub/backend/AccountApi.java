// Backend stand-in: system calls, SMS codes, register and login, profile, pay password, addresses, city list.
package stub.backend;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;
import stub.backend.State.Address;
import stub.backend.State.Center;
import stub.backend.State.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.ok;

final class AccountApi {
    private AccountApi() {
    }

    static Object handle(State s, String name, Req r) {
        switch (name) {
            case "systemTime":
                return ok("time", String.valueOf(s.now));
            case "sysVersion":
                return version(s, r.s("versionNo,version", "0"), r.s("platform,osType", "S_ANDROID"));
            case "sms/sendVerifyCode":
                s.sendCode(phone(r), r.i("type", 1));
                return ok();
            case "sms/verifyCode":
                s.checkCode(phone(r), r.i("type", 1), r.s("code,verifyCode"), false);
                return ok();
            case "register": {
                long phone = phone(r);
                if (s.byPhone(phone) != null) throw new Fail(-10, "该手机号已注册");
                String invite = r.s("inviteCode,inviterCode");
                User inviter = invite == null ? null : s.byInvitation(invite);
                if (invite != null && inviter == null) throw new Fail(-12, "邀请码错误");
                s.checkCode(phone, 2, r.s("code,verifyCode"), true);
                User u = s.student(phone, "学员" + String.valueOf(phone).substring(7), 0);
                if (inviter != null) invited(u, inviter);
                return ok("token", s.login(u), "userId", u.id, "user", u);
            }
            case "studentLogin": {
                long phone = phone(r);
                s.checkCode(phone, 1, r.s("code,verifyCode,verify"), true);
                User u = s.byPhone(phone);
                if (u != null && u.teacher) throw new Fail(-11, "没有此用户");
                if (u == null) u = s.student(phone, "学员" + String.valueOf(phone).substring(7), 0);
                return ok("token", s.login(u), "userId", u.id, "user", u);
            }
            case "wxlogin":
                // Exchanging a WeChat code needs WeChat's servers; no account is bound to one here.
                r.need("code");
                throw new Fail(-11, "该微信账号未绑定");
            case "allCity":
                return ok("citys", s.cities);
            case "loadYogaTypes":
                return ok("yogaTypes", s.yogaTypes);
            case "user/userInfo":
                return ok("user", s.me(r));
            case "user/modifyUserInfo": {
                Center c = s.me(r).individualCenter;
                int sex = r.i("sex", 0);
                if (sex != 0) c.sex = sex;
                c.nickname = r.s("nickname", c.nickname);
                c.head_img = r.s("head_img", c.head_img);
                return ok();
            }
            case "user/addInvitationCode": {
                User u = s.me(r);
                User inviter = s.byInvitation(r.need("inviterCode"));
                if (inviter == null || inviter == u || u.individualCenter.inviterCode != null) {
                    throw new Fail(-12, "邀请码错误");
                }
                invited(u, inviter);
                return ok();
            }
            case "user/setPayPass": {
                User u = s.me(r);
                if (r.s("content") == null) throw new Fail(-10, "支付密码不能为空");
                s.checkCode(u.name, 4, r.s("code"), true);
                u.pass = u.havPass = 1;
                return ok();
            }
            case "user/address/addressList": {
                User u = s.me(r);
                List<Address> list = new ArrayList<>();
                for (Address a : s.addresses) if (a.userId == u.id) list.add(a);
                return ok("list", list);
            }
            case "user/address/addAddress": {
                Address a = new Address();
                a.id = s.id();
                a.userId = s.me(r).id;
                fill(a, r);
                s.addresses.add(a);
                return ok("id", a.id);
            }
            case "user/address/updateAddr":
                fill(address(s, s.me(r), r.i("id,addressId", 0)), r);
                return ok();
            case "user/address/delAddress":
                s.addresses.remove(address(s, s.me(r), r.i("addressId,id", 0)));
                return ok();
            default:
                return null;
        }
    }

    private static long phone(Req r) {
        String p = r.need("telphone,telephone,phone").trim();
        if (!p.matches("1\\d{10}")) throw new Fail(-10, "手机号码格式不正确");
        return Long.parseLong(p);
    }

    private static void invited(User u, User inviter) {
        u.individualCenter.inviterCode = inviter.individualCenter.invitationCode;
        inviter.individualCenter.invitationCodeQuantity++;
    }

    private static Address address(State s, User u, int id) {
        for (Address a : s.addresses) if (a.id == id && a.userId == u.id) return a;
        throw new Fail(-10, "地址不存在");
    }

    private static void fill(Address a, Req r) {
        a.address = r.need("address");
        a.detailAddress = r.s("detailAddress", "");
        a.longitude = r.d("longitude", 0);
        a.latitude = r.d("latitude", 0);
        a.cityId = r.i("cityId", 1);
    }

    private static int[] parts(String v) {
        String[] p = v.split("\\.");
        int[] n = new int[3];
        for (int i = 0; i < Math.min(3, p.length); i++) n[i] = p[i].matches("\\d+") ? Integer.parseInt(p[i]) : 0;
        return n;
    }

    private static int compare(String a, String b) {
        int[] x = parts(a), y = parts(b);
        for (int i = 0; i < 3; i++) if (x[i] != y[i]) return Integer.compare(x[i], y[i]);
        return 0;
    }

    /** The record of the caller's version (newVersion 1 when a later one exists) and the newest record. */
    private static Object version(State s, String v, String platform) {
        Map<String, Object> newest = s.versions.get(s.versions.size() - 1);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("versionNo", v);
        mine.put("platform", platform);
        int must = 0;
        for (Map<String, Object> rec : s.versions) {
            if (compare((String) rec.get("versionNo"), v) == 0) mine.putAll(rec);
            if (compare((String) rec.get("versionNo"), v) > 0 && (Integer) rec.get("mustUpdate") == 1) must = 1;
        }
        mine.put("newVersion", compare(v, (String) newest.get("versionNo")) < 0 ? 1 : 0);
        mine.put("mustUpdate", must);
        Map<String, Object> last = new LinkedHashMap<>(newest);
        last.put("newVersion", 0);
        return ok("sysVersion", mine, "newestVersion", last);
    }
}
