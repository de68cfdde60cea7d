/*
 * File helpers for the app's storage: picking a base directory by package, writing a bitmap as a
 * PNG, creating a directory chain one segment at a time, checking existence, deleting trees and
 * renaming. saveBitmapToSDCard calls createFilePath to build the parent folders before it opens
 * the output stream.
 */
package com.oblelio.mm.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 文件功能工具类
 *
 */
public class FileUtility {
	/**
	 * 获得文件的存储路径
	 */
	public static String getFilePath(Context ctx){
		// The package "com.oblelio.mm.doctor" uses "/.YKF/S/" and every other package uses
		// "/.YKF/C/". The result always ends with '/'.
		String subPath="/.YKF/C/";
		String packName = ctx.getPackageName();
		String apkNameS="com.oblelio.mm.doctor";
		if(packName.equals(apkNameS)){
			subPath="/.YKF/S/";
		}
		String sdPath = Environment.getExternalStorageDirectory().getPath() + subPath;
		String dataPath = ctx.getFilesDir().getPath()+ subPath;
		// Falls back to the app's own files directory when external storage is not mounted.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			sdPath = dataPath;
		}
		return sdPath;
	}
	
	/**
	 * 保存位图的到SD卡
	 */
	public static boolean saveBitmapToSDCard(Bitmap bitmap, String strFilePath) {
		boolean bSuc = false;
		FileOutputStream output = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = null;
			try {
				// Keeps everything through the last '/', so "/a/b/c.png" gives "/a/b/".
				String strDir = strFilePath.substring(0, strFilePath.lastIndexOf('/') + 1);
				// 创建父目录
				if (!createFilePath(null, strDir)) {
				}

				file = new File(strFilePath);
				output = new FileOutputStream(file);
				if (bitmap != null) {
					// A failed compress, a null bitmap or any exception deletes the file so no
					// partial image remains; false is also returned when external storage is not
					// mounted.
					bSuc = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					if (!bSuc && file != null) {
						file.delete();
						bSuc = false;
					}
				} else {
					if (file != null) {
						file.delete();
						bSuc = false;
					}
				}
			} catch (FileNotFoundException e) {
				if (file != null) {
					file.delete();
					bSuc = false;
				}
				e.printStackTrace();
			} catch (Exception e) {
				if (file != null) {
					file.delete();
					bSuc = false;
				}
				e.printStackTrace();
			} finally {
				// Closed in finally so the stream is released on every path.
				try {
					if (output != null)
						output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		return bSuc;
	}
	
	/**
	 * 创建File StrPath
	 */
	public static boolean createFilePath(File fPath, String strPath) {
		boolean bSuc = false;
		// Builds one segment per call: with fPath "/x" and "a/b/", it makes /x/a, then recurses
		// with "b/" to make /x/a/b and stops at the final '/'. A last segment without a trailing
		// '/' is not created, and the result reflects only the first segment.
		int nPos = strPath.indexOf("/");
		if (nPos != -1) {
			if (nPos == 0) {
				strPath = strPath.substring(nPos + 1, strPath.length());
				nPos = strPath.indexOf("/");
			}

			String strTemp = strPath.substring(0, nPos);
			File fTemp;
			if (fPath == null) {
				fTemp = new File(strTemp);
			} else {
				fTemp = new File(fPath.getPath() + "/" + strTemp);
			}

			if (fTemp.exists() || fTemp.mkdir()) {
				if (nPos < strPath.length() - 1) {
					strPath = strPath
							.substring(nPos + 1, strPath.length());

					createFilePath(fTemp, strPath);
				}
				bSuc = true;
			}
		}
		return bSuc;
	}
	
	/**
	 * 检查文件是否存在
	 */
	public static boolean isFileExist(String strPath) {
		if (TextUtility.isStringEmpty(strPath)) {
			return false;
		}
		File file = new File(strPath);
		return file.exists();
	}
	
	
	/**
	 * 递归删除文件及文件夹
	 */
	public static void deleteFiles(String path) {
		File file = new File(path);
		if (file.exists() == false) {
			return;
		}
		if (file.isFile()) {
			file.delete();
		} else {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				// Children go first because File.delete removes a directory only when it is empty.
				for (int i = 0; i < files.length; i++) {
					deleteFiles(files[i].getPath());
				}
			}
			file.delete();
		}
	}
	
	/**
	 * 修改文件名
	 */
	public static void renameFile(String oldPath,String newPath)
	{
		// Never overwrites an existing target; a failed renameTo is not reported.
		if(isFileExist(oldPath) && !isFileExist(newPath))
		{
			File file=new File(oldPath);
			file.renameTo(new File(newPath));
		}
	}
}
