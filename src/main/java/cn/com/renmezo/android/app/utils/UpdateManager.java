/*
 * Checks a server for a newer app version and tells the user. checkUpdate optionally shows a wait
 * dialog and calls SimallApi.fetchUpdate with mCheckUpdateHandle. On success the JSON is parsed
 * and copied into mVersion, and onFinshCheck compares it with the installed version code to offer
 * a download or report that the app is current. isShow decides whether the wait, up-to-date and
 * error dialogs appear. The new-version dialog shows whenever haveNew is true.
 */
package cn.com.renmezo.android.app.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.android.VersionVo;
import cn.com.renmezo.vo.vo.UpdateVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class UpdateManager {
	private Context mContext;

	private boolean isShow = false;

	/**
	 * Set only from a successful response that carries data. It stays null until then and keeps
	 * its old value if a later response has none.
	 */
	private VersionVo mVersion;

	private ProgressDialog _waitDialog;
	
	/**
	 * UpdateManager构造函数
	 * @param isShowMsg 是否显示更新提示
	 */
	public UpdateManager(Context context, boolean isShowMsg) {
		mContext = context;
		this.isShow = isShowMsg;
	}

	private AsyncHttpResponseHandler mCheckUpdateHandle = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			/**
			 * 先隐藏掉之前的dialog
			 */

			hideCheckDialog();
			try {
				String jsonStr = new String(responseBody);
				Gson gson = new Gson();
				// The type token keeps the generic UpdateVo type, so Gson builds that class rather
				// than a map.
				ResultData<UpdateVo> result = gson.fromJson(jsonStr,new TypeToken<ResultData<UpdateVo>>() {}.getType());
				// An unsuccessful result ends the check with no dialog, even when isShow is true.
				if (result.isSuccess()) {
					UpdateVo updateVo = result.getInfor().getTargetList();
					if (updateVo != null) {
						mVersion = new VersionVo();
						mVersion.setCode(updateVo.getVersionCode());
						mVersion.setDownloadUrl(updateVo.getDownloadUrl());
						mVersion.setName(updateVo.getVersionName());
						mVersion.setUpdateLog(updateVo.getUpdateLog());
					}
					onFinshCheck();
				}
			} catch(JsonIOException e){
				onFailure(statusCode, headers, responseBody, new RuntimeException("数据解析错误"));
			} catch (Exception e) {
				e.printStackTrace();
				// A null result or infor ends up here as a NullPointerException, so the failure
				// dialog appears when isShow is set.
				onFailure(statusCode, headers, responseBody, e);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideCheckDialog();
			if (isShow)
			showFaileDialog("网络服务器连接错误，原因是：" + error.getMessage());

		}

	};

	public boolean haveNew() {
		boolean haveNew = false;
		if (mVersion == null) {
			return haveNew;
		}
		int serverCode = mVersion.getCode();
		// 获取当前软件版本
		int versionCode = DeviceHelper.getVersionCode(AppContext.getInstance().getPackageName());
		// Installed code 12 and server code 13 give true. Equal codes give false, so only a
		// strictly higher server code counts.
		if (versionCode < serverCode) {// 服务器版本号更高
			haveNew = true;
		}
		return haveNew;
	}

	public void checkUpdate() {
			if (isShow) {
				showCheckDialog();
			}
			SimallApi.fetchUpdate(mCheckUpdateHandle);
	}

	private void onFinshCheck() {
		if (haveNew()) {
			showUpdateInfo();
		} else {
			if (isShow)
			showLatestDialog();
		}
	}

	private void showCheckDialog() {
		// Created once and reused, so repeated checks show the same dialog.
		if (_waitDialog == null)
			_waitDialog = DialogHelper.getWaitDialog(mContext, "正在获取新版本信息...");
		_waitDialog.setCancelable(false);
		_waitDialog.show();
	}

	private void hideCheckDialog() {
		if (_waitDialog != null)
			_waitDialog.dismiss();
	}

	private void showUpdateInfo() {
		if (mVersion != null) {
			AlertDialog.Builder dialog = DialogHelper.getConfirmDialog(mContext, mVersion.getUpdateLog(),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// mVersion is read when the button is clicked, so the download uses
							// whatever version info is current at that moment.
							UIHelper.openDownloadService(mVersion.getDownloadUrl(),mVersion.getName());
						}
					});
			dialog.setTitle("发现新版本");
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	private void showLatestDialog() {
		AlertDialog.Builder builder = DialogHelper.getMessageDialog(mContext, "已经是最新版本了");
		builder.show();
	}
	
	private void showFaileDialog(String errorMsg) {
		AlertDialog.Builder builder = DialogHelper.getMessageDialog(mContext, errorMsg);
		builder.show();
	}
}
