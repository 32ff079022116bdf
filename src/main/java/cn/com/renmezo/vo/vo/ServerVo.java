/*
 * Bean for one server-opening entry, id from EntityVo, whose five strings are stored and returned
 * as given.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

/**
 * One open-server (or open-test) entry of a game; num is the game's gamnum.
 */
public class ServerVo extends EntityVo {
	private String title;// 游戏名称
	/**
	 * num ties the entry to a game through that game's gamnum, so it is matched against game
	 * records, not against this entry's own id.
	 */
	private String num;// 游戏标签
	private String fuwuqiname;// 服务器名称
	/**
	 * Kept as the server's text; nothing here parses or orders it.
	 */
	private String time;// 开服时间
	private String picimg;// 游戏图片

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getFuwuqiname() {
		return fuwuqiname;
	}

	public void setFuwuqiname(String fuwuqiname) {
		this.fuwuqiname = fuwuqiname;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPicimg() {
		return picimg;
	}

	public void setPicimg(String picimg) {
		this.picimg = picimg;
	}
}
