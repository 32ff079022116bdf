/*
 * Base Fragment with empty hooks for subclasses; wait-dialog calls are forwarded to the host
 * Activity when it implements BaseDialogInterface.
 */
package cn.com.renmezo.android.app.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 所有Fragment的基类；等待框交给所在Activity的BaseDialogInterface
 */
public class BaseFragment extends Fragment implements View.OnClickListener,
		BaseFragmentInterface {

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void initData() {
	}

	/**
	 * @return true 表示已处理返回键
	 */
	public boolean onBackPressed() {
		return false;
	}

	protected ProgressDialog showWaitDialog(String message) {
		// If the fragment is detached, or its host does not implement the interface, nothing is
		// shown and null is returned.
		if (getActivity() instanceof BaseDialogInterface) {
			return ((BaseDialogInterface) getActivity()).showWaitDialog(message);
		}
		return null;
	}

	protected void hideWaitDialog() {
		if (getActivity() instanceof BaseDialogInterface) {
			((BaseDialogInterface) getActivity()).hideWaitDialog();
		}
	}
}
