/*
 * Holds one game's listing and detail values in private fields with pass-through accessors.
 * DownLoadVo's GameVo constructor reads the id, title, img and andgamdown from it to start a
 * download record. Only huodong is given an explicit starting value, and that value is 0, the int
 * default anyway. A new instance therefore holds null in every String and 0 in every number.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

public class GameVo extends EntityVo{
	private String title;// 游戏名称
	private String gamnum;//游戏标签
	private String gamabout;// 游戏简介
	private String xingji;// 游戏星级
	/**
	 * Stored as an int, so any integer is accepted; this class attaches no meaning to values other
	 * than the 0 default.
	 */
	private int huodong = 0;// 是否有活动产品设备类型
	private String gamtype;// 玩法标签
	/**
	 * A single String; this class does not split it into separate entries.
	 */
	private String imgary;// 游截图轮换图数组
	/**
	 * Copied into DownLoadVo.andgamdown when a download record is built from this game.
	 */
	private String andgamdown;// 游戏安卓下载地址
	private String iosyydown;// 游戏ios越狱下载地址
	private String ioszsdown;// 游戏ios真实下载地址
	private String img;// 游戏轮换图片
	private String body;// 游戏详情
	/**
	 * The star rating is kept twice, as the String xingji and as this int; setting one leaves the
	 * other unchanged.
	 */
	private int xingjies;// 游戏星级数
	private int clicksum;// 游戏点击次数
	
	
	public String getGamnum() {
		return gamnum;
	}

	public void setGamnum(String gamnum) {
		this.gamnum = gamnum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getHuodong() {
		return huodong;
	}

	public void setHuodong(int huodong) {
		this.huodong = huodong;
	}

	public String getXingji() {
		return xingji;
	}

	public void setXingji(String xingji) {
		this.xingji = xingji;
	}

	public int getXingjies() {
		return xingjies;
	}

	public void setXingjies(int xingjies) {
		this.xingjies = xingjies;
	}

	public int getClicksum() {
		return clicksum;
	}

	public void setClicksum(int clicksum) {
		this.clicksum = clicksum;
	}

	public String getGamtype() {
		return gamtype;
	}

	public void setGamtype(String gamtype) {
		this.gamtype = gamtype;
	}

	public String getGamabout() {
		return gamabout;
	}

	public void setGamabout(String gamabout) {
		this.gamabout = gamabout;
	}

	public String getAndgamdown() {
		return andgamdown;
	}

	public void setAndgamdown(String andgamdown) {
		this.andgamdown = andgamdown;
	}

	public String getIosyydown() {
		return iosyydown;
	}

	public void setIosyydown(String iosyydown) {
		this.iosyydown = iosyydown;
	}

	public String getIoszsdown() {
		return ioszsdown;
	}

	public void setIoszsdown(String ioszsdown) {
		this.ioszsdown = ioszsdown;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getImgary() {
		return imgary;
	}

	public void setImgary(String imgary) {
		this.imgary = imgary;
	}

}
