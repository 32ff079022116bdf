/*
 * Puts a blank row of fixed height before everything the parent adapter shows, by adding one to
 * the count and shifting item lookups by one.
 */
package cn.com.renmezo.android.app.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.com.renmezo.R;

/**
 * 首行是一条空白，高为list_header_height，给盖在列表顶上的筛选条让位；数据行的position从1起。
 */
public abstract class ListBaseAdapterWithHeader<T> extends ListBaseAdapterNew<T> {

	@Override
	public int getCount() {
		// With no rows the count is 1, the header alone; with 5 rows it is 7: the header, 5 rows
		// and the footer.
		return super.getCount() + 1;
	}

	@Override
	public T getItem(int position) {
		return super.getItem(position - 1);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 2 : super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position != 0) {
			// Positions are passed on unshifted; isFooter calls this class's getCount, so the
			// footer is still found at the last position.
			return super.getView(position, convertView, parent);
		}
		if (convertView == null) {
			convertView = new View(parent.getContext());
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, parent.getResources()
							.getDimensionPixelSize(R.dimen.list_header_height)));
		}
		return convertView;
	}
}
