/*
 * Plain value holder: each setter stores its argument unchanged and each getter returns it with no
 * validation, alongside whatever EntityVo supplies.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

public class FrontImageVo extends EntityVo {
	private String title;// 首页轮换图片标题
	private String smailimg;// 轮换图片的缩略图
	private int gamid;// 游戏对应的ID

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSmailimg() {
		return smailimg;
	}

	public void setSmailimg(String smailimg) {
		this.smailimg = smailimg;
	}

	public int getGamid() {
		return gamid;
	}

	public void setGamid(int gamid) {
		this.gamid = gamid;
	}

}
