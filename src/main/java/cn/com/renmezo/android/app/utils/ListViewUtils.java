/*
 * Measures every adapter item off-screen and fixes the ListView's height to their total, as a
 * single static helper.
 */
package cn.com.renmezo.android.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView工具
 */
public class ListViewUtils {

	/**
	 * 按所有条目的高度设置ListView的高度（放在ScrollView中时全部显示）
	 */
	public static void fixProperListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// 尚未布局时按屏幕宽度量，换行的条目才量得准
		int width = listView.getWidth() > 0 ? listView.getWidth()
				: listView.getResources().getDisplayMetrics().widthPixels;
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Each item gets a fresh view measured with unlimited height, so wrapped text counts
			// in full.
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n items have n-1 dividers. For example, three 50-pixel items with 2-pixel dividers give
		// 150 + 4 = 154, and an empty adapter gives 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
