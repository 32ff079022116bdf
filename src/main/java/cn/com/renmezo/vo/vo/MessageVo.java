/*
 * Bean for one user message with the id inherited from EntityVo; all three fields are plain
 * strings, so time stays as the server's text and is never parsed here.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

/**
 * One message to the logged-in user; mescont is its HTML body.
 */
public class MessageVo extends EntityVo {
	private String title;// 标题
	private String time;// 发送时间
	/**
	 * Holds markup, so a plain text view shows its tags.
	 */
	private String mescont;// 内容

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMescont() {
		return mescont;
	}

	public void setMescont(String mescont) {
		this.mescont = mescont;
	}
}
