/*
 * Bean for one game category keyed by the inherited id; the string num, not that id, is the value
 * queries filter on.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

/**
 * One game type; num is the code the game and server queries filter by.
 */
public class GameTypeVo extends EntityVo {
	private String title;// 类型名称
	private String num;// 类型编号
	private String img;// 类型图片
	/**
	 * An int count, so a type never given one reads as 0, not null.
	 */
	private int sum;// 该类型的游戏数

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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}
}
