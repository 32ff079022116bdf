/*
 * String helpers that accept null, for blank checks and for parsing ints and booleans.
 */
package cn.com.renmezo.android.app.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null、空串或只含空白时为true
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * 转为整数，不能转换时返回defValue
	 */
	public static int toInt(String str, int defValue) {
		try {
			// A null or non-numeric str throws here and yields defValue.
			return Integer.parseInt(str);
		} catch (Exception e) {
			return defValue;
		}
	}

	public static boolean toBool(String b) {
		// Only "true", in any case, gives true.
		return Boolean.parseBoolean(b);
	}
}
