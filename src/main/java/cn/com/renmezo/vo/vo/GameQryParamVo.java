/*
 * Adds three game filters to the paging fields inherited from QryParamVo; the fields are
 * package-private, so code in this package can set them without the setters.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.android.app.base.QryParamVo;

/**
 * Game query parameters. object: 1 new, 2 hot, 3 recommended; sort: 1 hottest, 2 newest,
 * 3 ranking; typename: a GameTypeVo num. 0 or null leaves that filter out.
 */
public class GameQryParamVo extends QryParamVo {
	int object;
	int sort;
	/**
	 * A String, unlike the two int codes, so when this filter is unset it is null rather than 0.
	 */
	String typename;

	public int getObject() {
		return object;
	}

	public void setObject(int object) {
		this.object = object;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}
}
