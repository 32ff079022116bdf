/*
 * Static helpers for device state: the version code of an installed package, whether a network is
 * connected, and handing an APK file to the system installer.
 */
package cn.com.renmezo.android.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import cn.com.renmezo.android.app.base.BaseApplication;

import java.io.File;

/**
 * 设备相关工具
 */
public class DeviceHelper {

	/**
	 * 已安装包的版本号，未安装时为-1
	 */
	public static int getVersionCode(String packageName) {
		try {
			return BaseApplication.context().getPackageManager()
					.getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean hasInternet() {
		ConnectivityManager cm = (ConnectivityManager) BaseApplication.context()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the call gives null, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * 调用系统安装程序安装apk
	 */
	public static void installAPK(Context context, File file) {
		// The authority is the app's package name plus .fileprovider, so a FileProvider registered
		// under that authority must cover the file's directory.
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK lets a context that is not an activity start the installer, and the read grant
		// lets the installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}
}
