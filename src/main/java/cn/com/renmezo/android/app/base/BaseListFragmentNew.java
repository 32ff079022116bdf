/*
 * Paged list fragment. Once the view is created it injects views, connects the adapter's load-more
 * callback and asks for page 1; subclasses send the request in sendRequestData and pass mHandler
 * as the response handler. Paging state lives in qryParamVo's page, mCurrentPage and mLoading.
 * mHandler parses each reply, adds the rows, and sets both the footer state and the EmptyLayout
 * state from the result.
 */
package cn.com.renmezo.android.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;

/**
 * 分页列表：打开时取第1页；每页qryParamVo.getPagesum()条，回来的不足一页即到底，
 * 否则列表滚到末行时取下一页。子类给出布局、适配器、解析和请求（请求的回复交给mHandler）。
 */
public abstract class BaseListFragmentNew<T> extends BaseFragment implements
		AdapterView.OnItemClickListener {

	@InjectView(R.id.listview)
	protected ListView mListView;
	@InjectView(R.id.error_layout)
	protected EmptyLayout mErrorLayout;

	protected ListBaseAdapterNew<T> mAdapter;
	protected QryParamVo qryParamVo = new QryParamVo();
	/** 最近请求的页，与qryParamVo的页相同 */
	protected int mCurrentPage = 1;
	/**
	 * True from the moment a request is sent until mHandler reports success or failure; while it
	 * is set, load-more triggers are ignored, so only one request runs at a time.
	 */
	private boolean mLoading;

	protected abstract ListBaseAdapterNew<T> getListAdapter();

	protected abstract String getCacheKeyPrefix();

	protected abstract ResultData<T[]> parseList(byte[] data) throws Exception;

	protected abstract void sendRequestData();

	@SuppressWarnings("unchecked")
	protected ResultData<T[]> readList(Serializable seri) {
		return (ResultData<T[]>) seri;
	}

	protected int getLayoutId() {
		return R.layout.fragment_pull_refresh_listview;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		requestFirstPage();
	}

	@Override
	public void initView(View view) {
		ButterKnife.inject(this, view);
		mAdapter = getListAdapter();
		mAdapter.setOnLoadMoreListener(new ListBaseAdapterNew.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (mLoading) {
					return;
				}
				// 之前的页都是满的，下一页由已有条数算出
				mCurrentPage = mAdapter.getDataSize() / qryParamVo.getPagesum() + 1;
				qryParamVo.setPage(mCurrentPage);
				mLoading = true;
				sendRequestData();
			}
		});
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mErrorLayout.setOnClickListener(this);
	}

	private void requestFirstPage() {
		// Clearing first brings the adapter count to zero, so its footer disappears and the
		// EmptyLayout shows loading in its place.
		mAdapter.clear();
		mCurrentPage = 1;
		qryParamVo.setPage(1);
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		mLoading = true;
		sendRequestData();
	}

	@Override
	public void onClick(View v) {
		// Taps on the error layout while it shows loading are ignored, so repeated taps do not
		// restart page 1 mid-request.
		if (v.getId() == R.id.error_layout
				&& mErrorLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
			requestFirstPage();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Replies that arrive after the fragment has left its Activity are dropped before they
			// can touch the views.
			if (!isAdded()) {
				return;
			}
			ResultData<T[]> result;
			try {
				result = parseList(responseBody);
			} catch (Exception e) {
				onFailure(statusCode, headers, responseBody, e);
				return;
			}
			// A reply that parses to null or reports no success is handled as a failure, carrying
			// the server message when there is one.
			if (result == null || !result.isSuccess()) {
				onFailure(statusCode, headers, responseBody, new RuntimeException(
						result == null ? null : result.getMsg()));
				return;
			}
			T[] list = result.getInfor() == null ? null : result.getInfor().getTargetList();
			mLoading = false;
			// Page 1 replaces the rows, so a reload starts from an empty list instead of appending
			// to old data.
			if (qryParamVo.getPage() == 1) {
				mAdapter.clear();
			}
			mAdapter.addData(list);
			// A short page marks the end. With a page size of 10, a reply of 7 rows sets
			// STATE_NO_MORE; a reply of 10 rows sets STATE_LOAD_MORE, so drawing the footer asks
			// for the next page.
			mAdapter.setState(list == null || list.length < qryParamVo.getPagesum()
					? ListBaseAdapterNew.STATE_NO_MORE : ListBaseAdapterNew.STATE_LOAD_MORE);
			mErrorLayout.setErrorType(mAdapter.getDataSize() == 0 ? EmptyLayout.NODATA
					: EmptyLayout.HIDE_LAYOUT);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			if (!isAdded()) {
				return;
			}
			mLoading = false;
			// With no rows the full-screen error is shown; otherwise only the footer turns into a
			// tap-to-retry row.
			if (mAdapter.getDataSize() == 0) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			} else {
				mAdapter.setState(ListBaseAdapterNew.STATE_NETWORK_ERROR);
			}
		}
	};
}
