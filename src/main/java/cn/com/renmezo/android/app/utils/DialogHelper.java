/*
 * Builds common dialogs without showing them: a wait dialog, and AlertDialog builders that the
 * caller can still change before calling show.
 */
package cn.com.renmezo.android.app.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.com.renmezo.R;

/**
 * 对话框工具
 */
public class DialogHelper {

	/**
	 * 等待对话框
	 */
	public static ProgressDialog getWaitDialog(Context context, String message) {
		ProgressDialog waitDialog = new ProgressDialog(context);
		waitDialog.setMessage(message);
		return waitDialog;
	}

	/**
	 * 确认对话框：确定时调用onClickListener
	 */
	public static AlertDialog.Builder getConfirmDialog(Context context, String message,
			DialogInterface.OnClickListener onClickListener) {
		// The negative button has no listener, so it only dismisses the dialog, and
		// onClickListener runs for the positive button alone.
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.dialog_positive, onClickListener).setNegativeButton(R.string.dialog_negtive, null);
	}

	/**
	 * 消息对话框
	 */
	public static AlertDialog.Builder getMessageDialog(Context context, String message) {
		// A single positive button with no listener, which just closes the dialog.
		return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.dialog_positive, null);
	}
}
