/*
 * Application subclass that stores itself in a static field when created, so any code can reach
 * the context, the renmezo_pref shared preferences and toasts without passing a Context around.
 */
package cn.com.renmezo.android.app.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 应用基类：全局Context、偏好设置与Toast
 */
public class BaseApplication extends Application {

	private static final String PREF_NAME = "renmezo_pref";

	private static BaseApplication _context;

	@Override
	public void onCreate() {
		super.onCreate();
		_context = this;
	}

	/**
	 * Returns null until onCreate has run, so every helper below depends on the application having
	 * been created first.
	 */
	public static synchronized BaseApplication context() {
		return _context;
	}

	public static SharedPreferences getPreferences() {
		return context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void set(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public static void set(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}

	public static void showToast(String message) {
		Toast.makeText(context(), message, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(int message) {
		Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
	}
}
