/*
 * Setup contract for fragments: initialise widgets from a supplied root view, and load data.
 */
package cn.com.renmezo.android.app.base;

import android.view.View;

public interface BaseFragmentInterface {
	
	void initView(View view);

	void initData();

}
