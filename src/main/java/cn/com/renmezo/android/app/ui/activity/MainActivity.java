/*
 * Home screen. initView binds the three lists and the title-bar buttons, and initData sends four
 * separate requests for page 1 with 5 items each: hot games, new games, news and events. Each
 * reply is parsed with Gson into ResultData and, on success, put into its list through an adapter,
 * after which the list height is adjusted. New games are only stored in newGames, while hot games
 * are both shown and stored. A failed request leaves its list unchanged.
 */
package cn.com.renmezo.android.app.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseActivity;
import cn.com.renmezo.android.app.ui.adapter.FrontEventsAdapter;
import cn.com.renmezo.android.app.ui.adapter.FrontNetGamesAdapter;
import cn.com.renmezo.android.app.ui.adapter.FrontNewsNewsAdapter;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.android.app.ui.fragment.SearchFragment;
import cn.com.renmezo.android.app.utils.ListViewUtils;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameQryParamVo;
import cn.com.renmezo.vo.vo.GameVo;
import cn.com.renmezo.vo.vo.NewsQryParamVo;
import cn.com.renmezo.vo.vo.NewsVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Arrays;

import cz.msebera.android.httpclient.Header;

/**
 * 首页：热门游戏、新闻、活动
 */
public class MainActivity extends BaseActivity {

	/** 热门游戏、新游戏，搜索页的面板读取 */
	public static GameVo[] hotGames;
	/**
	 * Static, so both arrays outlive this Activity, and each stays null until its request
	 * succeeds.
	 */
	public static GameVo[] newGames;

	private ListView lv_hot_games;
	private ListView lv_news;
	private ListView lv_events;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hidden because the layout has its own title bar holding tv_title, img_back, img_search
		// and img_user_center.
		getSupportActionBar().hide();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initView() {
		lv_hot_games = (ListView) findViewById(R.id.lv_hot_games);
		lv_news = (ListView) findViewById(R.id.lv_news);
		lv_events = (ListView) findViewById(R.id.lv_events);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.app_name);
		findViewById(R.id.img_back).setVisibility(View.GONE);
		findViewById(R.id.img_search).setOnClickListener(this);
		findViewById(R.id.img_user_center).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The requests run at the same time and may finish in any order; each callback touches
		// only its own list or field.
		getGames(2);
		getGames(1);
		getNews(NewsQryParamVo.NEWS, lv_news);
		getNews(NewsQryParamVo.ACTIVITY, lv_events);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search:
			SearchFragment.actionStart(null, this);
			break;
		case R.id.img_user_center:
			// The dialog is laid out as a panel on the right side, half the screen wide and full
			// height, with a transparent window background.
			QuickOptionDialog dialog = new QuickOptionDialog.Builder(this).create();
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.RIGHT);
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			// Example: on a display 1080 pixels wide the panel is 540 pixels wide.
			p.width = getResources().getDisplayMetrics().widthPixels / 2;
			p.height = WindowManager.LayoutParams.MATCH_PARENT;
			dialogWindow.setAttributes(p);
			dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();
			break;
		default:
			break;
		}
	}

	/** object 2 热门，1 新游戏 */
	private void getGames(final int object) {
		GameQryParamVo qryParamVo = new GameQryParamVo();
		qryParamVo.setObject(object);
		qryParamVo.setPage(1);
		// Only the first 5 items are fetched; these lists never load further pages.
		qryParamVo.setPagesum(5);
		SimallApi.getGames(qryParamVo, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				// The TypeToken keeps the generic type, so Gson builds a ResultData holding a
				// GameVo array.
				ResultData<GameVo[]> resultData = new Gson().fromJson(new String(bytes),
						new TypeToken<ResultData<GameVo[]>>() {
						}.getType());
				// A reply that is not successful, or that has no infor, is ignored and the list
				// stays as it was.
				if (!resultData.isSuccess() || resultData.getInfor() == null) {
					return;
				}
				GameVo[] games = resultData.getInfor().getTargetList();
				// Object 2 fills the visible hot-games list; any other value, such as 1 here, only
				// stores the array.
				if (object == 2) {
					hotGames = games;
					lv_hot_games.setAdapter(new FrontNetGamesAdapter(MainActivity.this,
							Arrays.asList(games)));
					ListViewUtils.fixProperListViewHeight(lv_hot_games);
				} else {
					newGames = games;
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
			}
		});
	}

	private void getNews(final String typename, final ListView listView) {
		NewsQryParamVo qryParamVo = new NewsQryParamVo();
		qryParamVo.setTypename(typename);
		qryParamVo.setPage(1);
		qryParamVo.setPagesum(5);
		SimallApi.getGameAboutNewses(qryParamVo, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				ResultData<NewsVo[]> resultData = new Gson().fromJson(new String(bytes),
						new TypeToken<ResultData<NewsVo[]>>() {
						}.getType());
				if (!resultData.isSuccess() || resultData.getInfor() == null) {
					return;
				}
				NewsVo[] newses = resultData.getInfor().getTargetList();
				// NEWS selects the news adapter; every other type name, such as ACTIVITY here,
				// uses the events adapter.
				if (NewsQryParamVo.NEWS.equals(typename)) {
					listView.setAdapter(new FrontNewsNewsAdapter(MainActivity.this, Arrays.asList(newses)));
				} else {
					listView.setAdapter(new FrontEventsAdapter(MainActivity.this, Arrays.asList(newses)));
				}
				ListViewUtils.fixProperListViewHeight(listView);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
			}
		});
	}
}
