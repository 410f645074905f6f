/*
 * Keeps two values in private SharedPreferences files: an activation code string and the
 * DownloadManager ID of the pending APK download. AppVersionChecker writes the download ID, and
 * DownLoadBroadcastReceiver reads it to recognise the finished download.
 */
package com.talnemex.qcklmsk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtil {

	private static final String JIHUOMA = " sh jihuoma preference";

	private static final String SH_DOWNLOAD = " sh download preference";

	private static final String SH_DOWNLOAD_ID = " sh downlaod preference id";

	/**
	 * 设置激活码
	 */
	public static void setJihuoma(Context context,String jihuoma){
		SharedPreferences sp = context.getSharedPreferences(JIHUOMA, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		// Input that StringUtil.isEmpty rejects leaves the stored code unchanged.
		if(!StringUtil.isEmpty(jihuoma)){
		    e.putString(JIHUOMA, jihuoma);
		    e.commit();
		}
	}
	
	/**
	 * 获取激活码
	 */
	public static String getJihuoma(Context context){
		SharedPreferences sp = context.getSharedPreferences(JIHUOMA, Context.MODE_PRIVATE);
		// Returns null when no code has been saved.
		return sp.getString(JIHUOMA, null);
	}
	
	/**
	 * 设置要下载的app的下载映射id
	 */
	public static void setDownloadId(Context context,long id){
		SharedPreferences sp = context.getSharedPreferences(SH_DOWNLOAD, Context.MODE_PRIVATE);
		sp.edit().putLong(SH_DOWNLOAD_ID, id).commit();
	}
	
	/**
	 * 获取要下载的app的下载映射id
	 */
	public static long getDownloadId(Context context){
		SharedPreferences sp = context.getSharedPreferences(SH_DOWNLOAD, Context.MODE_PRIVATE);
		// Returns -1 when no ID has been saved.
		long id = sp.getLong(SH_DOWNLOAD_ID, -1);
		sp.edit().clear();
		return id;
	}
	
}
