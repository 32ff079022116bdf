/*
 * Shows one system message, whose id arrives as the ID extra of the hosting activity's intent.
 * actionStart puts that id and the MSGDETAIL page value into an intent for SimpleBackActivity.
 * onCreateView reads the id back, and onViewCreated binds views, wires the header buttons, sets
 * the empty view to a loading or network-error state and sends the request. mChannelHandler parses
 * the reply into a MessageVo, fills the title, time and WebView, and calls showView, which alone
 * reveals the content. A failure sets the empty view to NETWORK_ERROR, and tapping it resends the
 * request with idStr.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.android.app.utils.Toolkit;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.MessageVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 系统消息
 * 
 */
public class MsgDetailFragment extends BaseFragment {
	@InjectView(R.id.rlo_content)
	RelativeLayout mRloContent;
	@InjectView(R.id.wv_channel_content)
	WebView mWvChannelContent;

	@InjectView(R.id.img_back)
	ImageView img_back;

	@InjectView(R.id.img_search)
	ImageView img_search;

	@InjectView(R.id.img_user_center)
	ImageView img_user_center;

	@InjectView(R.id.tv_title)
	TextView tv_title;

	@InjectView(R.id.tv_news_title)
	TextView tv_news_title;

	@InjectView(R.id.tv_time)
	TextView tv_time;

	@InjectView(R.id.error_layout)
	EmptyLayout mEmptyView;

	/**
	 * Intent extra key shared by actionStart, which writes the message id, and onCreateView, which
	 * reads it.
	 */
	public static final String ID = "id";
	private MessageVo vo;
	private String idStr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_detail, container,
				false);
		// Read here, before onViewCreated sends the request, so idStr is set when getMsgById runs;
		// getStringExtra yields null if the extra is absent.
		idStr = getActivity().getIntent().getStringExtra(ID);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before any listener or text is set below, since it fills img_back, tv_title and
		// the other bound fields.
		ButterKnife.inject(this, view);
		
		view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		img_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchFragment.actionStart(null,getActivity());
			}
		});

		img_user_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuickOptionDialog dialog = new QuickOptionDialog.Builder(
						MsgDetailFragment.this.getActivity()).create();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay();
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setGravity(Gravity.RIGHT);
				WindowManager.LayoutParams p = dialogWindow.getAttributes();
				int result = 0;
				// Looks up the platform status bar height by resource name; if no such resource
				// exists, result stays 0 and the full display height is used.
				int resourceId = getResources().getIdentifier(
						"status_bar_height", "dimen", "android");
				if (resourceId > 0) {
					result = getResources().getDimensionPixelSize(resourceId);
				}
				// The dialog takes the height below the status bar and half the width: on a 1080
				// by 1920 display with a 72 pixel status bar, height becomes 1848 and width 540.
				p.height = (int) (d.getHeight() * 1.0 - result);
				p.width = (int) (d.getWidth() * 0.5);
				dialogWindow.setAttributes(p);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
			}
		});

		// Only the back button and the fixed title stay visible in the header for this page.
		img_user_center.setVisibility(View.GONE);
		img_search.setVisibility(View.GONE);
		tv_title.setText("系统消息");

		mEmptyView.setOnClickListener(emptyLoClickListener);
		// The content stays hidden until showView. The empty view shows loading when a connection
		// exists and a network error otherwise, and the request is sent in either case.
		mWvChannelContent.setVisibility(View.GONE);
		if (DeviceHelper.hasInternet()) {
			mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
		} else {
			mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
		}

		SimallApi.getMsgById(idStr, mChannelHandler);
	}
	
	private AsyncHttpResponseHandler mChannelHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				// A null activity means the fragment is no longer attached, so the reply is
				// dropped without touching any views.
				if (getActivity() != null) {
					// Decodes the body with the platform default charset before Gson maps it to
					// ResultData with a MessageVo payload.
					String json = new String(responseBody);
					Gson gson = new Gson();
					ResultData<MessageVo> resultData = gson.fromJson(json,
							new TypeToken<ResultData<MessageVo>>() {
							}.getType());
					if (!resultData.isSuccess()) {
						mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
					} else {
						vo = resultData.getInfor().getTargetList();
						// With no message object the method returns early, which leaves the empty
						// view in its loading or error state and the content hidden.
						if (vo == null) {
							return;
						}
						String contentHtmlStr = vo.getMescont();
						if (!"".equals(contentHtmlStr)) {
							tv_news_title.setText(Toolkit.nullToStr(vo
									.getTitle()));
							tv_time.setText(Toolkit.nullToStr(vo.getTime()));
							// The HTML is loaded as a string with a null base URL, so relative
							// links and images in it have no base to resolve against.
							mWvChannelContent.getSettings().setDefaultTextEncodingName("UTF-8");
							mWvChannelContent.loadDataWithBaseURL(null, "" + contentHtmlStr,"text/html","utf-8",null);

							WebSettings settings = mWvChannelContent.getSettings();
							// A wide viewport with overview mode lets the page lay out at its own
							// width and then zooms out to fit the screen.
							settings.setUseWideViewPort(true);
							settings.setLoadWithOverviewMode(true);

							mWvChannelContent.setScrollContainer(false);
							mWvChannelContent.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									// Consume move events so the WebView does not scroll by itself
									return (event.getAction() == MotionEvent.ACTION_MOVE);
								}
							});
						} else {
							mWvChannelContent.loadData("", "text/html","UTF-8");

							WebSettings settings = mWvChannelContent.getSettings();
							settings.setUseWideViewPort(true);
							settings.setLoadWithOverviewMode(true);
						}
						// Reached from both content branches, so a message with empty content
						// still hides the empty view.
						showView();
					}
				}
			} catch (JsonIOException e) {
				mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
			} catch (Exception e) {
				// Any other parse or view error, such as a null info object, also ends in error
				// state NETWORK_ERROR instead of crashing the callback.
				e.printStackTrace();
				mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			// Same attachment check as in onSuccess; a failed request only switches the empty view
			// to NETWORK_ERROR.
			if (getActivity() != null) {
				mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}

	};
	
	private android.view.View.OnClickListener emptyLoClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shows NETWORK_LOADING again and repeats the same request with the same id.
			mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
			SimallApi.getMsgById(idStr, mChannelHandler);
		}
	};
	
	/**
	 * The page value and the id extra are the only data passed; the id later reaches getMsgById
	 * unchanged.
	 */
	public static void actionStart(Context context, String idStr) {
		Intent intent = new Intent(context, SimpleBackActivity.class);
		intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.MSGDETAIL.getValue());
		intent.putExtra(ID, idStr);
		context.startActivity(intent);
	}

	/**
	 * The only place the content becomes visible and the empty view is set to HIDE_LAYOUT.
	 */
	protected void showView() {
		mRloContent.setVisibility(View.VISIBLE);
		mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
		mWvChannelContent.setVisibility(View.VISIBLE);
	}

}
