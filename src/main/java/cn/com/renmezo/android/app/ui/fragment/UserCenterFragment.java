/*
 * User centre menu. Each row opens its page inside SimpleBackActivity through
 * UIHelper.showSimpleBack, the back button leaves, and logout ends the session and closes the
 * hosting activity. The logged-in user's name is filled in once, when the view is built.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.utils.UIHelper;
import cn.com.renmezo.vo.system.UserVo;

/**
 * 用户中心
 */
public class UserCenterFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_center, container, false);
		initView(view);
		return view;
	}

	@Override
	public void initView(View view) {
		// Every id here must exist in fragment_user_center; otherwise findViewById returns null
		// and setOnClickListener throws.
		int[] ids = {R.id.lo_my_information, R.id.lo_info_change, R.id.lo_my_gifts, R.id.lo_my_msg,
				R.id.lo_pwd_change, R.id.lo_setting, R.id.btn_logout, R.id.img_back};
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
		((TextView) view.findViewById(R.id.tv_title)).setText(R.string.actionbar_title_user_center);
		// getLoginUser gives null when nobody is logged in, and tv_name then keeps the layout's
		// own text.
		UserVo user = AppContext.getInstance().getLoginUser();
		if (user != null) {
			((TextView) view.findViewById(R.id.tv_name)).setText(user.getAd_username());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lo_my_information:
			UIHelper.showSimpleBack(getActivity(), SimpleBackPage.MY_INFORMATION_DETAIL);
			break;
		case R.id.lo_info_change:
			UIHelper.showSimpleBack(getActivity(), SimpleBackPage.MY_INFORMATION_CHANGE);
			break;
		case R.id.lo_my_gifts:
			UIHelper.showSimpleBack(getActivity(), SimpleBackPage.MYGIFT);
			break;
		case R.id.lo_my_msg:
			UIHelper.showSimpleBack(getActivity(), SimpleBackPage.MYMSG);
			break;
		case R.id.lo_pwd_change:
			UIHelper.showSimpleBack(getActivity(), SimpleBackPage.PWDCHANGE);
			break;
		case R.id.lo_setting:
			UIHelper.showSimpleBack(getActivity(), SimpleBackPage.SETTING);
			break;
		case R.id.img_back:
			getActivity().onBackPressed();
			break;
		case R.id.btn_logout:
			// Logout runs before finish, so the session is already ended when the activity closes.
			AppContext.getInstance().Logout();
			getActivity().finish();
			break;
		default:
			break;
		}
	}
}
