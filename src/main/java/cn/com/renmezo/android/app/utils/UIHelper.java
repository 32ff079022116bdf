/*
 * Static navigation helpers: opening a page inside SimpleBackActivity by its SimpleBackPage value,
 * opening login, and queueing an APK download with the system DownloadManager.
 */
package cn.com.renmezo.android.app.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.LoginActivity;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;

import java.io.File;

/**
 * 界面跳转
 */
public class UIHelper {

	public static void showSimpleBack(Context context, SimpleBackPage page) {
		Intent intent = new Intent(context, SimpleBackActivity.class);
		intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
		context.startActivity(intent);
	}

	public static void showLoginActivity(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * 交给系统DownloadManager下载安装包，完成后点通知栏即可安装
	 */
	public static void openDownloadService(String url, String name) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The notification shows progress during the download and stays after it completes.
		request.setNotificationVisibility(
				DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setTitle(name);
		request.setDescription(name + "正在下载");
		request.setMimeType("application/vnd.android.package-archive");
		// The download is not allowed while roaming.
		request.setAllowedOverRoaming(false);
		// Files go to renmezo/download/apk on external storage, and the folder is created first if
		// missing. The name argument becomes the file name plus .apk, so game gives game.apk.
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/renmezo/download/apk");
		if (!dir.exists())
			dir.mkdirs();
		request.setDestinationUri(Uri.fromFile(new File(dir, name + ".apk")));
		DownloadManager downloadManager = (DownloadManager) BaseApplication.context()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// enqueue only queues the request, and the system service runs the download after this
		// method returns.
		downloadManager.enqueue(request);
	}
}
