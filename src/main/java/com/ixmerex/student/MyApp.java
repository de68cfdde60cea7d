package com.ixmerex.student;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.ixmerex.student.event.AddressUpdateEvent;
import com.ixmerex.student.event.RuleSuccessEvent;
import com.ixmerex.student.event.UserInfoUpdateEvent;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.LoginResponse;
import com.ixmerex.student.model.TradeRuleResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.utils.DataManager;
import com.ixmerex.student.utils.RequestUtil;
import com.oblelio.mm.common.BaseHttpUrl;
import com.souvi.framework.data.ACache;
import com.souvi.framework.utils.SystemUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: points the app at its server, and keeps the session (login, user, phone,
 * nickname), the addresses, the recharge rules, the time limit and the first-start flag, in
 * memory and in SharedPreferences (objects as JSON) so they last across restarts.
 */
public class MyApp extends Application {
    /**
     * Java system property with the address of a server on this machine, e.g.
     * "http://127.0.0.1:8765/"; when set, every request goes there.
     */
    public static final String SERVER_PROPERTY = "student.server";

    private static MyApp instance;
    private static DataManager dataManager = new DataManager();
    private static int eventCount;

    private SharedPreferences preferences;
    private ACache cache;
    private LoginResponse loginResponse;
    private UserInfoResponse.User userCache;
    private List<AddressListResponse.UserAddress> addressList;
    private List<TradeRuleResponse.Rule> rules;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Before RequestUtil is loaded: it copies the base URLs into constants.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            BaseHttpUrl.setDebugUrl(server);
        } else {
            BaseHttpUrl.init(BaseHttpUrl.PRO_YJM);
        }
        SystemUtil.init(this);
        preferences = getSharedPreferences("student", MODE_PRIVATE);
        cache = ACache.get(this);
        dataManager.initCourseFunctions();
        loginResponse = read("login", LoginResponse.class);
        userCache = read("user", UserInfoResponse.User.class);
        addressList = readList("addresses", AddressListResponse.UserAddress.class);
        rules = readList("rules", TradeRuleResponse.Rule.class);
    }

    /**
     * A hard-coded host address (upload, city list, WeChat login): when the server property is
     * set, the property's server with the given URL's path (and query) after the host, else the
     * given URL unchanged.
     */
    public static String localUrl(String givenUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return givenUrl;
        }
        return server + givenUrl.substring(givenUrl.indexOf('/', givenUrl.indexOf("//") + 2) + 1);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static DataManager getDataManager() {
        return dataManager;
    }

    public static void setEventCount(int count) {
        eventCount = count;
    }

    public ACache getCache() {
        return cache;
    }

    // ---- session ----

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginInfo(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        write("login", loginResponse);
    }

    public UserInfoResponse.User getUserCache() {
        return userCache;
    }

    public void setUserCache(UserInfoResponse.User user) {
        this.userCache = user;
        write("user", user);
    }

    /**
     * 1 when the user has set a pay password.
     */
    public int getPW() {
        return userCache == null ? 0 : userCache.getHavPass();
    }

    public String getTel() {
        return preferences.getString("tel", "");
    }

    public void saveUserTel(String tel) {
        preferences.edit().putString("tel", tel).apply();
    }

    /**
     * The name last typed for a booking; null when none (then the profile's nickname is used).
     */
    public String getUserNick() {
        return preferences.getString("nickname", null);
    }

    public void setUserNick(String nickname) {
        preferences.edit().putString("nickname", nickname).apply();
    }

    public void refreshUserInfo() {
        RequestUtil.userInfo(new Response.Listener<UserInfoResponse>() {
            @Override
            public void onResponse(UserInfoResponse response) {
                if (response != null) {
                    setUserCache(response.getUser());
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                }
            }
        }, null);
    }

    // ---- addresses ----

    public void loadAddressList() {
        RequestUtil.addressList(new Response.Listener<AddressListResponse>() {
            @Override
            public void onResponse(AddressListResponse response) {
                if (response != null) {
                    setAddressList(response.getList());
                    EventBus.getDefault().post(new AddressUpdateEvent());
                }
            }
        }, null);
    }

    public List<AddressListResponse.UserAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListResponse.UserAddress> addressList) {
        this.addressList = addressList;
        write("addresses", addressList);
    }

    public AddressListResponse.UserAddress getLastUsedAddress() {
        return read("lastAddress", AddressListResponse.UserAddress.class);
    }

    public void saveLastUsedAddress(AddressListResponse.UserAddress address) {
        write("lastAddress", address);
    }

    // ---- other data ----

    public void loadRules() {
        RequestUtil.tradeRule(new Response.Listener<TradeRuleResponse>() {
            @Override
            public void onResponse(TradeRuleResponse response) {
                if (response != null) {
                    rules = response.getList();
                    write("rules", rules);
                    EventBus.getDefault().post(new RuleSuccessEvent());
                }
            }
        }, null);
    }

    public List<TradeRuleResponse.Rule> getRules() {
        return rules;
    }

    /**
     * The city's booking time limit in ms; 0 when none is known.
     */
    public int getTimeLimit() {
        return preferences.getInt("timeLimit", 0);
    }

    public void setTimeLimit(int timeLimit) {
        preferences.edit().putInt("timeLimit", timeLimit).apply();
    }

    public boolean isFirstTime() {
        return preferences.getBoolean("firstTime", true);
    }

    public void saveFirstTime(boolean firstTime) {
        preferences.edit().putBoolean("firstTime", firstTime).apply();
    }

    /**
     * A list kept in one string, "[a,b,c]" (urls or ids): its items; null for null or "".
     */
    public List<String> parseStrToArray(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(str.replace("[", "").replace("]", "").split(",")));
    }

    /**
     * Sex code: 20 male, 21 female, anything else no limit.
     */
    public String parseSexInt(int sex) {
        return sex == 20 ? "男" : sex == 21 ? "女" : "不限";
    }

    /**
     * The name of a yoga type id (the catalogue in DataManager).
     */
    public String parseLabel(int id) {
        return dataManager.match(id).getName();
    }

    private void write(String key, Object value) {
        preferences.edit().putString(key, value == null ? null : JSON.toJSONString(value)).apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : JSON.parseObject(json, type);
    }

    private <T> List<T> readList(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : JSON.parseArray(json, type);
    }
}
