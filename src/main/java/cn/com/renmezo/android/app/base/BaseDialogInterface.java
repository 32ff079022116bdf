/*
 * Contract for showing a progress wait dialog, optionally with text or a string-resource message,
 * and hiding it.
 */
package cn.com.renmezo.android.app.base;

import android.app.ProgressDialog;

public interface BaseDialogInterface {
	
	ProgressDialog showWaitDialog();
	
	ProgressDialog showWaitDialog(String message);
	
	ProgressDialog showWaitDialog(int resid);
	
	void hideWaitDialog();

}
