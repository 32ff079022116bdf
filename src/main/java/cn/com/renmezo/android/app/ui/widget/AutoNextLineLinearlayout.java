/*
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * cross the right padding. onMeasure measures every child, then runs place without layout to get
 * the total size. onLayout runs place again with layout set, so both passes follow one rule.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 子View从左到右排，一行放不下就换到下一行；行与行之间隔lineSpacing像素。
 */
public class AutoNextLineLinearlayout extends LinearLayout {

	protected int lineSpacing;

	public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an unspecified width nothing ever wraps, since the limit becomes Integer.MAX_VALUE.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
		}
		int[] size = place(width, false);
		setMeasuredDimension(resolveSize(size[0], widthMeasureSpec),
				resolveSize(size[1], heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		place(r - l, true);
	}

	/** 按宽度排子View（layout为true时摆放），返回所占的宽和高 */
	private int[] place(int width, boolean layout) {
		int right = width - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, maxX = x;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// A child that starts a row never wraps, so a child wider than the row keeps a row to
			// itself. Example: width 300, no padding and three children 120 wide. The third gives
			// 360, which is more than 300, so it moves to x 0 and drops by the first row's height
			// plus lineSpacing.
			if (x + w > right && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight + lineSpacing;
				lineHeight = 0;
			}
			if (layout) {
				int cl = x + lp.leftMargin, ct = y + lp.topMargin;
				child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
			}
			x += w;
			maxX = Math.max(maxX, x);
			lineHeight = Math.max(lineHeight, h);
		}
		// Width is the end of the widest row plus the right padding, and height is the bottom of
		// the last row plus the bottom padding.
		return new int[] { maxX + getPaddingRight(), y + lineHeight + getPaddingBottom() };
	}
}
