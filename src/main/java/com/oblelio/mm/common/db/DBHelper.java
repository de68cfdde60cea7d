/*
 * Manages one SQLiteDatabase handle through a lazily created singleton whose instance methods are
 * all synchronized on it. Methods that take a Context store it before opening, because open reads
 * mContext. init runs a list of SQL statements against a named database and closes it again, while
 * getDatabase and getVersion reopen only when no handle is held.
 */
package com.oblelio.mm.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oblelio.mm.common.log.LogHelper;

import java.util.ArrayList;

public class DBHelper {
	private SQLiteDatabase mDataBase;
	private Context mContext;
	private static DBHelper mDBHelper;
	private final static String TAG = "DBHelper";

	/**
	 * 本类实例化
	 */
	public static synchronized DBHelper getInstance() {
		if (mDBHelper == null) {
			mDBHelper = new DBHelper();
		}
		return mDBHelper;
	}

	/**
	 * 本类初始化
	 * 
	 * @param context
	 * @param dname
	 * @param SQL
	 */
	public synchronized void init(Context context, String dname,
			ArrayList<String> SQL) {
		mContext = context;

		if (!open(dname)) {
			LogHelper.e(TAG, "数据库打开失败");
			return;
		}

		String sqlTemp = "";

		// Statements run in list order; an empty list only opens the file, creating it if absent,
		// and closes it.
		for (int i = 0; i < SQL.size(); i++) {
			sqlTemp = SQL.get(i);
			mDataBase.execSQL(sqlTemp);
		}

		close();
	}

	/**
	 * 打开数据库
	 * 
	 * @param dname
	 * @return boolean
	 */
	public synchronized boolean open(String dname) {
		// Returns false when opening throws or yields null. A call made before any method has
		// stored a Context also returns false, because the resulting NullPointerException is
		// caught.
		boolean bFlag = true;
		try {
			mDataBase = mContext.openOrCreateDatabase(dname,
					Context.MODE_PRIVATE,
					null);
		} catch (Exception e) {
			bFlag = false;
			e.printStackTrace();
		}

		if (mDataBase == null) {
			bFlag = false;
		}

		return bFlag;
	}

	/**
	 * 清除数据库
	 * 
	 * @param context
	 * @param dname
	 */
	public synchronized void clear(Context context, String dname) {
		mContext = context;
		if (!open(dname)) {
			LogHelper.e(TAG, "数据库打开失败");
			return;
		}

		mContext.deleteDatabase(dname);
		close();
	}

	/**
	 * 关闭数据库
	 */
	public synchronized void close() {
		if (mDataBase != null) {
			mDataBase.close();
			mDataBase = null;
		}
	}

	/**
	 * 获取数据库基本类
	 * 
	 * @param name
	 * @return SQLiteDatabase
	 */
	public synchronized SQLiteDatabase getDatabase(String name) {
		// The name is only used when no handle is open; otherwise the open database is returned
		// whatever name is passed.
		if (mDataBase == null) {
			open(name);
		}
		return mDataBase;
	}

	/**
	 * 获取数据库版本
	 * 
	 * @param context
	 * @param dname
	 * @return int
	 */
	public synchronized int getVersion(Context context, String dname) {
		mContext = context;
		if (mDataBase == null) {
			open(dname);
		}
		return mDataBase.getVersion();

	}

	/**
	 * 重新设置版本号
	 * 
	 * @param version
	 */
	public synchronized void setVersion(int version) {
		if (mDataBase != null) {
			mDataBase.setVersion(version);
		}
	}

	/**
	 * 获取表自增Id
	 * 
	 * @param tableName
	 * @return int
	 */
	public synchronized int getSequence(String tableName) {
		// Returns -1 when the database is closed or the table has no row in sqlite_sequence, which
		// SQLite only fills for AUTOINCREMENT tables. After five inserts into such a table the
		// result is 5.
		int sequence = -1;
		if (mDataBase != null) {
			String getAutoIncrementSql = "SELECT seq FROM  sqlite_sequence WHERE name = ?";
			Cursor cursor = mDataBase.rawQuery(getAutoIncrementSql,
					new String[] { tableName });
			while (cursor.moveToNext()) {
				sequence = cursor.getInt(0);
			}
			if (cursor != null) {
				cursor.close();
			}
		}

		return sequence;
	}
}
