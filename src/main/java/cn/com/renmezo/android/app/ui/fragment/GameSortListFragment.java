/*
 * Shows a paged list of games filtered by a sort code, by overriding the hooks of
 * BaseListFragmentNew. onCreate reads the "sort" argument. sendRequestData copies the inherited
 * page and page size into a GameQryParamVo with that sort and sends it through SimallApi.getGames
 * with the inherited mHandler. parseList turns the response bytes into ResultData<GameVo[]> with
 * Gson, and tapping a row with a non-zero id opens NewsDetailFragment for that game.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.ui.adapter.SimpleGameAdapter;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameQryParamVo;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class GameSortListFragment extends
		BaseListFragmentNew<GameVo> {

	/**
	 * GameTypeListFragment uses the same prefix string.
	 */
	private static final String CACHE_KEY_PREFIX = "product_list_";
	private String sort;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// sort stays null when there are no arguments or no "sort" key, and then the query
			// carries no sort.
			sort = bundle.getString("sort");
		}
	}

	@Override
	protected SimpleGameAdapter getListAdapter() {
		return new SimpleGameAdapter();
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX;
	}

	@Override
	protected ResultData<GameVo[]> parseList(byte[] jsonData)
			throws Exception {
		// new String(byte[]) decodes with the platform default charset.
		String json = new String(jsonData);
		Gson gson = new Gson();
		ResultData<GameVo[]> list = gson.fromJson(
				json,
				new TypeToken<ResultData<GameVo[]>>() {
				}.getType());
		return list;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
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
		if (sort != null) {
			// The argument must be a decimal integer string, for example "2" becomes 2; anything
			// else makes Integer.parseInt throw NumberFormatException.
			gameQryParamVo.setSort(Integer.parseInt(sort));
		}
		gameQryParamVo.setPagesum(qryParamVo.getPagesum());
		SimallApi.getGames(gameQryParamVo, mHandler);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		GameVo vo = mAdapter.getItem(position);
		if (vo != null && vo.getId() != 0) {
			// The id is turned into its decimal text, for example 42 becomes "42"; rows with id 0
			// open nothing.
			NewsDetailFragment.actionStart(getActivity(), "" + vo.getId());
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

}
