/*
 * Query parameters for gift lookups. It adds a String gmnum, an int object and a String typename
 * to what QryParamVo holds. The three constants are fixed codes for callers to pass; this class
 * never uses them itself.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.android.app.base.QryParamVo;

public class GiftQryParamVo extends QryParamVo{
	String gmnum;
	int object;

	
	public String getGmnum() {
		return gmnum;
	}

	public void setGmnum(String gmnum) {
		this.gmnum = gmnum;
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
	public static final String ACTIVITY="F8H45B6U3Z4G";

	public static final String NEW_ACCOUNT="MEKO1R3D61CC";

	public static final String BEGAINER="4S2RDS17A1ES";

}
