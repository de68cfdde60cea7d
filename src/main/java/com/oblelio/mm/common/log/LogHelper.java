package com.oblelio.mm.common.log;

import android.util.Log;

/**
 * 日志辅助工具类
 *
 */
public class LogHelper {

	private static LogHelper mLogHelper = null;

	private static boolean isLogEable = false;

	public LogHelper() {

	}

	/**
	 * 本类的实例化
	 * 
	 * @return LogHelper
	 */
	public static LogHelper getInstance() {
		if (mLogHelper == null) {
			mLogHelper = new LogHelper();
		}
		return mLogHelper;
	}

	/**
	 * 设置日志开关
	 * 
	 * @param enable
	 *            LogCat日志打印开关
	 */
	public void setLogEable(boolean enable) {
		isLogEable = enable;
	}

	/**
	 * 调试信息
	 * 
	 * @param tag
	 *            类名
	 * @param msg
	 *            信息
	 */
	public static void d(String tag, String msg) {
		if (isLogEable) {
			Log.d(tag, msg);
		}
	}

	/**
	 * 错误信息
	 * 
	 * @param tag
	 *            类名
	 * @param msg
	 *            信息
	 */
	public static void e(String tag, String msg) {
		if (isLogEable) {
			Log.e(tag, msg);
		}
	}

	/**
	 * 普通输出信息
	 * 
	 * @param tag
	 *            类名
	 * @param msg
	 *            信息
	 */
	public static void i(String tag, String msg) {
		if (isLogEable) {
			Log.i(tag, msg);
		}
	}

	/**
	 * 冗余信息
	 * 
	 * @param tag
	 *            类名
	 * @param msg
	 *            信息
	 */
	public static void v(String tag, String msg) {
		if (isLogEable) {
			Log.v(tag, msg);
		}
	}

	/**
	 * 一般警告信息
	 * 
	 * @param tag
	 *            类名
	 * @param msg
	 *            信息
	 */
	public static void w(String tag, String msg) {
		if (isLogEable) {
			Log.w(tag, msg);
		}
	}

	/**
	 * BUG信息
	 * 
	 * @param tag
	 *            类名
	 * @param msg
	 *            信息
	 */
	public static void wtf(String tag, String msg) {
		if (isLogEable) {
			Log.wtf(tag, msg);
		}
	}
}
