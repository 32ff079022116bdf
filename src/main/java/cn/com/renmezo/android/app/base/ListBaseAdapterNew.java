/*
 * Base adapter for paged lists. It holds rows in mDatas and adds one footer row after them
 * whenever there is data. The footer's text and spinner follow state, and drawing the footer while
 * the state is STATE_LOAD_MORE calls the OnLoadMoreListener; that is how scrolling to the end
 * fetches the next page. Every change to the rows or the state calls notifyDataSetChanged so the
 * list redraws.
 */
package cn.com.renmezo.android.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.renmezo.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 分页列表的适配器：子类在getRealView里画数据行；有数据时末尾多一行“加载中/已无更多/加载失败”。
 * 末行在STATE_LOAD_MORE下被画出（列表滚到了底）时通知OnLoadMoreListener取下一页。
 */
public abstract class ListBaseAdapterNew<T> extends BaseAdapter {

	public static final int STATE_LOAD_MORE = 1;
	public static final int STATE_NO_MORE = 2;
	public static final int STATE_NETWORK_ERROR = 5;

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	protected ArrayList<T> mDatas = new ArrayList<T>();
	/**
	 * Starts as STATE_NO_MORE, so a footer drawn before any reply has set the state does not ask
	 * for more.
	 */
	protected int state = STATE_NO_MORE;
	protected Context mContext;
	private View mFooter;
	private OnLoadMoreListener mOnLoadMoreListener;

	protected abstract View getRealView(int position, View convertView, ViewGroup parent);

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
	}

	public void setState(int state) {
		this.state = state;
		notifyDataSetChanged();
	}

	public int getState() {
		return state;
	}

	public int getDataSize() {
		return mDatas.size();
	}

	public void addData(T[] data) {
		if (data != null) {
			mDatas.addAll(Arrays.asList(data));
		}
		notifyDataSetChanged();
	}

	public void clear() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	protected Context getContext() {
		return mContext;
	}

	protected LayoutInflater getLayoutInflater(Context context) {
		return LayoutInflater.from(context);
	}

	private boolean isFooter(int position) {
		// With no rows there is no footer; otherwise it is the last position, e.g. with 5 rows
		// getCount is 6 and position 5 is the footer.
		return !mDatas.isEmpty() && position == getCount() - 1;
	}

	@Override
	public int getCount() {
		return mDatas.isEmpty() ? 0 : mDatas.size() + 1;
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions, the footer among them, give null instead of throwing.
		return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Three types: 0 is a data row, 1 is the footer, and 2 is the header row used by
		// ListBaseAdapterWithHeader.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return isFooter(position) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context is taken from the parent on every call, so getContext returns null until a
		// row has been drawn.
		mContext = parent.getContext();
		if (!isFooter(position)) {
			return getRealView(position, convertView, parent);
		}
		if (mFooter == null) {
			mFooter = getLayoutInflater(mContext).inflate(R.layout.list_cell_footer, parent, false);
			mFooter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 加载失败后点末行重试
					if (state == STATE_NETWORK_ERROR) {
						// setState redraws the list; drawing the footer again in STATE_LOAD_MORE
						// then calls onLoadMore, which requests the page again.
						setState(STATE_LOAD_MORE);
					}
				}
			});
		}
		TextView text = (TextView) mFooter.findViewById(R.id.text);
		ProgressBar progressBar = (ProgressBar) mFooter.findViewById(R.id.progressbar);
		progressBar.setVisibility(state == STATE_LOAD_MORE ? View.VISIBLE : View.GONE);
		text.setText(state == STATE_LOAD_MORE ? R.string.list_loading_more
				: state == STATE_NO_MORE ? R.string.list_no_more : R.string.list_load_error);
		if (state == STATE_LOAD_MORE && mOnLoadMoreListener != null) {
			mOnLoadMoreListener.onLoadMore();
		}
		return mFooter;
	}
}
