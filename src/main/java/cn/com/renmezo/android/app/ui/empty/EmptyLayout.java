/*
 * Status layer shown over content. setErrorType stores the state, shows or hides the whole layout,
 * toggles the spinner and picks the message. getErrorState returns the last state, so callers can
 * tell whether a load is running.
 */
package cn.com.renmezo.android.app.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.renmezo.R;

/**
 * 盖在内容上的状态层：1 网络出错（点击重试），2 加载中，3 暂无数据，4 隐藏。点击交给setOnClickListener所设的监听。
 */
public class EmptyLayout extends LinearLayout {

	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_LOADING = 2;
	public static final int NODATA = 3;
	public static final int HIDE_LAYOUT = 4;

	private final ProgressBar mLoading;
	private final TextView mText;
	private int mErrorState;

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.color.white);
		// Being clickable stops touches from reaching the content underneath and lets the click
		// listener receive taps.
		setClickable(true);
		LayoutInflater.from(context).inflate(R.layout.view_error_layout, this, true);
		mLoading = (ProgressBar) findViewById(R.id.animProgress);
		mText = (TextView) findViewById(R.id.tv_error_layout);
		// Starts in the loading state, so a new layout shows a spinner until it is told otherwise.
		setErrorType(NETWORK_LOADING);
	}

	public void setErrorType(int type) {
		mErrorState = type;
		setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
		mLoading.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
		// Every type other than error and no-data, including loading and hidden, shows the loading
		// text.
		mText.setText(type == NETWORK_ERROR ? R.string.error_view_network_error
				: type == NODATA ? R.string.error_view_no_data : R.string.error_view_loading);
	}

	public int getErrorState() {
		return mErrorState;
	}
}
