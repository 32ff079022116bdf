/*
 * Static helper that gives any object's toString text.
 */
package cn.com.renmezo.android.app.utils;

/**
 * 通用小工具
 */
public class Toolkit {

	/**
	 * null转为空串
	 */
	public static String nullToStr(Object obj) {
		return obj == null ? "" : obj.toString();
	}
}
