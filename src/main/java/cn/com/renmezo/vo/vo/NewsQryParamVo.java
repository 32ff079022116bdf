/*
 * Query parameters for news lookups. It adds a String gamnum, an int object and a String typename
 * to what QryParamVo holds, with the same accessor shape as GiftQryParamVo.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.android.app.base.QryParamVo;

public class NewsQryParamVo extends QryParamVo {

	
	public static final String NEWS="OQFCDP60DCG8";

	public static final String ACTIVITY="YFR4VAWYY40O";

	/**
	 * Holds the same literal as ACTIVITY, so the two constants cannot be told apart by value.
	 */
	public static final String EVENTS="YFR4VAWYY40O";

	public static final String GONGLUE="47MB5X8DA680";
	
	String gamnum;
	int object;

	public String getGamnum() {
		return gamnum;
	}

	public void setGamnum(String gamnum) {
		this.gamnum = gamnum;
	}

	public int getObject() {
		return object;
	}

	public void setObject(int object) {
		this.object = object;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	String typename;
}
