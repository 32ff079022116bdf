/*
 * Setup contract with no arguments: initialise the view's widgets and load its data.
 */
package cn.com.renmezo.android.app.base;

public interface BaseViewInterface {
	
	void initView();

	void initData();

}
