/*
 * Adds four server-list filters to QryParamVo's paging fields; the fields are package-private and
 * unchecked, so any int or string is accepted and only the receiver gives the codes their meaning.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.android.app.base.QryParamVo;

/**
 * Server list query parameters. setsta: 1 new servers, 2 new tests; patval: platform code;
 * type: a GameTypeVo num; times: 1 a day, 2 three days, 3 a week, 4 a month, 5 three months,
 * 0 no limit. 0 or null leaves that filter out.
 */
public class ServerQryParamVo extends QryParamVo {
	int setsta;
	String patval;
	String type;
	/**
	 * Example: times = 3 limits the list to a week; leaving it at its default 0 applies no time
	 * limit.
	 */
	int times;

	public int getSetsta() {
		return setsta;
	}

	public void setSetsta(int setsta) {
		this.setsta = setsta;
	}

	public String getPatval() {
		return patval;
	}

	public void setPatval(String patval) {
		this.patval = patval;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
