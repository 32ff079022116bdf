/*
 * Adds an int id, 0 until setId, to every BaseVo subclass.
 */
package cn.com.renmezo.vo;

/**
 * Value object with the record id the server gives it.
 */
public abstract class EntityVo extends BaseVo {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
