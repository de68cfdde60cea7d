/*
 * Builds the base parameter list the server expects on requests such as the password login. It
 * contains the platform tag, the app version code and the push library's device token. cityCode is
 * added only when a non-empty 'curCode' is saved in the 'areaInfor' preferences.
 */
package com.oblelio.mm.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblelio.mm.common.utility.TextUtility;
import com.oblelio.mm.common.utility.UIUtility;
import com.tencent.android.tpush.XGPushConfig;

import java.util.ArrayList;

public final class PostParamsUtil {
	
	/**
	 * 这块参数是服务器需要的参数
	 */
	public static ArrayList<Parameter> createDefault(Context context) {
		ArrayList<Parameter> args = new ArrayList<Parameter>();
		args.add(new Parameter("sign", "Android"));
		args.add(new Parameter("clientVersion", String.valueOf(UIUtility
				.getVersionCode(context))));
		String deviceToken = XGPushConfig.getToken(context);
		args.add(new Parameter("deviceToken", deviceToken));
		
		SharedPreferences areaInfor = context
				.getSharedPreferences("areaInfor", 0);
		String code = areaInfor.getString("curCode", "");
		if (!TextUtility.isStringEmpty(code)) {
			args.add(new Parameter("cityCode", code));
		}
		
		return args;
	}
}
