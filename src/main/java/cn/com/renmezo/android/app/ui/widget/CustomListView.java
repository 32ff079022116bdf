/*
 * Flow layout filled from a CustomAdapter. setAdapter creates one view per item, and
 * setDividerHeight sets the gap between rows and asks for a new layout.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.renmezo.android.app.ui.adapter.CustomAdapter;

/**
 * 把适配器的每一项从左到右排开、放不下就换行的“列表”，行距由setDividerHeight设。
 */
public class CustomListView extends AutoNextLineLinearlayout {

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDividerHeight(int height) {
		lineSpacing = height;
		requestLayout();
	}

	public void setAdapter(CustomAdapter adapter) {
		// The views are rebuilt from scratch on each call, and nothing watches the adapter, so
		// later data changes need another setAdapter.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
