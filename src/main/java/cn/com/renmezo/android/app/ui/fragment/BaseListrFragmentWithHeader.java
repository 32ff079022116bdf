/*
 * Narrows the base paged list's adapter factory so that every subclass must return a
 * ListBaseAdapterWithHeader, which keeps the blank header row in place.
 */
package cn.com.renmezo.android.app.ui.fragment;

import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.base.ListBaseAdapterWithHeader;

/**
 * 顶上盖着筛选条的分页列表：适配器的首行是给筛选条让位的空白（见ListBaseAdapterWithHeader）。
 */
public abstract class BaseListrFragmentWithHeader<T> extends BaseListFragmentNew<T> {

	@Override
	protected abstract ListBaseAdapterWithHeader<T> getListAdapter();
}
