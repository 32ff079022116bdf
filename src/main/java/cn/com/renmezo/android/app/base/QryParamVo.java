/*
 * Mutable paging state sent with list queries; BaseListFragmentNew moves page forward as rows load
 * and sets it back to 1 on reload, while pagesum defaults to AppContext.PAGE_SIZE.
 */
package cn.com.renmezo.android.app.base;

import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.vo.BaseVo;

/**
 * Paging parameters of a list query: page counts from 1, pagesum is the page size.
 */
public class QryParamVo extends BaseVo {
	int page = 1;
	int pagesum = AppContext.PAGE_SIZE;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagesum() {
		return pagesum;
	}

	public void setPagesum(int pagesum) {
		this.pagesum = pagesum;
	}
}
