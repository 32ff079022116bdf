/*
 * Callback contract for reacting when an already selected tab is selected again.
 */
package cn.com.renmezo.android.app.base;

public interface OnTabReselectInterface {
	
	void onTabReselect();

}
