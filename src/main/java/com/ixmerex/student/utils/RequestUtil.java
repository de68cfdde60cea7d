/*
 * Builds and sends the student app's HTTP calls to the backend, with one static method for each
 * endpoint, and routes their replies through a shared response wrapper. Most methods pack their
 * arguments into a request model and hand it, the response class and a ResponseListener to
 * HttpUtil. The form-posting variants instead build a string map that also carries the cached user
 * id and token. ResponseListener sits between the network layer and the caller. It shows error
 * toasts, delivers most failed replies as null, and on a not-logged-in status clears the session
 * and restarts at MainActivity. A few calls skip this path and use xUtils HttpUtils directly with
 * their own callbacks.
 */
package com.ixmerex.student.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.oblelio.mm.common.BaseHttpUrl;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.souvi.framework.app.ActivityManager;
import com.souvi.framework.data.ACache;
import com.souvi.framework.utils.MyLogUtils;
import com.souvi.framework.utils.SystemUtil;
import com.souvi.framework.view.LoadingView;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.ProgressDialog;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.model.AddAddressRequest;
import com.ixmerex.student.model.AddAddressResponse;
import com.ixmerex.student.model.AddInviterRequest;
import com.ixmerex.student.model.AddressListResponse;
import com.ixmerex.student.model.AlipayResponse;
import com.ixmerex.student.model.AlterAddRequest;
import com.ixmerex.student.model.BaseInfoRequest;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.CDkeyRequest;
import com.ixmerex.student.model.CDkeyResponse;
import com.ixmerex.student.model.CashOrderPayRequest;
import com.ixmerex.student.model.ChangeOrderRequest;
import com.ixmerex.student.model.ChangeOrderTimeResponse;
import com.ixmerex.student.model.CheckPayResultRequest;
import com.ixmerex.student.model.CheckPayResultResponse;
import com.ixmerex.student.model.CouponListRequest;
import com.ixmerex.student.model.CouponListResponse;
import com.ixmerex.student.model.CurrentOrderShowResponse;
import com.ixmerex.student.model.ErrorCodeConst;
import com.ixmerex.student.model.EventCountResponse;
import com.ixmerex.student.model.ExperLessonRequest;
import com.ixmerex.student.model.LoginRequest;
import com.ixmerex.student.model.LoginResponse;
import com.ixmerex.student.model.MaxIntegralRequest;
import com.ixmerex.student.model.MaxIntegralResponse;
import com.ixmerex.student.model.ModifyUserInfoRequest;
import com.ixmerex.student.model.OrderFormBookingsRequest;
import com.ixmerex.student.model.OrderFormBookingsResponse;
import com.ixmerex.student.model.OrderFormClearRequest;
import com.ixmerex.student.model.OrderFormCommentRequest;
import com.ixmerex.student.model.OrderFormCommentsListRequest;
import com.ixmerex.student.model.OrderFormCommentsListResponse;
import com.ixmerex.student.model.OrderFormDisposeRevokeRequest;
import com.ixmerex.student.model.OrderFormListRequest;
import com.ixmerex.student.model.OrderFormListResponse;
import com.ixmerex.student.model.OrderFormOpIdRequest;
import com.ixmerex.student.model.OrderFormPayTipRequest;
import com.ixmerex.student.model.OrderFormRevokeRequest;
import com.ixmerex.student.model.OrderListItemResponse;
import com.ixmerex.student.model.OrderPayCashResponse;
import com.ixmerex.student.model.OrderPayRequest;
import com.ixmerex.student.model.OrderShowResponse;
import com.ixmerex.student.model.OtherOpAddressRequest;
import com.ixmerex.student.model.PayPassword;
import com.ixmerex.student.model.PayRequest;
import com.ixmerex.student.model.RegisterRequest;
import com.ixmerex.student.model.RegisterResponse;
import com.ixmerex.student.model.SearchConditionRequest;
import com.ixmerex.student.model.SearchConditionResponse;
import com.ixmerex.student.model.SearchNameRequest;
import com.ixmerex.student.model.SearchNameResponse;
import com.ixmerex.student.model.SearchShowTeacherRequest;
import com.ixmerex.student.model.SearchShowTeacherResponse;
import com.ixmerex.student.model.SearchViewCourseRequest;
import com.ixmerex.student.model.SearchViewCourseResponse;
import com.ixmerex.student.model.SearchViewMonthTimeRequest;
import com.ixmerex.student.model.SearchViewMonthTimeResponse;
import com.ixmerex.student.model.SearchViewTimeRequest;
import com.ixmerex.student.model.SearchViewTimeResponse;
import com.ixmerex.student.model.ShowExperRequest;
import com.ixmerex.student.model.ShowExperResponse;
import com.ixmerex.student.model.TimeResponse;
import com.ixmerex.student.model.TradeDetailListRequest;
import com.ixmerex.student.model.TradeDetailListResponse;
import com.ixmerex.student.model.TradeRuleResponse;
import com.ixmerex.student.model.UpdateRequest;
import com.ixmerex.student.model.UpdateResponse;
import com.ixmerex.student.model.UploadIconResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.model.VerifyCodeRequest;
import com.ixmerex.student.model.VerifyCodeVeryRequest;
import com.ixmerex.student.model.WxUnifiedPayResponse;
import com.ixmerex.student.model.YogaTypeResponse;
import com.ixmerex.student.signature.EyogaSignature;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, and the only state is the constants, so nothing needs constructing.
 * Class initialization evaluates BaseHttpUrl and MyApp.localUrl once, the first time any member is
 * used.
 */
public class RequestUtil {
    /**
     * Passed as the last argument of RegisterRequest in register, so every registration from this
     * class sends the same value.
     */
    private static final int type = 4;
    /**
     * Root for the two SMS endpoints and for STATICS_URL; every other endpoint is built on
     * API_HOST instead.
     */
    private static final String BASE_URL = BaseHttpUrl.getBaseUrl();
    private final static String API_HOST = BaseHttpUrl.getBaseUrlApi();
    /**
     * Upload target for uploadProfileIcon, resolved once through MyApp.localUrl when the class
     * loads.
     */
    private final static String ICON_UPLOAD_URL = MyApp.localUrl("http://m.upload-host.example/file/uploadimg.html");
    /**
     * Public prefix for static HTML pages: BASE_URL followed by "html/".
     */
    public final static String STATICS_URL = RequestUtil.BASE_URL + "html/";
    /**
     * Same path that setDealPassword posts to, exposed as a constant for callers outside this
     * class.
     */
    public final static String SETPW = API_HOST + "user/setPayPass.api?";

    /**
     * Sends an empty string as the request and passes null for the loading view; the reply still
     * goes through ResponseListener.
     */
    public static void getSystemTime(Response.Listener<?> listener) {
        // Every ResponseListener in this class is built with the one-argument constructor, so the
        // cache key stays null and no cached replay or cache write happens.
        ResponseListener<TimeResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "systemTime.api?", "", TimeResponse.class, responseListener, null, listener);
    }

    public static void update(String version, String osType, Response.Listener<?> listener, LoadingView loadingView) {
        // Version and OS type are packed into UpdateRequest and sent to sysVersion.api along with
        // the caller's loading view.
        UpdateRequest request = new UpdateRequest(version, osType);
        ResponseListener<UpdateResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "sysVersion.api?", request, UpdateResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 注册
     *
     * @param telphone       电话
     * @param verifyCode     验证码
     * @param invitationCode 邀请码
     * @param loadingView
     */
    public static void register(long telphone, String verifyCode, String invitationCode, Response.Listener<?> listener,
                                LoadingView loadingView) {
        // The class-level type constant becomes the fourth constructor argument; the three caller
        // values pass through unchanged.
        RegisterRequest request = new RegisterRequest(telphone, verifyCode, invitationCode, type);
        ResponseListener<RegisterResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "register.api?", request, RegisterResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 登录
     *
     * @param telephone 手机号
     * @param verify    验证码
     */
    public static void login(long telephone, String verify, Response.Listener<?> listener,
                             LoadingView loadingView) {
        // The reply is parsed as LoginResponse, the same type the form-posting methods below read
        // back from MyApp to get the token.
        LoginRequest request = new LoginRequest(telephone, verify);
        ResponseListener<LoginResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "studentLogin.api?", request, LoginResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 获取access_token ,openid
     */
    public static void login_wx4token(String code, Response.Listener listener,
                             LoadingView loadingView) {
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        // The authorization code is the only form field. It is posted through
        // HttpUtil.postWithParams to a URL passed through MyApp.localUrl, and the reply is parsed
        // as a plain BaseResponse.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("code",code);
        HttpUtil.postWithParams(MyApp.localUrl("http://192.168.0.8/app/wxlogin.api?"), hashMap, BaseResponse.class,responseListener,loadingView,listener);
    }
    /**
     * 获取用户信息
     */
    public static void login_wx4info(String access_token, String openid, Response.Listener listener,
                              ProgressDialog progressDialog) {
        // The dialog is optional; a null one is skipped.
        if (progressDialog != null) {
            progressDialog.show();
        }
        // Skips HttpUtil and ResponseListener. xUtils HttpUtils is created with a 5000 ms
        // connection timeout and sends a GET to the WeChat user-info endpoint, with the token and
        // openid in the query.
        HttpUtils httpUtils = new HttpUtils(5000);
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token +"&openid=" + openid, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    /**
     * Sends only an argument-free BaseInfoRequest to the one-key read-event endpoint.
     */
    public static void clearEvent(Response.Listener listener, LoadingView loadingView) {
        BaseInfoRequest baseInfoRequest = new BaseInfoRequest();
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/oneKeyReadEvent.api?", baseInfoRequest, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 修改时间
     *
     * @param cityId 城市id
     * @param orderId 订单id
     * @param timeId 时间id
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param listener listener
     * @param loadingView loadingView
     */
    public static void changeOrderTime(String cityId, int orderId, int timeId, long startTime, long endTime, Response.Listener listener,
                                       LoadingView loadingView) {
        // The arguments go into ChangeOrderRequest one-to-one, in the same order.
        ChangeOrderRequest changeOrderRequest = new ChangeOrderRequest(cityId, orderId, timeId, startTime, endTime);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        // The reply is parsed as ChangeOrderTimeResponse while the wrapper is typed with
        // BaseResponse. Java erases the type argument, so the caller receives the object HttpUtil
        // delivers.
        HttpUtil.get(API_HOST + "user/student/orderForm/exchangeClassTime.api?", changeOrderRequest, ChangeOrderTimeResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 发送验证码
     * @param telphone
     * @param verifyType
     * @param listener
     * @param loadingView
     */
    public static void sendVerifyCode(long telphone, VerifyType verifyType, Response.Listener<?> listener,
                                      LoadingView loadingView) {
        // The wire values come from this switch, not from enum ordinals: login 1, register 2, pay
        // 3, SET_PASSWORD 4. Reordering VerifyType therefore does not change what is sent. A null
        // verifyType throws NullPointerException at the switch.
        int verifyTypeValue = 0;
        switch (verifyType) {
            case login:
                verifyTypeValue = 1;
                break;
            case register:
                verifyTypeValue = 2;
                break;
            case pay:
                verifyTypeValue = 3;
                break;
            case SET_PASSWORD:
                verifyTypeValue = 4;
                break;
        }
        VerifyCodeRequest request = new VerifyCodeRequest(telphone, verifyTypeValue);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        // The SMS endpoints live under BASE_URL rather than API_HOST.
        HttpUtil.get(BASE_URL + "sms/sendVerifyCode.api?", request, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 短信验证码校验
     *
     * @param telphone
     * @param code
     * @param verify
     * @param loadingView
     */
    public static void verifyCode(long telphone, String code, VerifyType verify, Response.Listener<?> listener,
                                  LoadingView loadingView) {
        // Maps login, register and pay to 1, 2 and 3; for example, pay sends 3. The value starts
        // at 0 before the switch.
        int verifyTypeValue = 0;
        switch (verify) {
            case login:
                verifyTypeValue = 1;
                break;
            case register:
                verifyTypeValue = 2;
                break;
            case pay:
                verifyTypeValue = 3;
                break;
        }
        VerifyCodeVeryRequest request = new VerifyCodeVeryRequest(telphone, code, verifyTypeValue);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        // Checks an SMS code with the server; like sendVerifyCode, it targets BASE_URL.
        HttpUtil.get(BASE_URL + "sms/verifyCode.api?", request, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 个人信息查询
     *
     * @param loadingView
     */
    public static void userInfo(Response.Listener<?> listener, LoadingView loadingView) {
        // BaseInfoRequest takes no arguments. It is the request shared by the argument-free user
        // calls here: userInfo, addressList, clearEvent, tradeRule and queryEvent.
        BaseInfoRequest request = new BaseInfoRequest();
        ResponseListener<UserInfoResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/userInfo.api?", request, UserInfoResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 添加邀请码
     *
     * @param invitationCode
     * @param loadingView
     */
    public static void addInvitationCode(String invitationCode, Response.Listener<?> listener,
                                         LoadingView loadingView) {
        // The invitation code is wrapped on its own in AddInviterRequest.
        AddInviterRequest request = new AddInviterRequest(invitationCode);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/addInvitationCode.api?", request, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 用户地址list
     *
     * @param loadingView
     */
    public static void addressList(Response.Listener<?> listener, LoadingView loadingView) {
        // Lists the user's saved addresses; the reply is parsed as AddressListResponse.
        BaseInfoRequest request = new BaseInfoRequest();
        ResponseListener<AddressListResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/address/addressList.api?", request, AddressListResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 城市列表
     */
    public static void cityList(RequestCallBack callBack) {
        // Skips HttpUtil and ResponseListener entirely. The caller's xUtils callback gets the raw
        // reply, so this call gets no error toast, no null mapping and no logout handling.
        HttpUtils httpUtils = new HttpUtils(5000);
        httpUtils.send(HttpRequest.HttpMethod.GET, MyApp.localUrl("http://www.city-host.example/app/allCity.api?"),callBack);
    }

    /**
     * 获取课程类型
     *
     * @param listener
     * @param loadingView
     */
    public static void findTypes(Response.Listener<?> listener, LoadingView loadingView) {
        // Sends an empty string as the request, like getSystemTime, but passes the caller's
        // loading view.
        ResponseListener<YogaTypeResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "loadYogaTypes.api?", "", YogaTypeResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 添加地址
     *
     * @param address
     * @param longitude
     * @param latitude
     * @param detailAddress
     */
    public static void addAddress(String address, double longitude, double latitude, String detailAddress, int cityId,
                                  Response.Listener<?> listener, LoadingView loadingView) {
        // The constructor order (address, longitude, latitude, detail address, city id) matches
        // the method parameters.
        AddAddressRequest request = new AddAddressRequest(address, longitude, latitude, detailAddress, cityId);
        ResponseListener<AddAddressResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/address/addAddress.api?", request, AddAddressResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 删除地址
     *
     * @param addressId
     * @param listener
     * @param loadingView
     */
    public static void delAddress(int addressId, Response.Listener<?> listener, LoadingView loadingView) {
        // Deletion is keyed only by addressId.
        OtherOpAddressRequest request = new OtherOpAddressRequest(addressId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/address/delAddress.api?", request, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 修改地址
     * @param addressId
     * @param cityId
     * @param address
     * @param detailsAddress
     * @param longitude
     * @param latitude
     * @param listener
     * @param loadingView
     */
    public static void modifyAddress(int addressId, int cityId, String address, String detailsAddress, double longitude, double latitude, Response.Listener listener, LoadingView loadingView) {
        // The constructor order differs from the method's: address, coordinates, detail address,
        // city id, and then addressId last.
        AlterAddRequest alterAddRequest = new AlterAddRequest(address, longitude,latitude, detailsAddress, cityId, addressId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/address/updateAddr.api?", alterAddRequest, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 条件搜索
     *
     * @param pageNow
     * @param longitude
     * @param latitude
     * @param geohash
     * @param city
     * @param date
     * @param sex
     * @param faction
     * @param yogaFunction
     * @param priceType
     * @param priceOrder
     * @param highPraise
     * @param listener
     * @param loadingView
     */
    public static void condition(int pageNow, double longitude, double latitude, String geohash, String city, String date,
                                 int sex, String faction, String yogaFunction, String priceType, String priceOrder, String highPraise,
                                 Response.Listener<?> listener, LoadingView loadingView) {
        // pageNow is the first method parameter but goes last into SearchConditionRequest; the
        // other filters keep their order.
        SearchConditionRequest request = new SearchConditionRequest(longitude, latitude, geohash, city, date, sex, faction,
                yogaFunction, priceType, priceOrder, highPraise, pageNow);
        ResponseListener<SearchConditionResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "search/condition.api?", request, SearchConditionResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 条件搜索
     *
     * @param longitude
     * @param latitude
     * @param listener
     * @param loadingView
     */
    public static void condition(double longitude, double latitude, Response.Listener<?> listener, LoadingView loadingView) {
        // Same name but a different endpoint. This overload sends only the coordinates with
        // RequestStyle.index to starTeacher.api, while the paged overload goes to condition.api.
        SearchConditionRequest request = new SearchConditionRequest(longitude, latitude, SearchConditionRequest.RequestStyle.index);
        ResponseListener<SearchConditionResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "search/starTeacher.api?", request, SearchConditionResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 姓名搜索
     *
     * @param name
     * @param listener
     * @param loadingView
     */
    public static void name(String city, String name, int page,
                            Response.Listener<?> listener, LoadingView loadingView) {
        // The method takes (city, name, page), but the request is built as (name, page, city).
        SearchNameRequest request = new SearchNameRequest(name, page, city);
        ResponseListener<SearchNameResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "search/name.api?", request, SearchNameResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 老师详情
     *
     * @param coachId
     * @param listener
     * @param loadingView
     */
    public static void showTeacher(int coachId, Response.Listener<?> listener, LoadingView loadingView) {
        // Looks up one teacher's details by coachId.
        SearchShowTeacherRequest request = new SearchShowTeacherRequest(coachId);
        ResponseListener<SearchShowTeacherResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "search/showTeacher.api?", request, SearchShowTeacherResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 根据日期搜索时间
     *
     * @param coachId
     * @param time
     * @param longitude
     * @param latitude
     * @param listener
     * @param loadingView
     */
    public static void viewTime(int coachId, long time, double longitude, double latitude,
                                Response.Listener<?> listener, LoadingView loadingView) {
        // The request takes time first, then coachId, then the coordinates, unlike the method's
        // coachId-first order.
        SearchViewTimeRequest request = new SearchViewTimeRequest(time, coachId, longitude, latitude);
        ResponseListener<SearchViewTimeResponse> responseListener = new ResponseListener<>(listener);
        // The final HttpUtil argument is null here rather than the listener, as in several order
        // calls below. The caller's listener is still reached through responseListener.
        HttpUtil.get(API_HOST + "search/viewTime.api?", request, SearchViewTimeResponse.class,
                responseListener, loadingView, null);
    }

    /**
     * 根据月份查询这个月可预约的日期
     *
     * @param coachId
     * @param month
     * @param listener
     * @param loadingView
     */
    public static void viewMonthTime(final long requestTimeTag, int year, int month, int coachId, Response.Listener<?> listener, LoadingView loadingView) {
        SearchViewMonthTimeRequest request = new SearchViewMonthTimeRequest(month, coachId, year);
        // This anonymous subclass stamps the caller's requestTimeTag onto the reply before the
        // normal handling, so each reply carries the tag of the request that produced it. For
        // example, a request tagged 42 returns a reply with monthTime 42, even if a newer request
        // went out meanwhile. super.onResponse runs afterwards, so a failed reply is tagged and
        // then turned into null.
        ResponseListener<SearchViewMonthTimeResponse> responseListener = new ResponseListener<SearchViewMonthTimeResponse>(listener) {
            @Override
            public void onResponse(SearchViewMonthTimeResponse response) {
                // A null reply skips the tag and flows into the normal null handling, which shows
                // an error toast.
                if (response != null && response instanceof SearchViewMonthTimeResponse)
                    response.setMonthTime(requestTimeTag);
                super.onResponse(response);
            }
        };
        HttpUtil.get(API_HOST + "search/viewMonthTime.api?", request, SearchViewMonthTimeResponse.class,
                responseListener, loadingView, null);
    }

    /**
     * 订单列表
     *
     * @param pageNow
     * @param orderType
     * @param listener
     * @param loadingView
     */
    public static void orderFormList(int pageNow, int orderType, Response.Listener<?> listener, LoadingView loadingView) {
        // The request takes orderType before pageNow, the reverse of the method.
        OrderFormListRequest request = new OrderFormListRequest(orderType, pageNow);
        ResponseListener<OrderFormListResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/list.api?", request, OrderFormListResponse.class, responseListener, loadingView, null);
    }

    /**
     * 删除订单
     *
     * @param orderId     订单id
     * @param listener
     * @param loadingView
     */
    public static void orderFormDelete(int orderId, Response.Listener<?> listener, LoadingView loadingView) {
        // OrderFormOpIdRequest, holding only the order id, is shared by orderFormDelete, endClass,
        // orderFormCancel and currentOrderShow.
        OrderFormOpIdRequest orderFormOpIdRequest = new OrderFormOpIdRequest(orderId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/delete.api?", orderFormOpIdRequest, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 申请撤销
     *
     * @param orderId     订单id
     * @param teacherId   老师id
     * @param title       标题
     * @param description 描述
     * @param listener
     * @param loadingView
     */
    public static void orderFormRevoke(int orderId, int teacherId, String title, String description, Response.Listener<?> listener, LoadingView loadingView) {
        // The constructor order is teacherId, title, description, and then orderId last.
        OrderFormRevokeRequest request = new OrderFormRevokeRequest(teacherId, title, description, orderId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/revoke.api?", request, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 结束订单
     *
     * @param orderId     订单id
     * @param listener
     * @param loadingView
     */
    public static void endClass(int orderId, Response.Listener<?> listener, LoadingView loadingView) {
        // Ends the class for an order, using the same id-only request as delete and cancel.
        OrderFormOpIdRequest orderFormOpIdRequest = new OrderFormOpIdRequest(orderId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/endClass.api?", orderFormOpIdRequest, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 评论
     *
     * @param orderId        订单id
     * @param level          综合
     * @param professional   专业
     * @param communication  沟通
     * @param punctuality    守时
     * @param evaluate       评价
     * @param images         图片
     * @param listener
     * @param loadingView
     */
    public static void comment(int orderId, int level, int professional, int communication,
                               int punctuality, String evaluate, String[] images, Response.Listener<?> listener, LoadingView loadingView) {
        // The four ratings and the text keep their order; orderId moves to the end, and images is
        // passed as the array given.
        OrderFormCommentRequest request = new OrderFormCommentRequest(level, professional, communication,
                punctuality, evaluate, images, orderId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/comment.api?", request, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 小费
     *
     * @param orderId     订单id
     * @param amount      小费金额
     * @param listener
     * @param loadingView
     */
    public static void payTip(int orderId, int amount, Response.Listener<?> listener, LoadingView loadingView) {
        // The amount comes before orderId in the request.
        OrderFormPayTipRequest request = new OrderFormPayTipRequest(amount, orderId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/payTip.api?", request, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 小费
     *
     * @param orderId
     * @param amount
     * @param password
     * @param listener
     * @param loadingView
     */
    public static void payTipForPost(int orderId, int amount, String password, Response.Listener<?> listener, LoadingView loadingView) {
        // Needs both the login response (for the token) and the cached user (for the id). If
        // either is missing, the method returns without sending, so the listener is never called
        // and the loading view is untouched.
        LoginResponse loginInfo = MyApp.getInstance().getLoginResponse();
        UserInfoResponse.User userInfo = MyApp.getInstance().getUserCache();
        if (loginInfo == null || userInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The password is combined with the user id and order id in PayPassword, and that object's
        // toString is what gets encrypted below.
        PayPassword payPassword = new PayPassword(password, userInfo.getId(), orderId);
        try {
            // Numbers become text through + "" concatenation; for example, orderId 15 and amount
            // 20 become "15" and "20".
            map.put("orderId", orderId + "");
            map.put("tipCount", amount + "");
            map.put("userId", userInfo.getId() + "");
            map.put("token", loginInfo.getToken() + "");
            // content holds PayPassword's string passed through EyogaSignature.rsaEncrypt with the
            // embedded key string and UTF-8. This is the last put, so if the call throws, the four
            // earlier fields stay in the map and the request is still sent without content.
            map.put("content", EyogaSignature.rsaEncrypt(payPassword.toString(), "MIGfMA0GCStVEIc5LLXDQCYFH7OAXZEBlBMDuSVx91noWjKDUlkKytBtDzxJ/ZfhFyxvXTt/R0IKKZNbDoViy9OAqYJG1D4icwJ1+g00sSkn6M6o34lXqnFVxGlmjFo3DftGnNc5fGYr0P+/xWLm0+AEw0CwfCkcQ8XQnLReduJiuphsLgWi0zd8S2N1nuDj4q/MAMy1YjNNtq86sdVGBTCJ", "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        // Posts the form map to the same payTip.api path that payTip reaches with a request
        // object.
        HttpUtil.postWithParams(API_HOST + "user/student/orderForm/payTip.api?", map, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 预约课程
     *
     * @param timeId      时间id
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param coachId     教练id
     * @param courseId    课程id
     */
    public static void bookings(int timeId, long startTime, long endTime, String message, int addressId,
                                String appellation, String teacherName, int coachId, String linkNumber, int courseId, int price,
                                int levelId, Response.Listener<?> listener, LoadingView loadingView) {
        // Built from the same booking fields as bookingsForPost, minus couponId, integralCount,
        // userId and token. It is sent through HttpUtil.post with a request object instead of a
        // form map.
        OrderFormBookingsRequest request = new OrderFormBookingsRequest(timeId, startTime, endTime, message, addressId, appellation, teacherName, coachId,
                linkNumber, courseId, price);
        ResponseListener<OrderFormBookingsResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.post(API_HOST + "user/student/orderForm/bookings.api?", request, OrderFormBookingsResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 设置支付密码
     *
     * @param paypassword
     * @param verification_code
     * @param listener
     * @param loadingView
     */
    public static void setDealPassword(String paypassword, String verification_code, Response.Listener<?> listener, LoadingView loadingView) {
        // There is no null check here, unlike the other form posts. The login response and user
        // cache must both be set before calling, or the getter chains throw NullPointerException.
        HashMap<String, String> map = new HashMap<>();
        map.put("content", paypassword);
        map.put("code", verification_code);
        map.put("token", MyApp.getInstance().getLoginResponse().getToken());
        // userId is the cached user's id turned to text; for example, 57 becomes "57".
        map.put("userId", MyApp.getInstance().getUserCache().getId() + "");
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.postWithParams(API_HOST + "user/setPayPass.api?", map, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 同意或拒绝教练撤销操作
     *
     * @param id          订单id
     * @param teacherId   老师id
     * @param isAgree     是否同意
     * @param listener
     * @param loadingView
     */
    public static void disposeRevoke(int id, int teacherId, int isAgree, Response.Listener<?> listener, LoadingView loadingView) {
        // isAgree is sent as the int the caller passes; this method does not check its range.
        OrderFormDisposeRevokeRequest request = new OrderFormDisposeRevokeRequest(id, teacherId, isAgree);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/disposeRevoke.api?", request, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 取消订单
     *
     * @param orderId     订单id
     * @param listener
     * @param loadingView
     */
    public static void orderFormCancel(int orderId, Response.Listener<?> listener, LoadingView loadingView) {
        // Cancels using the id-only request shared with delete and endClass.
        OrderFormOpIdRequest request = new OrderFormOpIdRequest(orderId);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/cancel.api?", request, BaseResponse.class, responseListener, loadingView, null);
    }

    /**
     * 获取当前订单
     *
     * @param orderId     订单id
     * @param listener
     * @param loadingView
     */
    public static void currentOrderShow(int orderId, Response.Listener<?> listener, LoadingView loadingView) {
        // The reply is parsed as CurrentOrderShowResponse. Unlike delete or cancel, the listener
        // is also passed as the final HttpUtil argument.
        OrderFormOpIdRequest request = new OrderFormOpIdRequest(orderId);
        ResponseListener<CurrentOrderShowResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/show.api?", request, CurrentOrderShowResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 查看体验课
     *
     * @param experId     申请id
     * @param listener
     * @param loadingView
     */
    public static void showExperLesson(int experId, Response.Listener<?> listener, LoadingView loadingView) {
        // experId is wrapped on its own into ShowExperRequest.
        ShowExperRequest request = new ShowExperRequest(experId);
        ResponseListener<ShowExperResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/showExperCourse.api?", request, ShowExperResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 课程详情
     *
     * @param courseId    课程id
     * @param teacherId   老师id
     * @param listener
     * @param loadingView
     */
    public static void showViewCourse(int courseId, int teacherId, Response.Listener<?> listener, LoadingView loadingView) {
        // The course lookup needs both the course id and the teacher id.
        SearchViewCourseRequest request = new SearchViewCourseRequest(courseId, teacherId);
        ResponseListener<SearchViewCourseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "search/viewCourse.api?", request, SearchViewCourseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 预约体验课
     *
     * @param userName
     * @param address
     * @param phone
     * @param courseId
     * @param bookTime
     * @param listener
     * @param loadingView
     */
    public static void orderExperLesson(String userName, String address, String phone, int courseId, String bookTime,
                                        Response.Listener<?> listener, LoadingView loadingView) {

        // Each null argument is filled from MyApp state: the nickname for userName, the first
        // saved address for address, and the stored phone for phone. For the address fallback, the
        // cached address list must be non-null and hold at least one entry, or get(0) throws.
        if (userName == null) {
            userName = MyApp.getInstance().getUserNick();
        }
        if (address == null) {
            AddressListResponse.UserAddress userAddress = MyApp.getInstance()
                    .getAddressList().get(0);
            address = userAddress.getAddress();
        }
        if (phone == null) {
            phone = MyApp.getInstance().getTel();
        }

        // bookTime is passed on as the caller's string, without parsing.
        ExperLessonRequest request = new ExperLessonRequest(userName, address, phone, courseId, bookTime);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderExperCourse.api?", request, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 删除体验课
     *
     * @param experId
     * @param listener
     * @param loadingView
     */
    public static void deleteExperLesson(int experId, Response.Listener<?> listener, LoadingView loadingView) {
        // Builds the query by hand instead of using a request object. For example, experId 12
        // yields "expericeId=12&" followed by BaseInfoRequest's toString, appended after
        // "deleteExperCourse.api?".
        String deleteApi = "expericeId=" + experId + "&" + new BaseInfoRequest().toString();
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        // The query is already in the URL, so an empty string is passed as the request.
        HttpUtil.get(API_HOST + "user/student/deleteExperCourse.api?" + deleteApi, "", BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * CDKEY兑换
     *
     * @param code
     * @param listener
     * @param loadingView
     */
    public static void cdkeyResult(String code, Response.Listener<?> listener, LoadingView loadingView) {
        // A failed CDkeyResponse is the one failed reply ResponseListener does not turn into null,
        // so the listener can read the failure status and message.
        CDkeyRequest request = new CDkeyRequest(code);
        ResponseListener<CDkeyResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/cdkey/exchange.api?", request, CDkeyResponse.class, responseListener, loadingView, null);
    }

    /**
     * 查看评论
     *
     * @param teacherId
     * @param showType
     * @param pageNow
     * @param listener
     * @param loadingView
     */
    public static void commentsList(int teacherId, int showType, int pageNow, Response.Listener<?> listener, LoadingView loadingView) {
        // Fetches one page of a teacher's reviews filtered by showType; the request order is
        // teacherId, showType, pageNow.
        OrderFormCommentsListRequest request = new OrderFormCommentsListRequest(teacherId, showType, pageNow);
        ResponseListener<OrderFormCommentsListResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "search/commentsList.api?", request, OrderFormCommentsListResponse.class, responseListener, loadingView, null);
    }

    /**
     * 修改用户信息
     *
     * @param listener
     * @param loadingView
     */
    public static void modifyUserInfo(String nike, String headIconUrl, int sex, Response.Listener<?> listener, LoadingView loadingView) {
        // The nickname, head icon URL and sex are sent in one GET request object.
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(nike, headIconUrl, sex);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/modifyUserInfo.api?", request, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 交易明细
     *
     * @param pageNow
     * @param tradeType
     * @param listener
     * @param loadingView
     */
    public static void tradeDetailList(int pageNow, int tradeType, Response.Listener<?> listener, LoadingView loadingView) {
        // The request takes pageNow first, then tradeType.
        TradeDetailListRequest request = new TradeDetailListRequest(pageNow, tradeType);
        ResponseListener<TradeDetailListResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/trade/detailList.api?", request, TradeDetailListResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 代金券列表
     *
     * @param pageNow
     * @param price
     * @param listener
     * @param loadingView
     */
    public static void couponList(int pageNow, int price, Response.Listener<?> listener, LoadingView loadingView) {
        CouponListRequest request = new CouponListRequest(pageNow, price);
        ResponseListener<CouponListResponse> responseListener = new ResponseListener<>(listener);
        String requesturl;
        // A price of -1 selects the full coupon list. Any other value asks for coupons usable at
        // that price; for example, price 200 resolves to API_HOST +
        // "user/coupon/useCouponList.api?". Both cases send the same CouponListRequest.
        if (price == -1) {
            requesturl = "user/coupon/list";
        } else {
            requesturl = "user/coupon/useCouponList";
        }
        HttpUtil.get(API_HOST + requesturl + ".api?", request, CouponListResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 最大可用积分
     *
     * @param price
     * @param listener
     * @param loadingView
     */
    public static void useIntegral(int price, Response.Listener<?> listener, LoadingView loadingView) {
        // Asks for the most points usable against the given price; the reply is parsed as
        // MaxIntegralResponse.
        MaxIntegralRequest request = new MaxIntegralRequest(price);
        ResponseListener<MaxIntegralResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/useIntegral.api?", request, MaxIntegralResponse.class, responseListener, loadingView, null);
    }


    /**
     * 预约课程
     *
     * @param timeId        时间id
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param coachId       教练id
     * @param courseId      课程id
     */
    public static void bookingsForPost(int timeId, long startTime, long endTime, String message, int addressId,
                                String appellation, String teacherName, int coachId, String linkNumber, int courseId, int price,
                                       int couponId, int integralCount,
                                       Response.Listener<?> listener, LoadingView loadingView) {

        // Same early return as payTipForPost: without a cached login response and user, nothing is
        // sent and the listener never fires.
        LoginResponse loginInfo = MyApp.getInstance().getLoginResponse();
        UserInfoResponse.User userInfo = MyApp.getInstance().getUserCache();
        if (loginInfo == null || userInfo == null) {
            return;
        }
        String token = loginInfo.getToken();
        Map<String, String> map = new HashMap<>();
        map.put("timeId", timeId + "");
        map.put("startTime", startTime + "");
        map.put("endTime", endTime + "");
        // message is the only value put without + "". A null message stays null in the map, while
        // every other null string becomes the text "null"; for example, a null linkNumber is sent
        // as "null".
        map.put("message", message);
        map.put("addressId", addressId + "");
        map.put("appellation", appellation + "");
        map.put("teacherName", teacherName + "");
        map.put("coachId", coachId + "");
        map.put("linkNumber", linkNumber + "");
        map.put("courseId", courseId + "");
        map.put("price", price + "");
        map.put("couponId", couponId + "");
        map.put("integralCount", integralCount + "");
        // userId and token come from the cache, not from the caller, so callers supply only
        // booking data.
        map.put("userId", userInfo.getId() + "");
        map.put("token", token + "");

        ResponseListener<OrderFormBookingsResponse> responseListener = new ResponseListener<>(listener);
        // Same bookings.api path as bookings, but form-posted with the coupon, points and session
        // fields.
        HttpUtil.postWithParams(API_HOST + "user/student/orderForm/bookings.api?", map, OrderFormBookingsResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 预约课程的支付 参数老版支付接口
     * @param couponId
     * @param orderId
     * @param coachId
     * @param integralCount
     * @param remainingSum
     * @param verifyCode
     * @param compellation
     * @param idCardNo
     * @param listener
     * @param loadingView
     */
    public static void orderPay(int couponId, int orderId, int coachId, int integralCount,
                                float remainingSum, String verifyCode, String compellation, String idCardNo,
                                Response.Listener<?> listener, LoadingView loadingView) {
        // The argument order into OrderPayRequest matches the method; this is sent by GET, and
        // orderPayForPost is the form-post version.
        OrderPayRequest request = new OrderPayRequest(couponId, orderId, coachId, integralCount, remainingSum, verifyCode, compellation, idCardNo);
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderpay.api?", request, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 预约课程的支付 老版支付接口
     * @param couponId
     * @param orderId
     * @param coachId
     * @param integralCount
     * @param remainingSum
     * @param verifyCode
     * @param compellation
     * @param idCardNo
     * @param payPassword
     * @param listener
     * @param loadingView
     */
    public static void orderPayForPost(int couponId, int orderId, int coachId, int integralCount,
                                float remainingSum, String verifyCode, String compellation, String idCardNo,
                                       PayPassword payPassword,
                                       Response.Listener<?> listener, LoadingView loadingView) {
        // The map is created before the session check; if the login or user is missing, the method
        // returns and nothing is sent.
        HashMap<String,String> map = new HashMap<>();
        LoginResponse loginInfo = MyApp.getInstance().getLoginResponse();
        UserInfoResponse.User userInfo = MyApp.getInstance().getUserCache();
        if (loginInfo == null || userInfo == null) {
            return;
        }
        try {
            map.put("couponId",couponId + "");
            map.put("orderId",orderId + "");
            map.put("coachId",coachId + "");
            map.put("integralCount",integralCount + "");
            // A float becomes its Java text form; for example, 12.5f gives "12.5" and 0f gives
            // "0.0".
            map.put("remainingSum",remainingSum + "");
            map.put("verifyCode",verifyCode + "");
            map.put("compellation",compellation + "");
            map.put("idCardNo",idCardNo + "");
            map.put("userId",userInfo.getId() + "");
            map.put("token",loginInfo.getToken() + "");
            // Here payPassword comes from the caller rather than being built from a password
            // string. A null payPassword throws inside the try, the exception is printed, and the
            // map is posted without content.
            map.put("content", EyogaSignature.rsaEncrypt(payPassword.toString(),"MIGfMA0GCStVEIc5LLXDQCYFH7OAXZEBlBMDuSVx91noWjKDUlkKytBtDzxJ/ZfhFyxvXTt/R0IKKZNbDoViy9OAqYJG1D4icwJ1+g00sSkn6M6o34lXqnFVxGlmjFo3DftGnNc5fGYr0P+/xWLm0+AEw0CwfCkcQ8XQnLReduJiuphsLgWi0zd8S2N1nuDj4q/MAMy1YjNNtq86sdVGBTCJ","utf-8"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        ResponseListener<BaseResponse> responseListener = new ResponseListener<>(listener);
        // Form-posts to the same orderpay.api path that orderPay reaches by GET.
        HttpUtil.postWithParams(API_HOST + "user/student/orderpay.api?", map, BaseResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 预约课程的支付 新版支付接口
     * @param couponId  代金券id
     * @param orderId   订单id
     * @param coachId   教练ID
     * @param integralCount     使用积分
     * @param remainingSum      剩余需要支付的现金
     * @param cashSum           现金总额
     * @param tradeType         交易类型（APP：移动端APPSDK，Native：二维码扫描）
     * @param eventType         事件类型
     * @param verifyCode        短信验证码
     * @param payPlatform       支付平台（微信支付-1，支付宝平台-2）
     * @param compellation      真实姓名
     * @param idCardNo          身份证号
     * @param listener
     * @param loadingView
     */
    public static void cashOrderPay(int couponId, int orderId, int coachId, int integralCount,
                                    float remainingSum, float cashSum, TradeType tradeType, EventType eventType,
                                    String verifyCode, Platform payPlatform, String compellation, String idCardNo,
                                Response.Listener<?> listener, LoadingView loadingView) {
        //事件类型（充值：1，订单支付：2，支付押金：3）
        int eventTypeValue = -1;
        // The explicit mapping (recharge 1, orderPay 2, payDeposit 3) fixes the wire values
        // whatever the enum order; a null eventType throws NullPointerException here.
        switch (eventType) {
            case recharge: eventTypeValue = 1; break;
            case orderPay: eventTypeValue = 2; break;
            case payDeposit: eventTypeValue = 3; break;
        }
        //交易类型（APP：移动端APPSDK，Native：二维码扫描）
        String tradeTypeValue = "";
        // payWithApp sends "APP" and payWithScan sends "Native".
        switch (tradeType) {
            case payWithApp: tradeTypeValue = "APP"; break;
            case payWithScan: tradeTypeValue = "Native"; break;
        }
        //支付平台（微信支付-1，支付宝平台-2）
        int platformValue = -1;
        // The values run opposite to the enum order: Ali maps to 2 and Wechat to 1. For example,
        // orderPay with payWithApp and Wechat sends eventType 2, tradeType "APP" and payPlatform
        // 1.
        switch (payPlatform) {
            case Ali: platformValue = 2; break;
            case Wechat: platformValue = 1; break;
        }
        // The converted values and the caller's numbers go into CashOrderPayRequest, which is sent
        // by GET.
        CashOrderPayRequest request = new CashOrderPayRequest(couponId, orderId, coachId, integralCount, remainingSum,
                cashSum, tradeTypeValue, eventTypeValue, verifyCode, platformValue, compellation, idCardNo);

        ResponseListener<OrderPayCashResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/cashOrderPay.api?", request, OrderPayCashResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 预约课程的支付 新版支付接口
     * @param couponId  代金券id
     * @param orderId   订单id
     * @param password  支付密码
     * @param coachId   教练ID
     * @param integralCount     使用积分
     * @param remainingSum      剩余需要支付的现金
     * @param cashSum           现金总额
     * @param tradeType         交易类型（APP：移动端APPSDK，Native：二维码扫描）
     * @param eventType         事件类型
     * @param verifyCode        短信验证码
     * @param payPlatform       支付平台（微信支付-1，支付宝平台-2）
     * @param compellation      真实姓名
     * @param idCardNo          身份证号
     * @param listener
     * @param loadingView
     */
    public static void cashOrderPayForPost(int couponId,int orderId, String password,int coachId, int integralCount,
                                    float remainingSum, float cashSum, TradeType tradeType, EventType eventType,
                                    String verifyCode, Platform payPlatform, String compellation, String idCardNo,
                                           Response.Listener<?> listener, LoadingView loadingView) {
        //事件类型（充值：1，订单支付：2，支付押金：3）
        int eventTypeValue = -1;
        // Same three mappings as cashOrderPay. They run before the session check, so a null enum
        // throws even when no user is logged in.
        switch (eventType) {
            case recharge: eventTypeValue = 1; break;
            case orderPay: eventTypeValue = 2; break;
            case payDeposit: eventTypeValue = 3; break;
        }
        //交易类型（APP：移动端APPSDK，Native：二维码扫描）
        String tradeTypeValue = "";
        switch (tradeType) {
            case payWithApp: tradeTypeValue = "APP"; break;
            case payWithScan: tradeTypeValue = "Native"; break;
        }
        //支付平台（微信支付-1，支付宝平台-2）
        int platformValue = -1;
        switch (payPlatform) {
            case Ali: platformValue = 2; break;
            case Wechat: platformValue = 1; break;
        }
        // Without a cached login and user, the method returns silently after the mappings.
        LoginResponse loginInfo = MyApp.getInstance().getLoginResponse();
        UserInfoResponse.User userInfo = MyApp.getInstance().getUserCache();
        if (loginInfo == null || userInfo == null) {
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        // PayPassword is built from the plain password, the cached user id and the order id, then
        // encrypted into content at the end of the map.
        PayPassword payPassword = new PayPassword(password,userInfo.getId(),orderId);
        try {
            map.put("couponId",couponId+"");
            map.put("orderId",orderId+"");
            map.put("coachId",coachId+"");
            map.put("integralCount",integralCount+"");
            // Float amounts use Java's float text; for example, remainingSum 30f becomes "30.0".
            map.put("remainingSum",remainingSum+"");
            map.put("cashSum",cashSum+"");
            map.put("tradeType",tradeTypeValue+"");
            map.put("eventType",eventTypeValue+"");
            map.put("payPlatform",platformValue+"");
            // A null verifyCode, compellation or idCardNo is sent as the text "null" because of
            // the + "" concatenation.
            map.put("verifyCode",verifyCode+"");
            map.put("compellation",compellation+"");
            map.put("idCardNo",idCardNo+"");
            map.put("userId",userInfo.getId()+"");
            map.put("token",loginInfo.getToken()+"");
            // Same encryption call and key string as payTipForPost. If it throws, the other fields
            // are already in the map, and the post goes out without content.
            map.put("content",EyogaSignature.rsaEncrypt(payPassword.toString(),"MIGfMA0GCStVEIc5LLXDQCYFH7OAXZEBlBMDuSVx91noWjKDUlkKytBtDzxJ/ZfhFyxvXTt/R0IKKZNbDoViy9OAqYJG1D4icwJ1+g00sSkn6M6o34lXqnFVxGlmjFo3DftGnNc5fGYr0P+/xWLm0+AEw0CwfCkcQ8XQnLReduJiuphsLgWi0zd8S2N1nuDj4q/MAMy1YjNNtq86sdVGBTCJ","utf-8"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        ResponseListener<OrderPayCashResponse> responseListener = new ResponseListener<>(listener);
        // Form-posts to cashOrderPay.api, the endpoint that cashOrderPay reaches by GET with a
        // request object.
        HttpUtil.postWithParams(API_HOST + "user/student/cashOrderPay.api?", map, OrderPayCashResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 微信统一下单
     * @param plateForm         平台
     * @param tradeType         交易类型（APP：移动端APPSDK，Native：二维码扫描）
     * @param totalFee          订单总金额
     * @param body              商品描述
     * @param eventType         事件类型
     * @param listener
     * @param loadingView
     */
    public static void wxUnifiedPay(int plateForm, TradeType tradeType, int totalFee, String body,
                                    EventType eventType, Response.Listener<?> listener, LoadingView loadingView) {
        //事件类型（充值：1，订单支付：2，支付押金：3）
        int eventTypeValue = -1;
        // Same eventType mapping as the pay methods: recharge 1, orderPay 2, payDeposit 3.
        switch (eventType) {
            case recharge: eventTypeValue = 1; break;
            case orderPay: eventTypeValue = 2; break;
            case payDeposit: eventTypeValue = 3; break;
        }
        //交易类型（APP：移动端APPSDK，Native：二维码扫描）
        String tradeTypeValue = "";
        switch (tradeType) {
            case payWithApp: tradeTypeValue = "APP"; break;
            case payWithScan: tradeTypeValue = "Native"; break;
        }
        // plateForm is passed through as the caller's int; only the trade type and event type are
        // converted here.
        PayRequest request = new PayRequest(plateForm, tradeTypeValue, totalFee, body, eventTypeValue);
        ResponseListener<WxUnifiedPayResponse> responseListener = new ResponseListener<>(listener);
        // Same request shape as aliUnifiedPay; only the endpoint and the WxUnifiedPayResponse
        // result type differ.
        HttpUtil.get(API_HOST + "user/trade/wx_unified_pay.api?", request, WxUnifiedPayResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 交易规则
     * @param listener
     * @param loadingView
     */
    public static void tradeRule(Response.Listener<?> listener, LoadingView loadingView) {
        // Queries the trade rules with the argument-free BaseInfoRequest.
        BaseInfoRequest request = new BaseInfoRequest();
        ResponseListener<TradeRuleResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/trade/rules.api?", request, TradeRuleResponse.class, responseListener, loadingView, null);
    }

    /**
     * 支付宝统一下单
     * @param plateForm         平台
     * @param tradeType         交易类型（APP：移动端APPSDK，Native：二维码扫描）
     * @param totalFee          订单总金额
     * @param body              商品描述
     * @param eventType         事件类型
     * @param listener
     * @param loadingView
     */
    public static void aliUnifiedPay(int plateForm, TradeType tradeType, int totalFee, String body,
                                     EventType eventType, Response.Listener<?> listener, LoadingView loadingView) {
        //事件类型（充值：1，订单支付：2，支付押金：3）
        int eventTypeValue = -1;
        switch (eventType) {
            case recharge: eventTypeValue = 1; break;
            case orderPay: eventTypeValue = 2; break;
            case payDeposit: eventTypeValue = 3; break;
        }
        //交易类型（APP：移动端APPSDK，Native：二维码扫描）
        String tradeTypeValue = "";
        switch (tradeType) {
            case payWithApp: tradeTypeValue = "APP"; break;
            case payWithScan: tradeTypeValue = "Native"; break;
        }
        // Same request as wxUnifiedPay; the reply comes from ali_unified_pay.api and is parsed as
        // AlipayResponse.
        PayRequest request = new PayRequest(plateForm, tradeTypeValue, totalFee, body, eventTypeValue);
        ResponseListener<AlipayResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/trade/ali_unified_pay.api?", request, AlipayResponse.class, responseListener, loadingView, listener);
    }

    /**
     * 查询支付结果
     * @param outTradeNo        商家订单号
     * @param listener
     * @param loadingView
     */
    public static void checkPayResult(String outTradeNo, Response.Listener<?> listener, LoadingView loadingView) {
        // Looks up a trade by its out-trade number.
        CheckPayResultRequest request = new CheckPayResultRequest(outTradeNo);
        ResponseListener<CheckPayResultResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/trade/check_pay_result.api?", request, CheckPayResultResponse.class, responseListener, loadingView, null);

    }

    /**
     * 查询事件数量
     *
     * @param listener
     */
    public static void queryEvent(Response.Listener<?> listener) {
        BaseInfoRequest request = new BaseInfoRequest();
        ResponseListener<EventCountResponse> responseListener = new ResponseListener<>(listener);
        // Passes null for the loading view and gives the listener as the final argument.
        HttpUtil.get(API_HOST + "user/student/orderForm/eventCount.api?", request, EventCountResponse.class, responseListener, null, listener);
    }

    /**
     * 头像上传
     */
    public static void uploadProfileIcon(final String path, final Response.Listener<UploadIconResponse> listener, final LoadingView loadingView) {
        // Skips HttpUtil and ResponseListener; the file is sent as a multipart body part named
        // "file" through xUtils.
        RequestParams params = new RequestParams();
        // If building the body part throws, the method returns without calling the listener or
        // touching the loading view.
        try {
            params.addBodyParameter("file", new File(path));
        } catch (Exception e) {
            return;
        }
        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST,
                ICON_UPLOAD_URL,
                params,
                new RequestCallBack<String>() {
                    // The application context is captured for the toast string lookup, because the
                    // callback holds no activity.
                    Context context = MyApp.getInstance();

                    @Override
                    public void onStart() {
                        // onStart shows the loading view, and both onSuccess and onFailure hide it
                        // again.
                        if (loadingView != null) {
                            loadingView.showLoadingView();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is parsed with fastjson; a parse exception leaves response
                        // null.
                        UploadIconResponse response = null;
                        try {
                            response = JSON.parseObject(responseInfo.result, UploadIconResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both branches call the listener with response, and only the null case
                        // also shows a toast. isSuccess is not checked, so a reply with a failing
                        // status still reaches the listener as an object.
                        if (response == null) {
                            MyToast.errorBottom(context.getString(R.string.response_data_invalid));
                            listener.onResponse(response);
                        } else {
                            listener.onResponse(response);
                        }
                        if (loadingView != null) {
                            loadingView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        error.printStackTrace();
                        // The listener gets null first, then the loading view is hidden and the
                        // message logged. listener must not be null, because it is called without
                        // a check.
                        listener.onResponse(null);
                        if (loadingView != null) {
                            loadingView.hideLoadingView();
                        }
                        MyLogUtils.i("上传失败" + msg);
                    }
                });
    }

    /**
     * 查询订单项
     */
    public static void queryOrderItem(int orderId, int oneKeyReadEvent, Response.Listener listener, LoadingView loadingView) {
        // queryOrderItem and orderItem both call showItem.api with the same OrderFormClearRequest;
        // only the parse type differs, and here it is OrderShowResponse.
        OrderFormClearRequest clearRequest = new OrderFormClearRequest(orderId, oneKeyReadEvent);
        ResponseListener<OrderShowResponse> responseListener = new ResponseListener<>(listener);
        HttpUtil.get(API_HOST + "user/student/orderForm/showItem.api?", clearRequest, OrderShowResponse.class, responseListener, loadingView, listener);
    }
    /**
     * 查询订单列表项
     */
    public static void orderItem(int orderId, int oneKeyReadEvent, Response.Listener listener, LoadingView loadingView) {
        OrderFormClearRequest clearRequest = new OrderFormClearRequest(orderId, oneKeyReadEvent);
        ResponseListener<OrderListItemResponse> responseListener = new ResponseListener<>(listener);
        // Same request and endpoint as queryOrderItem, but the reply is parsed as
        // OrderListItemResponse.
        HttpUtil.get(API_HOST + "user/student/orderForm/showItem.api?", clearRequest, OrderListItemResponse.class, responseListener, loadingView, listener);
    }

    /**
     * Adapts HttpUtil's callback interface to the caller's Volley listener. Each delivered reply
     * ends in one listener call, except a not-logged-in status, which ends the session and returns
     * without calling the listener.
     */
    public static class ResponseListener<T extends BaseResponse>
            implements com.souvi.framework.data.ResponseListener<T> {
        /**
         * Holds the reply being processed. It is assigned on each delivery and nulled for failed
         * replies other than CDkeyResponse.
         */
        private BaseResponse res;
        /**
         * True only when the constructor replayed a cached object. A null reply then gets the
         * not-connected toast, and the reply is not written back to the cache.
         */
        private boolean dataFromCache = false;
        /**
         * Limits the server-message toast to the first failed reply this instance sees.
         */
        boolean first = true;
        /**
         * The caller's listener, stored after an unchecked cast from the wildcard type.
         */
        private Response.Listener<T>
                listener;

        /**
         * Cache key; null turns off both cache replay and cache writes.
         */
        private String key;
        private ACache cache;
        private Context context;

        public ResponseListener(Response.Listener<?> listener) {
            // Passes a null key, which is how every method in this class builds its wrapper.
            this(listener, null);
        }

        public ResponseListener(Response.Listener<?>
                                        listener, String key) {
            // The cast is unchecked, so a listener expecting another type fails only when a reply
            // is delivered to it.
            this.listener = (Response.Listener<T>) listener;
            this.key = key;
            // The cache and context come from the MyApp singleton, so MyApp must be initialized
            // before any wrapper is created.
            cache = MyApp.getInstance().getCache();
            context = MyApp.getInstance();
            // Offline: serve the cached response for this key
            if (!SystemUtil.isNetActive() && key != null) {
                // The cached reply is replayed from inside the constructor, so the caller's
                // listener runs before the constructor returns.
                dataFromCache = true;
                // cache.getAsObject's result is cast to T; a missing entry arrives as null and
                // takes the null branch with the not-connected toast.
                onResponse((T) cache.getAsObject(key));
            }
        }

        @Override
        public void onResponse(T response) {
            try {
                res = response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For a null reply, one of two toasts is shown depending on where the reply came from,
            // and the listener then receives null.
            if (res == null) {
                if (dataFromCache) {
                    MyToast.errorBottom(context.getString(R.string.network_not_connected));
                } else {
                    MyToast.errorBottom(context.getString(R.string.response_data_invalid));
                }

            } else if (!res.isSuccess()) {
                // The toast is skipped when the message is empty or mentions a redemption code or
                // a trial lesson.
                if ((res.getMessage() != null || !"".equals(res.getMessage())) && first) {
                    first = false;
                    if (!TextUtils.isEmpty(res.getMessage()) && !res.getMessage().contains("兑换码") && !res.getMessage().contains("体验课")) {
                        MyToast.showBottom(res.getMessage());
                    }
                }
                // Token expired: log out and return to the main screen
                if (res.getStatus() == ErrorCodeConst.ERROR_NOLOGIN) {
                    MyToast.showBottom(res.getMessage());
                    MyApp.getInstance().setLoginInfo(null);
                    MyApp.getInstance().setUserCache(null);
                    MyApp.getInstance().setAddressList(null);
                    JPushInterface.setAlias(MyApp.getContext(), "", null);
                    EventBus.getDefault().post(new LoginEvent(0));
                    ActivityManager.finishAll();
                    Intent intent = new Intent(MyApp.getInstance(), MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the
                    // application context, not from an activity; Android rejects such a start
                    // without it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getInstance().startActivity(intent);
                    // This return skips the listener call at the end, so the caller never sees
                    // this reply.
                    return;
                }
                // Only a failed CDkeyResponse reaches the listener as an object; every other
                // failed reply is delivered as null.
                if (!(res instanceof CDkeyResponse)) {
                    res = null;
                }
            } else {
                // A successful reply is cached under the key only when it came from the network,
                // so a replayed cache entry is not rewritten.
                if (!dataFromCache && key != null) {
                    cache.put(key, res);
                }
            }
            // The single exit for every path except logout: the caller gets res, which is null for
            // missing or failed replies apart from CDkey failures.
            listener.onResponse((T) res);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The listener gets null before any classification or logging.
            listener.onResponse(null);
            // info only feeds the debug log; it stays empty for Volley error types not listed
            // here.
            String info = "";
            if (error instanceof AuthFailureError) {
                info = "AuthFailureError";
            } else if (error instanceof NetworkError) {
                info = "NetworkError";
            } else if (error instanceof NoConnectionError) {
                info = "NoConnectionError";
            } else if (error instanceof ParseError) {
                info = "ParseError";
            } else if (error instanceof ServerError) {
                info = "ServerError";
            } else if (error instanceof TimeoutError) {
                info = "TimeoutError";
            }
            // Any non-null error except ServerError shows the generic network-error toast; server
            // errors are only logged.
            if (error != null && !(error instanceof ServerError)) {
                MyToast.showBottom("网络链接错误");
            }
            // Logs the classification and the error's message at debug level.
            LogUtils.d("request error is " + info + "====" + error.getMessage());
        }
    }

    /**
     * 验证码类型
     */
    public enum VerifyType {login, register, pay, SET_PASSWORD}

    public enum CommitType {VERFY_CODE, COMMIT}

    //交易类型（APP：移动端APPSDK，Native：二维码扫描）
    public enum TradeType {payWithApp, payWithScan;}

    //事件类型
    public enum EventType {recharge, orderPay, payDeposit}

    //支付平台（微信支付-1，支付宝平台-2）
    public enum Platform {Ali, Wechat}
}
