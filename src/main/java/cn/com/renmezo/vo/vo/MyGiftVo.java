/*
 * Bean for one redeemed gift, id from EntityVo, with three strings stored and returned unchanged.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

/**
 * A gift code the user has taken. endtime is a date, or a plain number of days from today.
 */
public class MyGiftVo extends EntityVo {
	private String title;// 礼包名称
	/**
	 * Free text in either of two forms, so any reader must tell a date from a day count itself;
	 * nothing here parses it.
	 */
	private String endtime;// 有效期
	private String duihuanm;// 兑换码

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getDuihuanm() {
		return duihuanm;
	}

	public void setDuihuanm(String duihuanm) {
		this.duihuanm = duihuanm;
	}
}
