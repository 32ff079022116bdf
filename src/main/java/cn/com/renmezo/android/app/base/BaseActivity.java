/*
 * Base Activity. In onCreate it registers with AppManager, sets the layout from getLayoutId,
 * configures the action bar from hasBackButton and getActionBarTitle, injects views, and then
 * calls initView and initData, which subclasses override. onDestroy undoes these steps and
 * dismisses the one reused wait dialog.
 */
package cn.com.renmezo.android.app.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppManager;
import cn.com.renmezo.android.app.utils.DialogHelper;

/**
 * 所有Activity的基类：布局、注入、标题栏、等待框，并加入AppManager的Activity栈
 */
public class BaseActivity extends AppCompatActivity implements BaseDialogInterface,
		BaseViewInterface, View.OnClickListener {

	private ProgressDialog _waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// Zero means no layout, so subclasses that build their views another way can keep the
		// default.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(hasBackButton());
			actionBar.setTitle(getActionBarTitle());
		}
		// Injection runs after setContentView, so the views exist, and before initView, so the
		// injected fields are already set when it runs.
		ButterKnife.inject(this);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		hideWaitDialog();
		ButterKnife.reset(this);
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}

	protected int getLayoutId() {
		return 0;
	}

	protected boolean hasBackButton() {
		return false;
	}

	protected int getActionBarTitle() {
		return R.string.app_name;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public ProgressDialog showWaitDialog() {
		return showWaitDialog(R.string.loading);
	}

	@Override
	public ProgressDialog showWaitDialog(int resid) {
		return showWaitDialog(getString(resid));
	}

	@Override
	public ProgressDialog showWaitDialog(String message) {
		// A finishing Activity gets no dialog and null is returned, so callers must allow null.
		if (isFinishing()) {
			return null;
		}
		// One dialog is created lazily and then reused; later calls only change its message.
		if (_waitDialog == null) {
			_waitDialog = DialogHelper.getWaitDialog(this, message);
		}
		_waitDialog.setMessage(message);
		_waitDialog.show();
		return _waitDialog;
	}

	@Override
	public void hideWaitDialog() {
		if (_waitDialog != null && _waitDialog.isShowing()) {
			_waitDialog.dismiss();
		}
	}
}
