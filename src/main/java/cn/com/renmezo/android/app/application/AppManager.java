/*
 * Keeps a static stack of live Activities, which are pushed when created and removed when
 * finished; getActivity looks one up by its exact class.
 */
package cn.com.renmezo.android.app.application;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

	private static final Stack<Activity> activityStack = new Stack<Activity>();

	private static AppManager instance;

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 移出栈并结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 找到栈中正在运行的指定类的Activity，没有时返回null
	 */
	public static Activity getActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			// equals on the class means a subclass of cls does not match; iteration starts at the
			// bottom of the stack, so the oldest matching Activity is returned.
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}
}
