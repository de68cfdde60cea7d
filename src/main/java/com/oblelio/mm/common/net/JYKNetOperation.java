/*
 * Extends the base network operation for this app's JSON API. For each response it saves any
 * session cookie to shared preferences. The JSON "result" flag then decides whether the caller
 * gets success, failure or a login prompt. On server error 1001 it posts a password login with
 * stored credentials, and mListener replays the last recorded request once that login succeeds.
 */
package com.oblelio.mm.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblelio.mm.common.BaseHttpUrl;
import com.oblelio.mm.common.listener.NetResultListener;
import com.oblelio.mm.common.log.LogHelper;
import com.oblelio.mm.common.utility.TextUtility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONObject;

public class JYKNetOperation extends NetOperationBase {

	private static final String TAG = "NetOperationBase";
	
	/**
	 * Preference keys for the stored login mobile number and password that automatic login reads.
	 */
	private final String MOBILE = "mobile";
	private final String VERCODE = "verCode";
	
	public JYKNetOperation(Context context) {
		super(context);
	}
	
	@Override
	protected void onRequestAck(FormProcess mFormProcess,
			IHttpConnector httpClientConnector, InputStream instream)
			throws Exception {
		InputStreamReader isr = new InputStreamReader(instream,
				Charset.forName("utf-8"));
		BufferedReader reader = new BufferedReader(isr);
		StringBuilder strResult = new StringBuilder();
		String cookieVal=httpClientConnector.getConnection().getHeaderField("Set-Cookie");
		LogHelper.i(TAG, "cookieVal="+cookieVal);
		if(!TextUtility.isStringEmpty(cookieVal)){
			int cookieEnd = cookieVal.indexOf(";");
			// Keeps only the part before the first ';', so 'sid=abc; Path=/' becomes 'sid=abc',
			// the form later requests send back as their Cookie header.
			mFormProcess._session = cookieEnd >= 0 ? cookieVal.substring(0,cookieEnd) : cookieVal;
			LogHelper.i(TAG, "url:"+mFormProcess._url+",session="+mFormProcess._session);
			if (!TextUtility.isStringEmpty(mFormProcess._session)) {
				SharedPreferences userSettings = mContext
						.getSharedPreferences(
								mContext.getPackageName()
										+ ".config",
								0);
				SharedPreferences.Editor editor = userSettings.edit();
				editor.putString(SESSION_ID, mFormProcess._session);
				// The cookie is saved before the body is parsed. So when a login reply succeeds
				// and mListener replays the earlier request, getSession already returns the new
				// cookie.
				editor.commit();
			}
		}
		String tmpStr = "";
		while ((tmpStr = reader.readLine()) != null) {
			strResult.append(tmpStr);
		}
		processResultJson(mFormProcess,strResult.toString());

		try {
			isr.close();
		} catch (Exception e) {
		}
	}

	private void processResultJson(FormProcess mFormProcess,String strResult) throws Exception{
		LogHelper.i(TAG, "url="+mFormProcess._url+"\nResult:" + strResult);
		// The body must be a JSON object with a boolean 'result'. Otherwise the exception reaches
		// run(), and the caller gets NET_FAIL with ERROR_OTHER.
		JSONObject mJsonObj = new JSONObject(strResult);
		boolean isSucc = mJsonObj.getBoolean("result");
		if(isSucc){
			mFormProcess._processResult=strResult;
			sendCallUi(NET_SUCC, mFormProcess);
		}else{
			int errCode=mJsonObj.getInt("errCode");
			String errMsg=mJsonObj.getString("errMsg");
			// Codes up to 1000, and 2000 or more, go back as failures carrying the server's code.
			// Codes 1001 to 1999 are session cases: 1001 tries auto-login, 1002 asks for login,
			// and e.g. 1500 fails as ERROR_OTHER with the server message.
			if(errCode<=1000){
				mFormProcess._error=new DataException(errCode, errMsg);
				sendCallUi(NET_FAIL, mFormProcess);
			}else if(errCode<2000&&errCode>1000){
				if(errCode == 1001){
					//1.自动登录密码
					boolean autologin=doPswLogin();
		            // When auto-login has started, the caller gets no callback here. It is
		            // answered later through mListener.
		            if(!autologin){
		            	//2.跳转登录页面
		            	sendCallUi(NET_LOGIN, mFormProcess);
		            }
				} else if(errCode == 1002){
					sendCallUi(NET_LOGIN, mFormProcess);
				}else{
					mFormProcess._error=new DataException(DataException.ERROR_OTHER, errMsg);
					sendCallUi(NET_FAIL, mFormProcess);
				}
			}else{
				mFormProcess._error=new DataException(errCode, errMsg);
				sendCallUi(NET_FAIL, mFormProcess);
			}
		}
	}

	private boolean doPswLogin() {
		if(mContext.getPackageName().contains("oblelio")){
    		BaseHttpUrl.init(BaseHttpUrl.PRO_JYK);
    	}else{
    		BaseHttpUrl.init(BaseHttpUrl.PRO_YJM);
    	}
		// The base URL depends on whether the package name contains 'oblelio'. The path depends on
		// whether it is exactly 'com.oblelio.mm.patient' (/user/passwordLogin) or any other
		// package (/provider/passwordLogin).
		String nurl=BaseHttpUrl.getBaseUrlApi()+(mContext.getPackageName().equals("com.oblelio.mm.patient")?"/user/passwordLogin":"/provider/passwordLogin");
		ArrayList<Parameter> args=PostParamsUtil.createDefault(mContext);
		/*
		 * 优先顺序
		 * 1、获取SharedPreference，    成功维持登录状态
		 * 2、获取SharedPreference失败，返回失败，进行登录界面
		 */
		SharedPreferences userSettings = mContext.getSharedPreferences(mContext.getPackageName()+".config", 0);
		String mobile=userSettings.getString(MOBILE, "");
		String verCode=userSettings.getString(VERCODE, "");
		LogHelper.i(TAG, "mobile="+mobile);
		if(TextUtility.isStringEmpty(mobile)||TextUtility.isStringEmpty(verCode)){
			return false;
		}else{
			roopNum++;
			args.add(new Parameter("mobile", mobile));
			args.add(new Parameter("password", verCode));
			// This URL contains 'passwordLogin', so httpPost leaves the recorded request untouched
			// for mListener to replay.
			httpPost(nurl, args, null, mListener);
			return true;
		}
	}
	
	/**
	 * Receives the login result on the Handler's thread. On success the recorded request is posted
	 * again while roopNum is at most 3, e.g. a fourth auto-login sends NET_LOGIN instead. A failed
	 * login also sends NET_LOGIN.
	 */
	NetResultListener mListener = new NetResultListener() {
		@Override
		public void onResult(int resultCode, Object mObj) {
			LogHelper.d(TAG, "yetUrl="+yetUrl+",roopNum="+roopNum);
			if(resultCode==NET_SUCC){
				if(roopNum<=3){
					ArrayList<Parameter> params=new ArrayList<Parameter>();
					// A copy is passed because httpPost clears yetParams before refilling it from
					// its argument; passing yetParams itself would empty it first.
					params.addAll(yetParams);
					httpPost(yetUrl, params, yetFileName, yetListener);
				}else{
					sendCallUi(NET_LOGIN, yetProcess);
				}
			}else{
				sendCallUi(NET_LOGIN, yetProcess);
			}
		}
	};
}
