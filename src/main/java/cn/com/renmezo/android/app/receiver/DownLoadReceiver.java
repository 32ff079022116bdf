/*
 * Handles DownloadManager broadcasts. On completion it finds the matching DownLoadVo rows in
 * FinalDb by download id and asks DownloadManager whether that download ended in success. If both
 * hold, three seconds later it shows a toast and hands the file built from filePath and fileName
 * to DeviceHelper.installAPK. Notification clicks arrive but do nothing.
 */
package cn.com.renmezo.android.app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.widget.Toast;

import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.vo.vo.DownLoadVo;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class DownLoadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent)
	{
		FinalDb db = FinalDb.create(AppContext.context());
		String action = intent.getAction();

		/**
		 * 下载完成，提示后延时安装；失败或已取消的下载也会发来此广播，只在状态为成功时安装
		 */
		if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

			// A missing extra gives -1, which matches no stored row and no download, so nothing
			// gets installed.
			long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

			final List<DownLoadVo> downLoadVos = db.findAllByWhere(DownLoadVo.class, "downloadId = " + downLoadId);
			Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
					.query(new DownloadManager.Query().setFilterById(downLoadId));
			// An unknown id gives an empty cursor, so moveToFirst fails and the status column is
			// never read.
			boolean successful = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(
					DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
			cursor.close();
			// When several rows share the id, only the first one is used.
			if(successful && downLoadVos != null && downLoadVos.size()>0)
			{
				//下载完成

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						Toast.makeText(BaseApplication.context(), downLoadVos.get(0).getFileName() + "已下载完毕", Toast.LENGTH_SHORT).show();

						// The path is directory plus "/" plus name, so "/sdcard/dl" and "a.apk"
						// give "/sdcard/dl/a.apk".
						DeviceHelper.installAPK(AppContext.context(), new File(downLoadVos.get(0).getFilePath() + "/" +
								downLoadVos.get(0).getFileName()));
					}
				}, 3000);
			}
		}
		/**
		 * 点击下载通知栏，暂不处理
		 */
		else if(action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
		}
	}
}
