/*
 * Base for tabbed pages. initView finds the ViewPager with id pager in the given root and builds a
 * ViewPageFragmentAdapter. It lets the subclass add its tabs through onSetupTabAdapter, and only
 * then attaches the adapter to the pager.
 */
package cn.com.renmezo.android.app.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.adapter.ViewPageFragmentAdapter;

/**
 * 分页签页面：getLayoutId的布局里要有id为pager的ViewPager（页签条是其中的PagerTabStrip）。
 * 子类在onCreateView里对返回的根调用initView，由onSetupTabAdapter加页签。
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

	protected ViewPager mViewPager;
	protected ViewPageFragmentAdapter mTabsAdapter;

	protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);

	protected int getLayoutId() {
		return R.layout.fragment_game_detail;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void initView(View view) {
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		// The child fragment manager ties the tab fragments to this fragment's lifecycle rather
		// than to the Activity's.
		mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager());
		onSetupTabAdapter(mTabsAdapter);
		mViewPager.setAdapter(mTabsAdapter);
	}
}
