/*
 * Settings page with a back button and two actions, clearing the app cache and checking for an
 * update. The views are wired in initView, which onCreateView calls by hand before returning the
 * inflated layout.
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
import cn.com.renmezo.android.app.utils.UpdateManager;

/**
 * 设置：清除缓存、检查更新
 */
public class SettingsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		initView(view);
		return view;
	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.lo_clear_cache).setOnClickListener(this);
		view.findViewById(R.id.lo_check_update).setOnClickListener(this);
		view.findViewById(R.id.img_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_title)).setText(R.string.actionbar_title_setting);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lo_clear_cache:
			// The toast follows the call directly, so it shows as soon as clearAppCache returns.
			AppContext.getInstance().clearAppCache();
			AppContext.showToastShort(R.string.tip_cache_cleared);
			break;
		case R.id.lo_check_update:
			// A fresh UpdateManager is built for each tap, with the activity and true, and
			// checkUpdate then starts the check.
			new UpdateManager(getActivity(), true).checkUpdate();
			break;
		case R.id.img_back:
			getActivity().onBackPressed();
			break;
		default:
			break;
		}
	}
}
