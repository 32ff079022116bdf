/*
 * Lists the user's gift packages by filling in the hooks of BaseListFragmentNew. sendRequestData
 * copies the current page and page size from the inherited qryParamVo into a MyGiftQryParamVo and
 * sends it through SimallApi.getMyGift with the inherited mHandler. parseList turns a reply body
 * into a ResultData holding a MyGiftVo array, and MyGiftAdapter shows the items. initView sets the
 * list divider, the header's back button and the title.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.MyGiftAdapter;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.MyGiftQryParamVo;
import cn.com.renmezo.vo.vo.MyGiftVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

/**
 * 我的礼包列表
 * 
 */
public class MyGiftListFragment extends
		BaseListFragmentNew<MyGiftVo> {

	private static final String CACHE_KEY_PREFIX = "product_list_";

	@InjectView(R.id.img_back)
	ImageView img_back;

	@InjectView(R.id.tv_title)
	TextView tv_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_gift_list;
	}

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, SimpleBackActivity.class);
		intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.MYGIFT.getValue());
		context.startActivity(intent);
	}

	@Override
	protected MyGiftAdapter getListAdapter() {
		return new MyGiftAdapter();
	}

	@Override
	protected String getCacheKeyPrefix() {
		return CACHE_KEY_PREFIX;
	}

	@Override
	protected ResultData<MyGiftVo[]> parseList(byte[] body)
			throws Exception {
		// The body is decoded with the platform default charset. The TypeToken keeps the array
		// element type, so Gson builds MyGiftVo objects rather than generic maps.
		String json = new String(body);
		Gson gson = new Gson();
		ResultData<MyGiftVo[]> resultData = gson.fromJson(json,
				new TypeToken<ResultData<MyGiftVo[]>>() {
				}.getType());
		return resultData;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		}
	}

	@Override
	protected ResultData<MyGiftVo[]> readList(Serializable data) {
		return super.readList(data);
	}

	@Override
	protected void sendRequestData() {
		MyGiftQryParamVo myGiftQryParamVo = new MyGiftQryParamVo();
		// Only the page number and the page size are carried over into the request object.
		myGiftQryParamVo.setPage(qryParamVo.getPage());
		myGiftQryParamVo.setPagesum(qryParamVo.getPagesum());
		SimallApi.getMyGift(myGiftQryParamVo, mHandler);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// setDividerHeight takes pixels, so the gap between gift rows is 15 pixels at every screen
		// density.
		mListView.setDividerHeight(15);
		// Header wiring runs after the base list setup in super.initView.
		basicAction();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyGiftVo vo = mAdapter.getItem(position);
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

	/**
	 * 基本动作
	 */
	private void basicAction() {
		// Back behaves like the system back key, so the hosting activity decides what to pop or
		// finish.
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		tv_title.setText("我的礼包");
	}
}
