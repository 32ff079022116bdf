/*
 * Lists games filtered by one game type, with a header bar and a drop-down for choosing another
 * type. The starting type arrives as a JSON GameTypeVo in the activity intent, put there by
 * actionStart. The full type list is fetched on its own into gameTypeVos. sendRequestData builds
 * the query from the inherited paging plus the current type's num. The drop-down's item handler
 * swaps typeVo, resets paging and calls it again. A scroll listener compares each first visible
 * row with the last one to move the type bar up or show it.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.SimpGameAdapter2;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.ui.widget.DisapperView;
import cn.com.renmezo.android.app.utils.Toolkit;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameQryParamVo;
import cn.com.renmezo.vo.vo.GameTypeVo;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameTypeListFragment extends
		BaseListrFragmentWithHeader<GameVo> {

	/**
	 * GameSortListFragment uses the same prefix string.
	 */
	private static final String CACHE_KEY_PREFIX = "product_list_";
	/**
	 * These fields are package-private because the generated GameTypeListFragment$$ViewInjector
	 * assigns them directly.
	 */
	@InjectView(R.id.img_back)
	ImageView img_back;
	@InjectView(R.id.img_search)
	ImageView img_search;
	@InjectView(R.id.img_user_center)
	ImageView img_user_center;
	@InjectView(R.id.tv_title)
	TextView tv_title;
	@InjectView(R.id.tv_type)
	TextView tv_type;
	@InjectView(R.id.lo_tv_choose)
	DisapperView lo_tv_choose;
	@InjectView(R.id.lo_none)
	View lo_none;

	public static final String VOSTR = "voStr";
	public static final String BUNDLE_PRODUCT = "BUNDLE_PRODUCT";
	/**
	 * Stays null until getGameTypes succeeds, and onClick and initialPopWindow use that null as
	 * their guard.
	 */
	private List<GameTypeVo> gameTypeVos;
	/**
	 * Built lazily on the first tap on tv_type once the types have loaded, then reused.
	 */
	PopupWindow popupWindow;
	private ListView mLvFilterTerms;
	ScrollView scrollView;
	private GameVo vo;
	private GameTypeVo typeVo;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_game_type_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type list is fetched before the view exists; the drop-down can only open once it has
		// arrived, and a tap on the type label before then asks for it again.
		getGameTypes();
		// The type comes from the host activity's intent, not from the fragment arguments, because
		// actionStart puts it there.
		String vostr = getActivity().getIntent().getStringExtra(VOSTR);
		// A non-empty extra is parsed into typeVo; otherwise typeVo stays null and sendRequestData
		// sets no typename.
		if (!Toolkit.nullToStr(vostr).equals("")) {
			Gson gson = new Gson();
			typeVo = gson.fromJson(vostr, GameTypeVo.class);
		}
	}

	/**
	 * typeVoStr must be a GameTypeVo in JSON, since onCreate parses it with Gson; the page value
	 * tells SimpleBackActivity to show this fragment.
	 */
	public static void actionStart(String typeVoStr, Context context) {
		Intent intent = new Intent(context, SimpleBackActivity.class);
		intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.GAMETYPELIST.getValue());
		intent.putExtra(VOSTR, typeVoStr);
		context.startActivity(intent);
	}

	@Override
	protected SimpGameAdapter2 getListAdapter() {
		return new SimpGameAdapter2();
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX;
	}

	@Override
	protected ResultData<GameVo[]> parseList(byte[] jsonData)
			throws Exception {
		String json = new String(jsonData);
		Gson gson = new Gson();
		ResultData<GameVo[]> list = gson.fromJson(
				json,
				new TypeToken<ResultData<GameVo[]>>() {
				}.getType());
		return list;
	}

	/**
	 * lastVisibleItem is declared after this field, but the listener only reads it when scrolling,
	 * after construction is complete.
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// For example, going from first row 5 to 7 calls goUp, and from 7 back to 3 calls
			// show; an equal index does nothing.
			if (firstVisibleItem > lastVisibleItem) {
				lo_tv_choose.goUp();
			} else if (firstVisibleItem < lastVisibleItem) {
				lo_tv_choose.show();
			}
			lastVisibleItem = firstVisibleItem;
		}
	};
	/**
	 * Reset to 0 when a new type is chosen, so the reloaded list is compared from the top.
	 */
	private int lastVisibleItem = 0;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_type:
			// The first tap builds and shows the popup; later taps toggle it. Until the type list
			// has loaded, a tap only asks for it again.
			if (gameTypeVos == null) {
				getGameTypes();
			} else if (popupWindow == null) {
				initialPopWindow();
			} else {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow.showAsDropDown(tv_type);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected ResultData<GameVo[]> readList(Serializable seri) {
		return super.readList(seri);
	}

	@Override
	protected void sendRequestData() {
		GameQryParamVo gameQryParamVo = new GameQryParamVo();
		gameQryParamVo.setPage(qryParamVo.getPage());
		gameQryParamVo.setPagesum(qryParamVo.getPagesum());
		if (typeVo != null) {
			// The type's num is what the server query receives as typename.
			gameQryParamVo.setTypename(typeVo.getNum());
		}
		gameQryParamVo.setPagesum(qryParamVo.getPagesum());
		SimallApi.getGames(gameQryParamVo, mHandler);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// setDividerHeight takes pixels, so the gap is 15 pixels on every screen density.
		mListView.setDividerHeight(15);
		basicAction();
		mListView.setOnScrollListener(scrollListener);
		if (typeVo != null) {
			tv_type.setText(typeVo.getTitle());
		}
		tv_type.setOnClickListener(this);
		lo_none.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		GameVo vo = mAdapter.getItem(position);
		if (vo != null && vo.getId() != 0) {
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 基本动作
	private void basicAction() {
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		img_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SearchFragment.actionStart(null, getActivity());
			}
		});

		img_user_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QuickOptionDialog dialog = new QuickOptionDialog.Builder(getActivity())
						.create();
				WindowManager m = getActivity().getWindowManager();
				Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setGravity(Gravity.RIGHT);
				WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
				// 根据手机尺寸得到状态栏高度
				int statusBarHeight = 0;
				// getIdentifier returns 0 when the platform has no such dimension, and the status
				// bar height then stays 0.
				int resourceId = getResources().getIdentifier(
						"status_bar_height", "dimen", "android");
				if (resourceId > 0) {
					statusBarHeight = getResources().getDimensionPixelSize(
							resourceId);
				}
				// For example, a 1920x1080 screen with a 72-pixel status bar gives a dialog 1848
				// high and 540 wide.
				p.height = (int) (d.getHeight() * 1.0 - statusBarHeight); // 高度设置为屏幕高度减去状态栏高度
				p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5
				dialogWindow.setAttributes(p);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
			}
		});
		tv_title.setText("游戏详情");
	}

	/**
	 * 获取 游戏的分类
	 */
	private void getGameTypes() {
		// Nothing is requested while the fragment is detached, which leaves gameTypeVos null until
		// a later tap.
		if (getActivity() != null) {
			SimallApi.getGameTypeList(new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						String json = new String(responseBody);
						Gson gson = new Gson();
						ResultData<List<GameTypeVo>> resultData = gson
								.fromJson(
										json,
										new TypeToken<ResultData<List<GameTypeVo>>>() {
										}.getType());
						// A well-formed reply that reports failure goes to onFailure with the
						// server's message as the error.
						if (!resultData.isSuccess()) {
							onFailure(statusCode, headers, responseBody,
									new RuntimeException(resultData.getMsg()));
						} else {
							// Loading the types does not open the popup by itself; the user has to
							// tap tv_type again.
							gameTypeVos = resultData.getInfor()
									.getTargetList();
						}
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(statusCode, headers, responseBody, e);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// Nothing is sent again here: the next tap on the type label asks again.
				}
			});
		}
	}

	// 下拉选项菜单
	private void initialPopWindow() {
		// Without loaded types this method builds nothing and popupWindow stays null.
		if (gameTypeVos != null) {
			List<String> strings = new ArrayList<>();
			for (GameTypeVo g : gameTypeVos) {
				strings.add(g.getTitle());
			}
			LayoutInflater mLayoutInflater = getActivity()
					.getLayoutInflater();
			View popView = mLayoutInflater.inflate(
					R.layout.popwidow_list_choose, null);
			mLvFilterTerms = (ListView) popView.findViewById(R.id.lv);
			scrollView = (ScrollView) popView.findViewById(R.id.sc_container);
			// A tap on the popup's own background, outside the list rows, closes it.
			popView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					popupWindow.dismiss();
				}
			});
			ArrayAdapter<String> mOrderAdpter = new ArrayAdapter<>(
					BaseApplication.context(), R.layout.popwindow_filter_terms,
					strings);
			mLvFilterTerms.setAdapter(mOrderAdpter);
			mOrderAdpter.notifyDataSetChanged();
			WindowManager m = getActivity().getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			// The popup list shows titles in the same order as gameTypeVos.
			mLvFilterTerms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int i, long l) {
					// The row is matched by its displayed title; with duplicate titles the first
					// matching type in gameTypeVos wins.
					String str = ((TextView) view).getText().toString();
					for (
							GameTypeVo g : gameTypeVos) {
						if (g.getTitle().equals(str)) {
							// The list, both page counters and the scroll tracker are reset before
							// the new request, so results of the old type are not mixed in.
							mAdapter.clear();
							qryParamVo.setPage(1);
							tv_type.setText(str);
							mCurrentPage = 1;
							typeVo = g;
							mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
							sendRequestData();
							lastVisibleItem = 0;
							break;
						}
					}
					popupWindow.dismiss();
				}
			});
			// The popup covers the full screen width and height below tv_type.
			popupWindow = new PopupWindow(popView, d.getWidth(), d.getHeight());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// Giving the popup a background drawable lets outside touches and the back key dismiss
			// it on older Android releases.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(tv_type);
		}
	}

}
