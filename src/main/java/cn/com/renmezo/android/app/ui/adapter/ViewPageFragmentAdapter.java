/*
 * Keeps three parallel lists (titles, classes, arguments) indexed by tab position. The pager calls
 * getItem whenever it needs a page, and FragmentStatePagerAdapter may destroy a page and ask for
 * it again later, so every call builds a new instance.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签的Fragment：addTab的顺序即页签顺序，标题显示在页签条上；每页用其类的无参构造建出，参数为args。
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

	private final List<String> mTitles = new ArrayList<String>();
	private final List<Class<?>> mClasses = new ArrayList<Class<?>>();
	private final List<Bundle> mArgs = new ArrayList<Bundle>();

	public ViewPageFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * All three lists grow together, so one index always refers to one tab.
	 */
	public void addTab(String title, String tag, Class<?> clss, Bundle args) {
		mTitles.add(title);
		mClasses.add(clss);
		mArgs.add(args);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		try {
			Fragment fragment = (Fragment) mClasses.get(position).newInstance();
			fragment.setArguments(mArgs.get(position));
			return fragment;
		} catch (Exception e) {
			// A class without an accessible no-argument constructor fails here, when its page is
			// first created, wrapped in a RuntimeException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getCount() {
		return mTitles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}
}
