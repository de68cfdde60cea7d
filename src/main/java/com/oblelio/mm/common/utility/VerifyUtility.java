/*
 * Static checks for user input: personal names, 11-digit phone numbers, 4-digit codes, passwords,
 * email addresses and 18-character ID numbers. Each returns true only when the whole string
 * passes, and each argument must be non-null.
 */
package com.oblelio.mm.common.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 认证的工具类
 *
 */
public class VerifyUtility {
	/**
	 * Inclusive length bounds for validPersonName.
	 */
	private static int nameMin = 2;
	private static int nameMax = 10;
	private static int idCardNum = 18;
	
	/**
	 * 校验用户名是否合法
	 */
	public static boolean validPersonName(String name) {
		boolean isValid = true;
		String strNumber = "0123456789";
		String strEnglish = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String strSpecial = "[,\uff0c\u2026\u2026\uff3f  -\u2018\u039e \u03b1 \u03bd \u03b8 =& * \uff5e \u03b7 ~\u3010  \u2605   \u3011/. \u2019 \u2193  * # @ \uffe5 ^ $\uff08 \uff09()\u3002| \uff1f?\uff1a: \u2014 \uff1b\u3001 \u00b7  \u3002 \uff1a! \u201c \uff01 % \u201d]<>\u300a\u300b\\\u201c\u201d+=\uff5b\uff5d{}";
		// Length must be 2 to 10; then any digit, ASCII letter or character in strSpecial rejects
		// the name.
		if (name.length() < nameMin || name.length() > nameMax) {
			isValid = false;
		}
		else {
			for (int nPos = 0; nPos < name.length(); nPos++) {
				String strCh = String.valueOf(name.charAt(nPos));
				if (strNumber.contains(strCh)
						|| strNumber.contains(strCh)
						|| strEnglish.contains(strCh)
						|| strSpecial.contains(strCh)) {
					isValid = false;
					break;
				}
			}
		}
		return isValid;
	}
	
	
	/**
	 * 校验手机号码
	 *
	 */
	public static boolean validPhoneNumber(String strNum) {
		Pattern regex = Pattern.compile("^\\d{11}$");
		// Only this check trims, so " 13800000000 " passes while the other patterns must match the
		// raw input.
		Matcher matcherNum = regex.matcher(strNum.trim());
		return matcherNum.matches();
	}
	
	/**
	 * 判断手机验证码是都正确的
	 *
	 */
	public static boolean validPhoneVerfCode(String strNum) {
		Pattern regex = Pattern.compile("^\\d{4}$");
		Matcher matcherNum = regex.matcher(strNum);
		return matcherNum.matches();
	}
	
	/**
	 * 判断密码是都正确的
	 *
	 */
	public static boolean validLoginPSW(String psw) {
		// 6 to 12 ASCII letters or digits, nothing else.
		Pattern regex = Pattern.compile("^[A-Za-z0-9]{6,12}$");
		Matcher matcherNum = regex.matcher(psw);
		return matcherNum.matches();
	}
	
	
	/**
	 * 校验邮箱是否合法 
	 */
	 public static boolean validEmail(String sEmail){
		 	Pattern regex = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
	        Matcher m=regex.matcher(sEmail);
	        return m.matches();
	 }


	/**
	 *
	 * 验证身份证件
	 */
	public static boolean validIDCard(String strIdCard){
		boolean bValid=true;
		if(strIdCard.length()==idCardNum) {
			String strError="xyzXYZ";
			for (int i = 0; i < idCardNum; i++) {
				String strCh = String.valueOf(strIdCard.charAt(i));
				// Only x, y and z in either case are inspected; the first one found decides, valid
				// only at the last index, so an ending 'X' passes and an 'x' at index 5 fails.
				if (strError.contains(strCh)) {
					//x/X只能在最后一位
					if(i==idCardNum-1){
						bValid=true;
					}else{
						bValid=false;
					}
					break;
				}
			}
		}else{
			bValid=false;
		}
		return bValid;
	}
}
