/*
 * Bean for one article, id from EntityVo, whose five strings the accessors store and return
 * untouched.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

/**
 * One news, event or guide item.
 */
public class NewsVo extends EntityVo {
	private String title;// 标题
	private String time;// 发布时间
	private String img;// 图片
	/**
	 * The short text, kept apart from cont, the full body; the name abour stands as is in its
	 * getter and setter too.
	 */
	private String abour;// 简介
	/**
	 * Markup, so it needs HTML-aware display.
	 */
	private String cont;// 内容(HTML)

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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getAbour() {
		return abour;
	}

	public void setAbour(String abour) {
		this.abour = abour;
	}

	public String getCont() {
		return cont;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}
}
