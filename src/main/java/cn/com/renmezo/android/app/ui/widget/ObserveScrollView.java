/*
 * ScrollView that passes every scroll change, with the new and old offsets, to one optional
 * listener set through setScrollViewListener.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把位置告诉ScrollViewListener（如滚到底时取下一页）。
 */
public class ObserveScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(ObserveScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener;

	public ObserveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// With no listener the scroll is handled by ScrollView alone, and setting a new listener
		// replaces the old one.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
