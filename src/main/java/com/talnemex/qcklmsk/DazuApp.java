/*
 * Holds the running application in a static field set in onCreate. It also keeps weak references
 * to activities passed to addActivity, so exit can finish each one still alive and then empty the
 * list.
 */
package com.talnemex.qcklmsk;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DazuApp extends Application {

	/**
	 * 微信开放平台的AppID（占位值，发布时换成申请到的AppID）
	 */
	public static final String WX_APP_ID = "wx0000000000000000";

	private static DazuApp instance;

	// 弱引用，已销毁的界面不会被应用一直持有
	private List<WeakReference<Activity>> mActivities = new ArrayList<WeakReference<Activity>>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this assignment has run.
		instance = this;
	}

	public static DazuApp getInstance() {
		return instance;
	}

	/**
	 * 记录打开的界面，退出时一并关闭
	 */
	public void addActivity(Activity activity) {
		mActivities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 关闭所有界面，退出应用
	 */
	public void exit() {
		for (WeakReference<Activity> reference : mActivities) {
			Activity activity = reference.get();
			if (activity != null) {
				activity.finish();
			}
		}
		mActivities.clear();
	}
}
