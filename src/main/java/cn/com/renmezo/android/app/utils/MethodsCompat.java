/*
 * Static wrapper for Context.getExternalCacheDir, which returns null when external storage is
 * unavailable.
 */
package cn.com.renmezo.android.app.utils;

import android.content.Context;

import java.io.File;

/**
 * 不同版本API的兼容调用
 */
public class MethodsCompat {

	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}
}
