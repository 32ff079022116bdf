/*
 * Watches touch events before its children get them. It remembers where a press began and shows a
 * toast with the vertical drag distance once that distance exceeds 100 pixels. It never intercepts
 * on its own, because the result always comes from LinearLayout, so children still receive the
 * whole gesture.
 */
package cn.com.renmezo.android.app.ui.widget.togglebutton.rebound.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.renmezo.android.app.base.BaseApplication;

public class PullRefreshLinearlayout extends LinearLayout {

	private String TAG = "PullRefreshLinearlayout";
	
	private float startY;
	
	private float dltY = 0;
	
	public PullRefreshLinearlayout(Context context) {
		super(context);
	}
	
	public PullRefreshLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullRefreshLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@SuppressLint("NewApi")
	public PullRefreshLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Start point in this view's coordinates. Each new press replaces it.
			startY = ev.getY();
			Toast.makeText(BaseApplication.context(), ""+startY, Toast.LENGTH_SHORT).show();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down. A press at y=50 followed by a move to y=180
			// gives 130, which passes the threshold and shows a toast on every such move event.
			dltY = ev.getY() - startY;
			if(dltY > 100)
			Toast.makeText(BaseApplication.context(), ""+dltY, Toast.LENGTH_LONG).show();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}


	
	
}
