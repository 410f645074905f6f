package com.talnemex.qcklmsk;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class DazuApp extends Application {

	/**
	 * 微信开放平台的AppID（占位值，发布时换成申请到的AppID）
	 */
	public static final String WX_APP_ID = "wx0000000000000000";

	private static DazuApp instance;

	private List<Activity> mActivities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static DazuApp getInstance() {
		return instance;
	}

	/**
	 * 记录打开的界面，退出时一并关闭
	 */
	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	/**
	 * 关闭所有界面，退出应用
	 */
	public void exit() {
		for (Activity activity : mActivities) {
			activity.finish();
		}
		mActivities.clear();
	}
}
